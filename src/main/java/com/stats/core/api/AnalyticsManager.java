package com.stats.core.api;

import app.assets.Logger;

import android.content.Context;

import java.util.HashMap;

// The analytics facade (only the members the pay channel calls; the analytics area owns the rest).
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void event(Context context, String eventId) {
        event(context, eventId, new HashMap<String, String>());
    }

    public void event(Context context, String eventId, HashMap<String, String> params) {
        Logger.debug("AnalyticsManager", eventId + " " + params);
    }
}
