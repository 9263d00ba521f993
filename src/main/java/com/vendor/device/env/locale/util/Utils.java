package com.vendor.device.env.locale.util;

import java.util.Locale;
import java.util.TimeZone;

/** The device's locale environment, as the own analytics adds it to each event. */
public final class Utils {
    private Utils() {
    }

    // The locale, such as zh_CN.
    public static String getEnvValue() {
        // Language and country are joined by an underscore; with no country this gives just the
        // language, such as zh.
        return Locale.getDefault().toString();
    }

    // The locale's display name.
    public static String getEnvName() {
        // Localized to the default display locale, so it changes with the user's language.
        return Locale.getDefault().getDisplayName();
    }

    // The language, such as zh.
    public static String getEnvLabel() {
        return Locale.getDefault().getLanguage();
    }

    // The country, such as CN.
    public static String getEnvCode() {
        return Locale.getDefault().getCountry();
    }

    // The time zone id.
    public static String getEnvTag() {
        return TimeZone.getDefault().getID();
    }
}
