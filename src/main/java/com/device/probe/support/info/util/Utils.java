package com.device.probe.support.info.util;

import app.bootstrap.AppSdkManager;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/** Reads the device facts that the own analytics reports; a fact the app may not read is empty. */
public final class Utils {
    private Utils() {
    }

    /**
     * Every read goes through the SDK's shared context. While it is null, the getters below end in
     * their catch and return empty or 0.
     */
    private static Context context() {
        return AppSdkManager.sharedInstance().getContext();
    }

    private static TelephonyManager telephony() {
        Context context = context();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        // A null telephony manager, a missing permission or a newer Android's refusal all land in
        // the catch as an empty string.
        try {
            return orEmpty(telephony().getDeviceId());
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            return orEmpty(Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            // Build.getSerial exists from Android 8.0 (O) on and needs a permission. Older
            // versions read the Build.SERIAL field instead.
            return orEmpty(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL);
        } catch (Throwable e) {
            return "";
        }
    }

    // Android hides the MAC address from apps since 6.0.
    public static String getMacAddress() {
        return "";
    }

    public static String getCountryCode() {
        try {
            // The root locale keeps a Turkish default locale from upper-casing 'i' into a dotted
            // capital.
            return orEmpty(telephony().getNetworkCountryIso()).toUpperCase(Locale.ROOT);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getCarrierName() {
        try {
            return orEmpty(telephony().getSimOperatorName());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getOperatorName() {
        try {
            return orEmpty(telephony().getNetworkOperatorName());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getSimOperator() {
        try {
            return orEmpty(telephony().getSimOperator());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDisplayId() {
        return orEmpty(Build.DISPLAY);
    }

    public static String getDeviceFingerprint() {
        return orEmpty(Build.FINGERPRINT);
    }

    public static String getHardwareId() {
        return orEmpty(Build.HARDWARE);
    }

    // A stable id for this install, made from the Android id.
    public static String getUniqueId() {
        // With no Android id the result is empty, never a UUID made from empty bytes. The same
        // Android id always gives the same name-based UUID.
        String androidId = getAndroidId();
        return androidId.isEmpty() ? "" : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    public static String getNetworkType() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // The result is "none" when offline and "wifi" on Wi-Fi, else the mobile subtype name
            // such as "LTE". It is "" only when the lookup throws.
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : orEmpty(info.getSubtypeName());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getScreenResolution() {
        try {
            DisplayMetrics metrics = context().getResources().getDisplayMetrics();
            return metrics.widthPixels + "x" + metrics.heightPixels;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    // 2 for a Chinese system language, 1 otherwise.
    public static int getLanguageType() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? 2 : 1;
    }

    public static long getFreeMemory() {
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
            return info.availMem;
        } catch (Throwable e) {
            // Here 0 means unknown, not that no memory is free.
            return 0L;
        }
    }

    // The MD5 of the package's first signing certificate, in hex.
    @SuppressWarnings("deprecation")
    public static String getAppSignature(String packageName) {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signer counts. An unknown package, or one without signatures, ends in
            // the catch.
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Formatting gives two lowercase hex digits per byte, negative bytes included, so
                // the result is 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
