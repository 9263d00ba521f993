package app.sdk.settings;

import app.sdk.prefs.SdkPreferences;

import android.text.TextUtils;

/** The SDK's display settings from the manifest meta-data: the notice text and the age-rating icon. */
public class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public String getNoticeText() {
        return SdkPreferences.obtain().getString("notice_text");
    }

    // 0 no icon, 1 for 8+, 2 for 12+, 3 for 16+.
    public int getIconType() {
        String value = SdkPreferences.obtain().getString("age_icon_type");
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
