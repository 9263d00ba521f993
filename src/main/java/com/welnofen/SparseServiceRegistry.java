package com.welnofen;

import app.services.ServiceRegistry;

import com.sdk.ads.internal.core.api.AdLifecycleMarker;

import OooOOOO.O0O0o0OO.o0Ooo.service.LifecycleServiceImpl;

import android.util.SparseArray;

import java.util.HashMap;

public final class SparseServiceRegistry implements ServiceRegistry {
    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> singleServices = new SparseArray<>();
        singleServices.put(0, new LifecycleServiceImpl());
        providers.put(AdLifecycleMarker.class, singleServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getInstanceMap() {
        return providers;
    }

}
