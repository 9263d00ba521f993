package com.sztz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;
import java.util.UUID;

import app.assets.InstallClock;
import app.assets.PrefsStore;
import app.bootstrap.AppSdkManager;
import app.sdk.prefs.SdkPreferences;

/** Small device and app helpers shared by the SDK. */
public final class Utils {
    /**
     * Set by attach; open starts from it in preference to the app context.
     */
    private static Activity attached;

    private Utils() {
    }

    public static String getDefaultCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    // The channel the app was published on (manifest meta-data "channel").
    public static String getChannel() {
        return SdkPreferences.obtain().getString("channel");
    }

    // 1 when the manifest meta-data "debug" is true, else 0.
    public static int getDebugMode() {
        // parseBoolean accepts only "true" in any case; any other value, null included, gives 0.
        return Boolean.parseBoolean(SdkPreferences.obtain().getString("debug")) ? 1 : 0;
    }

    // The app's version name.
    public static Object getVersionName() {
        Context context = AppSdkManager.sharedInstance().getContext();
        try {
            // Any failure, such as an unknown package, gives an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // Whole days since the first run.
    public static Object getDaysSinceFirstRun() {
        long first = InstallClock.getInstance().getFirstRunTime();
        // 0 means no first run has been recorded. For example, 36 hours after it gives 1.
        return first == 0L ? 0L : (System.currentTimeMillis() - first) / 86400000L;
    }

    // The channel and the campaign the install was attributed to, empty when unknown.
    public static String getBuyChannel() {
        return PrefsStore.getString(AppSdkManager.KEY_BUY_CHANNEL, "");
    }

    public static String getBuyCampaign() {
        return PrefsStore.getString(AppSdkManager.KEY_BUY_CAMPAIGN, "");
    }

    // A new session id.
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    // The banner switch of the manifest meta-data "banner".
    public static String getBannerFlag() {
        return SdkPreferences.obtain().getString("banner");
    }

    // In a debug build, the channel and the version shown over the splash; else empty.
    public static String getWatermark() {
        return getDebugMode() == 1 ? getChannel() + " " + getVersionName() : "";
    }

    public static String getDebugInfo() {
        return getChannel() + "/" + getVersionName() + "/" + AppSdkManager.sharedInstance().getContext().getPackageName();
    }

    // The activity that the next store or web page starts from.
    public static void attach(Activity activity) {
        attached = activity;
    }

    public static boolean openStore(String packageName) {
        // Needs an app that handles market: links; without one, open returns false.
        return open(Uri.parse("market://details?id=" + packageName));
    }

    public static boolean openUrl(String url) {
        return open(Uri.parse(url));
    }

    private static boolean open(Uri uri) {
        // Starts from the attached activity when there is one, else from the app context.
        Context context = attached != null ? attached : AppSdkManager.sharedInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Only a missing handler is turned into false; other exceptions reach the caller.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
