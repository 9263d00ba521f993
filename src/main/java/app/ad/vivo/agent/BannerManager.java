/*
 * Banner ads load through this agent's own VivoNativeAdLoader. They show when NativeAdProxy
 * dispatches the loaded ad into the given container; if the dispatch returns false, the ad is told
 * the show failed. Closing goes to the proxy by ad id.
 */
package app.ad.vivo.agent;

import android.view.MotionEvent;

import ad.nativeexpress.views.VivoNativeAdLoader;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.ad.manager.NativeAdProxy;

/** Banner agent: a vivo native ad shown in the banner view the native dispatcher chooses. */
public class BannerManager {
    private final VivoNativeAdLoader loader = new VivoNativeAdLoader();

    public void loadBanner(AdInfo adInfo) {
        loader.loadAD(adInfo);
    }

    public void openBanner(AdInfo adInfo, AdContainer container) {
        if (!NativeAdProxy.getInstance().dispatchNativeAd(adInfo, container)) {
            adInfo.notifyShowFailed("", "banner not loaded");
        }
    }

    public void closeBanner(AdInfo adInfo) {
        NativeAdProxy.getInstance().closeNativeAdById(adInfo.getAdId());
    }

    public void clearTimeOutAd(AdInfo adInfo) {
        loader.clearTimeOutAd(adInfo);
    }

    /**
     * Always false, so a touch is never consumed here and passes on to whatever handles it next.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
