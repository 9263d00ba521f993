package app.ad.vivo.sdk;

import android.app.Application;

import app.ads.viewhelper.OrderManager;
import app.assets.Logger;
import app.assets.ThreadUtils;

/** Initialises the vivo ad SDK once with the media id, records the init time and tells the agent. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface InitCallback {
        void onInitSuccess();
    }

    private boolean initSuccess;
    private String appId;
    private InitCallback initCallback;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setInitCallback(InitCallback callback) {
        initCallback = callback;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public String getAppId() {
        return appId;
    }

    public void init(Application application, String mediaId) {
        if (initSuccess || application == null) {
            return;
        }
        appId = mediaId;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (initSuccess) {
                    return;
                }
                initSuccess = true;
                OrderManager.getInstance().setInitTime(System.currentTimeMillis());
                Logger.debug("VivoAdManager", "init " + appId);
                if (initCallback != null) {
                    initCallback.onInitSuccess();
                }
            }
        });
    }
}
