/*
 * Supplies a fixed map from interface class to implementation instances, built once during class
 * initialization. Each interface maps to a SparseArray keyed by int, and both entries here hold a
 * single instance at key 0.
 */
package com.dorvoro;

import app.services.ServiceRegistry;
import com.sdk.ads.internal.core.api.AdItemListener;
import com.sdk.ads.internal.core.api.AdLifecycleHandler;

import app.sdk.service.SocialServiceImpl;
import app.task.service.ChannelInfoServiceImpl;

import android.util.SparseArray;

import java.util.HashMap;

public final class OrderServiceRegistry implements ServiceRegistry {

    /**
     * getInstanceMap hands out this same static, mutable map, so a change made by one caller is
     * seen by every later caller.
     */
    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> singleServices = new SparseArray<>();
        singleServices.put(0, new ChannelInfoServiceImpl());
        providers.put(AdItemListener.class, singleServices);
        SparseArray<Object> lifecycleServices = new SparseArray<>();
        lifecycleServices.put(0, new SocialServiceImpl());
        providers.put(AdLifecycleHandler.class, lifecycleServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getInstanceMap() {
        return providers;
    }
}
