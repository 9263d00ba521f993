/*
 * Both interstitial kinds take the same path: they load through this agent's own loader and show
 * by dispatching into the container through NativeAdProxy, with a show failure reported when
 * nothing is dispatched. They are released by ad id, and an expired ad is dropped through the
 * loader's timeout clearing.
 */
package app.ad.vivo.agent;

import ad.nativeexpress.views.VivoNativeAdLoader;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.ad.manager.NativeAdProxy;

/** Interstitial agent (both interstitial types): a vivo native ad in the popup view the dispatcher chooses. */
public class InterstitialAdManager {
    private final VivoNativeAdLoader loader = new VivoNativeAdLoader();

    public void loadAd(AdInfo adInfo) {
        loader.loadAD(adInfo);
    }

    public void showAd(AdInfo adInfo, AdContainer container) {
        if (!NativeAdProxy.getInstance().dispatchNativeAd(adInfo, container)) {
            adInfo.notifyShowFailed("", "interstitial not loaded");
        }
    }

    public void releaseAd(AdInfo adInfo) {
        NativeAdProxy.getInstance().closeNativeAdById(adInfo.getAdId());
    }

    public void removeAdFromCache(AdInfo adInfo) {
        loader.clearTimeOutAd(adInfo);
    }
}
