package com.channel;

import app.sdk.prefs.SdkPreferences;

/** The channel's settings, from the manifest meta-data. */
public final class ChannelConfig {
    private ChannelConfig() {
    }

    public static String getValue(String key) {
        return SdkPreferences.obtain().getString(key);
    }
}
