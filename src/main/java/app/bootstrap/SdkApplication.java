/*
 * Application subclass that enables logging for debuggable builds and attaches the SDK in
 * attachBaseContext, then in onCreate prepares PrefsStore, registers activity tracking, runs the
 * SDK's create hooks and reports launch level 1.
 */
package app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.work.Configuration;

import app.assets.Logger;

import app.assets.PrefsStore;

/** The application: starts the SDK before any activity, and gives WorkManager its configuration on first use. */
public class SdkApplication extends Application implements Configuration.Provider {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Logger.setEnabled((base.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        SdkBootstrap.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // PrefsStore is initialised before the SDK create hooks and the level report run.
        PrefsStore.init(this);
        AppSdkManager.sharedInstance().registerActivityCallbacks();
        SdkBootstrap.onApplicationCreate(this);
        StatsReporter.reportLevel(1);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
