package app.sdk.settings;

import android.text.TextUtils;

import app.sdk.prefs.SdkPreferences;

/** The SDK's defaults for the age-rating notice, where the channel sets none. */
public final class SdkSettings {
    private static final String KEY_NOTICE_TEXT = "sdk_notice_text";
    private static final String KEY_ICON_TYPE = "sdk_icon_type";
    private static final SdkSettings INSTANCE = new SdkSettings();

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public String getNoticeText() {
        return SdkPreferences.obtain().getString(KEY_NOTICE_TEXT);
    }

    // The age-rating icon: 1, 2 or 3; 0 shows none.
    public int getIconType() {
        String value = SdkPreferences.obtain().getString(KEY_ICON_TYPE);
        // isDigitsOnly accepts an empty string, so the isEmpty check keeps parseInt off it; a sign
        // or any other character gives 0.
        return TextUtils.isDigitsOnly(value) && !value.isEmpty() ? Integer.parseInt(value) : 0;
    }
}
