/*
 * Native splash ads load through this agent's own loader, but showing skips the container: the
 * AdAction that AdManager holds for the ad goes straight to the proxy's service. Pause and resume
 * are forwarded to the loader.
 */
package app.ad.vivo.agent;

import android.view.MotionEvent;

import ad.nativeexpress.views.VivoNativeAdLoader;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.ad.manager.AdManager;
import ads.nativead.builder.AdAction;
import app.ad.manager.NativeAdProxy;

/** Native splash agent: a vivo native ad shown full screen in SplashAdView. */
public class NativeSplashAds {
    private final VivoNativeAdLoader loader = new VivoNativeAdLoader();

    public void loadMsg(AdInfo adInfo) {
        loader.loadAD(adInfo);
    }

    /**
     * Both the action and the proxy's service must exist; if either is missing, a show failure is
     * reported and nothing is shown. The container argument is not used on either path.
     */
    public void openSplash(AdInfo adInfo, AdContainer container) {
        AdAction action = AdManager.getManager().getAdAction(adInfo);
        if (action == null || NativeAdProxy.getInstance().service == null) {
            adInfo.notifyShowFailed("", "splash not loaded");
            return;
        }
        NativeAdProxy.getInstance().service.showNatSplash(action);
    }

    public void clearTimeOutAd(AdInfo adInfo) {
        loader.clearTimeOutAd(adInfo);
    }

    /**
     * Always false, so touches are never consumed here.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onPause() {
        loader.onPause();
    }

    public void onResume() {
        loader.onResume();
    }
}
