package com.sztz;

import java.lang.reflect.Method;

/** Reads system properties. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    // The property's value, empty when it is unset or unreadable.
    public static String getProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // there gives an empty string.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
