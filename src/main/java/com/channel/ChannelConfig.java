package com.channel;

import app.sdk.prefs.SdkPreferences;

/** The channel's own settings, as the app ships them. */
public final class ChannelConfig {
    private ChannelConfig() {
    }

    public static String getValue(String key) {
        // The key is passed as given to the SDK preferences, with no channel prefix.
        return SdkPreferences.obtain().getString(key);
    }
}
