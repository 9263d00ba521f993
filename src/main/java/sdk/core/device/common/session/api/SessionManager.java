package sdk.core.device.common.session.api;

import sdk.core.internal.state.store.memoryCache;
import sdk.provider.ProviderHelper;

import android.content.Context;

public class SessionManager {

    public static boolean isInitialized() {
        if (!memoryCache.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return memoryCache.supported;
    }

    public static String getOuid(Context context) {
        if (!memoryCache.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        return ProviderHelper.queryOuid(context.getApplicationContext());
    }

    public static void init(Context context) {
        memoryCache.supported = ProviderHelper.isSupported(context.getApplicationContext());
        memoryCache.initialized = true;
    }

}
