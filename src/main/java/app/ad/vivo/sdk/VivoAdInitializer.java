/*
 * Initialisation takes effect at most once. The first call with an application stores the media
 * id, then on the main thread marks success, records the current time in AdInitTime, logs, and
 * notifies the callback if one is set. The success flag is checked before posting and again inside
 * the main-thread step, so a second call queued before the first runs does nothing there.
 */
package app.ad.vivo.sdk;

import android.app.Application;

import app.ads.viewhelper.AdInitTime;
import app.assets.Logger;
import app.assets.ThreadUtils;

/** Initialises the vivo ad SDK once with the media id, records the init time and tells the agent. */
public class VivoAdInitializer {
    private static final VivoAdInitializer INSTANCE = new VivoAdInitializer();

    public interface InitCallback {
        void onInitSuccess();
    }

    private boolean initSuccess;
    private String appId;
    /**
     * Read when the main-thread step runs, so it must be set before then to hear of the success.
     */
    private InitCallback initCallback;

    public static VivoAdInitializer getInstance() {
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
        // Written before the post, so a second call made before the first step runs replaces the
        // id that gets logged.
        appId = mediaId;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (initSuccess) {
                    return;
                }
                initSuccess = true;
                AdInitTime.getInstance().setInitTime(System.currentTimeMillis());
                Logger.debug("VivoAdManager", "init " + appId);
                if (initCallback != null) {
                    initCallback.onInitSuccess();
                }
            }
        });
    }
}
