/*
 * Supplies a fixed map from three interface classes to implementation instances, filled once when
 * the class is initialized. Each interface maps to a SparseArray holding one instance at key 0,
 * and every caller of getInstanceMap receives the same map.
 */
package com.welnofen;

import app.services.ServiceRegistry;

import com.sdk.ads.internal.core.api.AdActivityMarker;
import com.sdk.ads.internal.core.api.AdEventReporter;
import com.sdk.ads.internal.core.api.AdVisibilityListener;

import app.analytics.LifecycleServiceImpl;
import app.core.analytics.AnalyticsServiceImpl;
import app.service.impl.GameSoundServiceImpl;

import android.util.SparseArray;

import java.util.HashMap;

public final class SparseServiceRegistry implements ServiceRegistry {
    /**
     * The returned map is this mutable static, not a copy, so edits by any caller affect all later
     * lookups.
     */
    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> singleServices = new SparseArray<>();
        singleServices.put(0, new LifecycleServiceImpl());
        providers.put(AdActivityMarker.class, singleServices);
        SparseArray<Object> reporters = new SparseArray<>();
        reporters.put(0, new AnalyticsServiceImpl());
        providers.put(AdEventReporter.class, reporters);
        SparseArray<Object> visibility = new SparseArray<>();
        visibility.put(0, new GameSoundServiceImpl());
        providers.put(AdVisibilityListener.class, visibility);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getInstanceMap() {
        return providers;
    }

}
