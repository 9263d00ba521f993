package com.sztz.agh.xxy.wqe.xxx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.bootstrap.AppSdkManager;

import java.util.Locale;

import app.bootstrap.AppSdkManager;
import app.sdk.prefs.SdkPreferences;

/** Small device and app helpers shared by the SDK. */
public final class Utils {
    private Utils() {
    }

    public static String getDefaultCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // The banner switch that the channel ships.
    public static String getBannerFlag() {
        return SdkPreferences.obtain().getString("banner_flag");
    }

    // The build shown on the splash: the app's version name and code.
    public static String getWatermark() {
        Context context = AppSdkManager.sharedInstance().getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName + "(" + info.versionCode + ")";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDebugInfo() {
        Context context = AppSdkManager.sharedInstance().getContext();
        return context.getPackageName() + " " + getWatermark() + " " + getDefaultLanguage() + "_" + getDefaultCountry();
    }
    private static Activity attached;

    // The activity that the next store or web page starts from.
    public static void attach(Activity activity) {
        attached = activity;
    }

    public static boolean openStore(String packageName) {
        return open(Uri.parse("market://details?id=" + packageName));
    }

    public static boolean openUrl(String url) {
        return open(Uri.parse(url));
    }

    private static boolean open(Uri uri) {
        Context context = attached != null ? attached : AppSdkManager.sharedInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
