package sdk.provider;

import android.content.Context;

/**
 * Reads the device id (OUID) that the id content provider serves. The value read is kept until the
 * provider reports a change of it.
 */
public class LinkNavigator {
    private static LinkNavigator instance;
    private static boolean supported;

    private final ProviderClient client;
    private String ouid;

    private LinkNavigator(Context context) {
        client = new ProviderClient(context.getApplicationContext());
    }

    // The reader, or null without a context; the first call asks the provider whether it answers.
    public static synchronized LinkNavigator delayMs(Context context) {
        if (instance == null && context != null) {
            instance = new LinkNavigator(context);
            supported = instance.queryId() != null;
        }
        return instance;
    }

    public static boolean adjustCutout() {
        return supported;
    }

    public synchronized String queryId() {
        if (ouid == null) {
            ouid = client.query2(0, null);
        }
        return ouid;
    }

    public synchronized void onValueChanged(int type, String key) {
        if (type == 0) {
            ouid = client.query2(0, key);
        }
    }
}
