/*
 * Drives the steps after the entry activity starts. dispatchLaunch keeps the launch Uri and extras
 * and loads SplashConfig, whose listener posts a ConsentRunnable to the UI thread. Accepted
 * consent leads to checkNetwork, which reports to a NetworkCallback. runLaunchFlow either requests
 * a missing permission or calls launchMainActivity, which starts the configured activity with the
 * kept data and finishes the entry one. The shared instance holds the launch data between these
 * calls, so dispatchLaunch must run on it before launchMainActivity for the data to be forwarded.
 */
package app.launch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.valvatec.ProtocolDialogActivity;

import app.assets.Logger;
import app.assets.PrefsStore;
import app.bootstrap.AppSdkManager;
import app.bootstrap.StatsReporter;
import app.links.xml.SplashConfig;
import sdk.protocol.ProtocolHelper;

/**
 * The launch flow of the entry activity: config, privacy consent, network, permissions, then
 * the game's main activity.
 */
public class SplashHelper {
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_PERMISSION_ASKED = "permission_asked";
    private static final String TAG = "SplashHelper";
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Created lazily by getInstance; the launch data lives on it, so every step must go through
     * the same instance.
     */
    private static SplashHelper instance;

    /**
     * Kept from dispatchLaunch until launchMainActivity; null when the entry activity had none,
     * and then nothing is copied into the game's intent.
     */
    private Uri launchData;
    private Bundle launchExtras;

    public static synchronized SplashHelper getInstance() {
        if (instance == null) {
            instance = new SplashHelper();
        }
        return instance;
    }

    public void markStartTime(Activity activity) {
        StatsReporter.markStart();
    }

    public void dispatchLaunch(Activity activity, Uri data, Bundle extras) {
        launchData = data;
        launchExtras = extras;
        SplashConfig.getInstance().load(activity, new SplashConfigListener(this, activity));
    }

    // Asks for consent once; with consent given, goes on to the network step.
    public static void proceedToConsent(final SplashHelper helper, final Activity activity) {
        if (AppSdkManager.sharedInstance().isPrivacyAccepted()) {
            helper.checkNetwork(activity);
            return;
        }
        // Set before the dialog starts; start goes on to the network check, while close finishes
        // the entry activity so the launch goes no further.
        ProtocolHelper.getInstance(activity).session = new ProtocolHelper.Session() {
            @Override
            public void start() {
                helper.checkNetwork(activity);
            }

            @Override
            public void close() {
                activity.finish();
            }
        };
        activity.startActivity(new Intent(activity, ProtocolDialogActivity.class));
    }

    public void checkNetwork(Activity activity) {
        NetworkCallback callback = new NetworkCallback(this, activity);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no connection and leads to
        // onFailure.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    public void saveDeviceId() {
        // Only the first call stores ANDROID_ID; once a value is stored, later calls leave it
        // unchanged.
        if (TextUtils.isEmpty(PrefsStore.getString(KEY_DEVICE_ID, ""))) {
            Context context = AppSdkManager.sharedInstance().getContext();
            PrefsStore.putString(KEY_DEVICE_ID,
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    // Asks for the permissions the game needs (code 1 the first time, 2 after), else goes on.
    public static void runLaunchFlow(SplashHelper helper, Activity activity) {
        // Below Android 6.0 permissions are granted at install, so the flow goes straight to the
        // main activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    int requestCode = PrefsStore.getBoolean(KEY_PERMISSION_ASKED, false) ? 2 : 1;
                    // The flag is set before the request, so it records that a request was made
                    // even if the dialog is never answered.
                    PrefsStore.putBoolean(KEY_PERMISSION_ASKED, true);
                    activity.requestPermissions(PERMISSIONS, requestCode);
                    // Stops at the first missing permission; this call then does not start the
                    // main activity.
                    return;
                }
            }
        }
        helper.launchMainActivity(activity);
    }

    public void launchMainActivity(Activity activity) {
        // The class name comes from the loaded config and is resolved inside this app's package by
        // setClassName.
        String name = SplashConfig.getInstance().getActivityName();
        Logger.info(TAG, "launch " + name);
        Intent intent = new Intent();
        intent.setClassName(activity, name);
        if (launchData != null) {
            intent.setData(launchData);
        }
        if (launchExtras != null) {
            intent.putExtras(launchExtras);
        }
        activity.startActivity(intent);
        // The entry activity finishes right after the game starts, so back does not return to the
        // splash.
        activity.finish();
        AppSdkManager.sharedInstance().dispatchResult(1);
    }
}
