package app.config.remote;

import android.text.TextUtils;

// The server config of the launch flow: present or not, and its layout type.
public class RemoteConfig {
    private static RemoteConfig instance;
    public String config;
    public int layoutType;

    public static synchronized RemoteConfig create() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public boolean hasConfig() {
        return !TextUtils.isEmpty(config);
    }

    public int getLayoutType() {
        return layoutType;
    }
}
