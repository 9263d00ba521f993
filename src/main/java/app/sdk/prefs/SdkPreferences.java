/*
 * Reads SDK settings through a MetaDataResolver built from the AppSdkManager context, with one
 * shared instance handed out by InstanceRegistry through obtain.
 */
package app.sdk.prefs;

import app.assets.MetaDataResolver;
import app.bootstrap.AppSdkManager;
import app.registry.InstanceRegistry;

import android.content.Context;

/**
 * SDK 参数配置
 */
public class SdkPreferences extends InstanceRegistry {

    public MetaDataResolver resolver = null;

    public SdkPreferences() {
        resolver = MetaDataResolver.create(AppSdkManager.sharedInstance().getContext());
    }

    public static SdkPreferences obtain() {
        return InstanceRegistry.getInstance(SdkPreferences.class);
    }

    /**
     * 获取参数
     */
    public String getString(String key) {
       // Every getter falls back to an empty string, or false, when no resolver exists.
       return resolver == null ? "" : resolver.get(key);
    }

    /**
     * 获取参数，带默认值
     */
    public String getStringOrDefault(String key, String defaultValue) {
        // Without a resolver this returns an empty string, not defaultValue.
        return resolver == null ? "" : resolver.getOrDefault(key, defaultValue);
    }

    public String getStringFlag(String key, boolean flag) {
        return resolver == null ? "" : resolver.getFlag(key, flag);
    }

    /**
     * 是否启用
     */
    public boolean isEnabledFor(Context context, String key) {
        return resolver == null ? false : resolver.isEnabled(context, key);
    }
}
