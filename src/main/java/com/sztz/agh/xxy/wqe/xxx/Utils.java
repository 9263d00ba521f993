package com.sztz.agh.xxy.wqe.xxx;

import android.content.Context;
import android.content.pm.PackageInfo;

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
}
