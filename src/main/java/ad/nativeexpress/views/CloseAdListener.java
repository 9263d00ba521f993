/*
 * When an ad closes, drops its cached view and content from the loader and stops the tracked video
 * through closeMsg; every failure during this cleanup is swallowed, so closing never throws.
 */
package ad.nativeexpress.views;

import app.ad.manager.AdInfo;

public class CloseAdListener implements AdInfo.OnCloseListener {

    public final NativeAdLoadListener loadListener;

    public CloseAdListener(NativeAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onClose() {
        try {
            loadListener.loader.mNativeViews.remove(loadListener.adInfo.getAdId());
            loadListener.loader.mNativeBeans.remove(loadListener.adInfo.getAdId());
            loadListener.loader.closeMsg(loadListener.adInfo);
        } catch (Throwable ignored) {
        }
    }
}
