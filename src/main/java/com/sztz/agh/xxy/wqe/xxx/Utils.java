package com.sztz.agh.xxy.wqe.xxx;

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
}
