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
            loadListener.manager.mNativeViews.remove(loadListener.adInfo.getAdId());
            loadListener.manager.mNativeBeans.remove(loadListener.adInfo.getAdId());
            loadListener.manager.closeMsg(loadListener.adInfo);
        } catch (Throwable ignored) {
        }
    }
}
