/*
 * Registers one AdServiceImpl at index 0 under the AdControllerAware key, in a static map built
 * once when the class loads; getInstanceMap hands out that same map on every call.
 */
package ads.init;

import android.util.SparseArray;

import app.services.ServiceRegistry;

import com.sdk.ads.internal.core.api.AdControllerAware;

import java.util.HashMap;

public final class AdServiceRegistry implements ServiceRegistry {

    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> singleServices = new SparseArray<>();
        singleServices.put(0, new AdServiceImpl());
        providers.put(AdControllerAware.class, singleServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getInstanceMap() {
        return providers;
    }
}
