/*
 * Gates OUID lookups behind a one-time init. init stores the provider support check in the shared
 * OuidState and then marks it initialized. isSupported and getOuid throw a RuntimeException until
 * init has run.
 */
package sdk.core.device.common.session.api;

import sdk.core.internal.state.store.OuidState;
import sdk.provider.ProviderHelper;

import android.content.Context;

public class OuidManager {

    public static boolean isSupported() {
        if (!OuidState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return OuidState.supported;
    }

    public static String getOuid(Context context) {
        if (!OuidState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        return ProviderHelper.queryOuid(context.getApplicationContext());
    }

    public static void init(Context context) {
        // Calling init again repeats the support check and overwrites the stored result.
        OuidState.supported = ProviderHelper.isSupported(context.getApplicationContext());
        OuidState.initialized = true;
    }

}
