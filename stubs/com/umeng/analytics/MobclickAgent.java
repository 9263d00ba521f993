/* Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): records the events and pages it is handed. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static PageMode pageMode = PageMode.AUTO;
    // Each event as its id and its attributes (empty for onEvent); pages as "start:"/"end:" + name.
    public static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();
    public static final List<String> pages = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        synchronized (events) {
            events.add(new java.util.AbstractMap.SimpleEntry<>(eventId, new HashMap<>(map)));
        }
    }

    public static void onEvent(Context context, String eventId) {
        synchronized (events) {
            events.add(new java.util.AbstractMap.SimpleEntry<>(eventId, new HashMap<String, Object>()));
        }
    }

    public static void onPageStart(String page) {
        pages.add("start:" + page);
    }

    public static void onPageEnd(String page) {
        pages.add("end:" + page);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
