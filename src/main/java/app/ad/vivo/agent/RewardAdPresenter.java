/*
 * Reward videos load through this agent's own loader and show by dispatching into the container.
 * The ad that was dispatched stays recorded as playing until it is closed, so a back press can be
 * held in the meantime.
 */
package app.ad.vivo.agent;

import ad.nativeexpress.views.VivoNativeAdLoader;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.ad.manager.NativeAdProxy;

/** Reward video agent: a vivo native video ad; back is held while it plays, pause and resume reach the video. */
public class RewardAdPresenter {
    private final VivoNativeAdLoader loader = new VivoNativeAdLoader();
    /**
     * Set only on a successful dispatch and cleared only when the very same instance is closed;
     * closing a different ad leaves it as it is.
     */
    private AdInfo playing;

    public void loadVideo(AdInfo adInfo) {
        loader.loadAD(adInfo);
    }

    public void openVideo(AdInfo adInfo, AdContainer container) {
        if (NativeAdProxy.getInstance().dispatchNativeAd(adInfo, container)) {
            playing = adInfo;
        } else {
            adInfo.notifyShowFailed("", "video not loaded");
        }
    }

    public void closeVideo(AdInfo adInfo) {
        NativeAdProxy.getInstance().closeNativeAdById(adInfo.getAdId());
        if (playing == adInfo) {
            playing = null;
        }
    }

    public void clearTimeOutAd(AdInfo adInfo) {
        loader.clearTimeOutAd(adInfo);
    }

    /**
     * True means back is held: an ad is recorded and not yet closed. Once isClosed turns true this
     * returns false, even before closeVideo has run.
     */
    public boolean onBackPressed() {
        return playing != null && !playing.isClosed();
    }

    public void onPause() {
        loader.onPause();
    }

    public void onResume() {
        loader.onResume();
    }
}
