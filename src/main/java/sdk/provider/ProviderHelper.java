/*
 * Fetches the OpenIdClient instance for a context and falls back to null for the id, or false for
 * support, when no instance is returned.
 */
package sdk.provider;

import android.content.Context;

public class ProviderHelper {

    public static String queryOuid(Context context) {
        OpenIdClient delegate = OpenIdClient.getInstance(context);
        if (delegate == null) {
            return null;
        }
        return delegate.queryId();
    }

    public static boolean isSupported(Context context) {
        OpenIdClient delegate = OpenIdClient.getInstance(context);
        if (delegate == null) {
            return false;
        }
        return OpenIdClient.isSupported();
    }

}
