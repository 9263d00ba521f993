package sdk.provider;

import android.content.Context;
import android.text.TextUtils;

/** The client of the device's ID content provider: the open ID (type 0) queried through ProviderClient. */
public class OpenIdClient {

    private static OpenIdClient instance;
    private static boolean supported;

    public final ProviderClient client;
    public String id;

    private OpenIdClient(Context context) {
        // Only the application context is handed to the long-lived client.
        client = new ProviderClient(context.getApplicationContext());
    }

    // The client, or null without a context.
    public static synchronized OpenIdClient getInstance(Context context) {
        // A null context before the first creation returns null. After that, any context gets the
        // first instance.
        if (instance == null && context != null) {
            instance = new OpenIdClient(context);
        }
        return instance;
    }

    // Whether the device's provider has answered with an ID.
    public static boolean isSupported() {
        // Before an instance exists, this returns the last flag without querying, false at start.
        if (instance != null) {
            instance.queryId();
        }
        return supported;
    }

    public synchronized String queryId() {
        // Queries only while no ID is cached. supported changes only on such a query.
        if (TextUtils.isEmpty(id)) {
            id = client.query(0, null);
            supported = !TextUtils.isEmpty(id);
        }
        return id;
    }

    public synchronized void onValueChanged(int type, String key) {
        if (type == 0) {
            // A change for type 0 re-reads with the given key; supported is not updated here.
            id = client.query(type, key);
        }
    }
}
