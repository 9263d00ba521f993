/*
 * Reads the application's manifest meta-data once, at creation, and answers lookups as strings. A
 * default is returned when the key is empty or absent.
 */
package app.assets;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/** Resolves the SDK's parameters from the application's manifest meta-data. */
public final class MetaDataResolver {
    private final Bundle metaData;

    private MetaDataResolver(Bundle metaData) {
        // An empty bundle replaces a missing one, so lookups never meet a null bundle.
        this.metaData = metaData == null ? new Bundle() : metaData;
    }

    public static MetaDataResolver create(Context context) {
        Bundle metaData = null;
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                metaData = info.metaData;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // With no context or an unknown package the bundle is null here, so every lookup on this
        // resolver returns its default.
        return new MetaDataResolver(metaData);
    }

    public String get(String key) {
        return getOrDefault(key, "");
    }

    public String getOrDefault(String key, String defaultValue) {
        Object value = TextUtils.isEmpty(key) ? null : metaData.get(key);
        // Non-string values go through String.valueOf, so meta-data holding 5 returns "5".
        return value == null ? defaultValue : String.valueOf(value);
    }

    public String getFlag(String key, boolean flag) {
        return getOrDefault(key, String.valueOf(flag));
    }

    public boolean isEnabled(Context context, String key) {
        // Uses Boolean.parseBoolean: "true" in any letter case gives true; absent, empty or any
        // other text gives false. Only the stored value decides the result.
        return Boolean.parseBoolean(get(key));
    }
}
