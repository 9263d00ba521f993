package app.core.analytics.device;

import app.bootstrap.AppSdkManager;

import com.sztz.Utils;

/** The app's identity for the device report: its package name, and the channel it was published on. */
public class AppIdentity {
    private static AppIdentity instance;
    public String packageName = "";

    /**
     * The package name is read once, on the first call. If the manager has no context then, it
     * stays "" for the life of the instance.
     */
    public static synchronized AppIdentity getInstance() {
        if (instance == null) {
            instance = new AppIdentity();
            if (AppSdkManager.sharedInstance().getContext() != null) {
                instance.packageName = AppSdkManager.sharedInstance().getContext().getPackageName();
            }
        }
        return instance;
    }

    public String getChannel() {
        return Utils.getChannel();
    }
}
