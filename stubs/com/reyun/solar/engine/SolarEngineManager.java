/*
 * Stand-in for the Reyun SolarEngine SDK (com.reyun.solar.engine.SolarEngineManager). It keeps the
 * app key, channel and config it is handed, records each tracked event model in order, and
 * completes initialisation at once with code 0. No attribution server exists here, so it has no
 * attribution: the listener hears onAttributionFail and getAttribution() is null.
 */
package com.reyun.solar.engine;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SolarEngineManager {
    public static final int NO_ATTRIBUTION = 1;
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    public String preInitKey;
    public String appKey;
    public String channel;
    public SolarEngineConfig config;
    public boolean initialized;
    public final List<Object> tracked = new ArrayList<>();
    private final String distinctId = UUID.randomUUID().toString();

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        preInitKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        this.appKey = appKey;
        this.config = config;
        initialized = true;
        if (callback != null) {
            callback.onInitializationCompleted(0);
        }
        if (config != null && config.attributionListener != null) {
            config.attributionListener.onAttributionFail(NO_ATTRIBUTION);
        }
    }

    private void record(Object model) {
        synchronized (tracked) {
            tracked.add(model);
        }
    }

    public void track(com.reyun.solar.engine.infos.SECustomEventModel model) {
        record(model);
    }

    public void trackAppRegister(com.reyun.solar.engine.infos.SERegisterEventModel model) {
        record(model);
    }

    public void trackPurchase(com.reyun.solar.engine.infos.SEPurchaseEventModel model) {
        record(model);
    }

    public JSONObject getAttribution() {
        return null;
    }

    public String getDistinctId() {
        return distinctId;
    }
}
