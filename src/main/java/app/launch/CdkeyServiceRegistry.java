package app.launch;

import android.util.SparseArray;

import app.services.ServiceRegistry;

import com.sdk.ads.internal.core.api.AdRequester;

import java.util.HashMap;

public final class CdkeyServiceRegistry implements ServiceRegistry {

    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> singleServices = new SparseArray<>();
        singleServices.put(0, new CdkeyService());
        providers.put(AdRequester.class, singleServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getInstanceMap() {
        return providers;
    }
}
