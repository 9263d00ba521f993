package app.ad.model.param;

import android.app.Application;

import app.bootstrap.AppSdkManager;

/** The ad platform's host: the application the SDK is initialised with. */
public class AdPlatform {
    private static final AdPlatform INSTANCE = new AdPlatform();

    public static AdPlatform getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, so it always follows AppSdkManager's current application.
     */
    public Application getApplication() {
        return AppSdkManager.sharedInstance().getApplication();
    }
}
