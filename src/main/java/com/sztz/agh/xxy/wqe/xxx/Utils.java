package com.sztz.agh.xxy.wqe.xxx;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.bootstrap.AppSdkManager;

import java.util.Locale;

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
