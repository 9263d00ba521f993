/*
 * Returns the package name of the app hosting the SDK, read from the context that AppSdkManager
 * holds.
 */
package app.sdk.core.env;

import app.bootstrap.AppSdkManager;

// The host app.
public class HostInfo {
    private static final HostInfo INSTANCE = new HostInfo();

    public static HostInfo getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return AppSdkManager.sharedInstance().getContext().getPackageName();
    }
}
