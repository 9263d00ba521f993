/*
 * Turns native-ad SDK callbacks into the app's ad state for one AdInfo, with the owning
 * VivoNativeAdLoader as shared store. onADLoaded takes the first returned response and copies its
 * text, icon, logo, button label and images or video view into a NativeAdContent. It then reports
 * the content ready through adInfo and stores it in the loader's mNativeBeans under the ad id. The
 * remaining callbacks forward close, show, click and no-fill events to the loader or adInfo.
 */
package ad.nativeexpress.views;

import app.ad.manager.AdInfo;
import app.ad.manager.AdManager;
import app.assets.Logger;
import app.bitmap.load.BitmapLoader;
import app.bootstrap.AppSdkManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import ads.nativead.builder.NativeAdContent;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

import java.util.List;

public class NativeAdLoadListener implements NativeAdListener {
    /**
     * Owning loader; receives close events and holds the built content keyed by ad id.
     */
    public final VivoNativeAdLoader loader;
    /**
     * State object for the single ad request this listener serves; every callback reports through
     * it.
     */
    public final AdInfo adInfo;

    public NativeAdLoadListener(VivoNativeAdLoader loader, AdInfo adInfo) {
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // Marked loaded before the list is checked, so an empty or null result is still marked
        // loaded and then reported as an error below.
        adInfo.markLoaded();
        if (list != null && list.size() > 0) {
            // Only the first response is used; any further entries in the list are ignored.
            NativeResponse response = list.get(0);

            NativeAdContent nativeBean = new NativeAdContent(AdManager.getManager().getApplication(), adInfo);
            // The logo bitmap reaches nativeBean only from the loader callback, so if that
            // callback arrives after onContentReady, consumers may briefly see content without a
            // logo.
            if (!TextUtils.isEmpty(response.getAdMarkUrl())) {

                BitmapLoader.getInstance().load(AdManager.getManager().getApplication(), response.getAdMarkUrl(), new BitmapLoader.AdLoadCallback() {
                    @Override
                    public void onSuccess(String adUrl, Bitmap bitmap) {
                        nativeBean.setLogoBitmap(bitmap);
                    }

                    @Override
                    public void onFailure(String adUrl, String errorMessage) {
                        // A failed logo load is only logged; the ad still proceeds with no logo
                        // bitmap.
                        Log.e(StringDecoder.decode(new byte[]{}, 141), StringDecrypt.decrypt(new byte[]{}, 50));
                    }
                });
            }

            String iconUrl = response.getIconUrl();
            // Only null is filtered here, so an empty icon URL is still passed on.
            if (iconUrl != null) {
                nativeBean.setIconUrl(iconUrl);
            }

            nativeBean.setData(response);
            nativeBean.setTitle(response.getTitle());
            nativeBean.setDesc(response.getDesc());

            // Button label is chosen by app status: 0 and 1 each have their own text, and any
            // other value falls to the default text.
            switch (response.getAPPStatus()) {
                case 0:
                    nativeBean.setButtonText(StringDecoder.decode(new byte[]{}, 14));

                    break;
                case 1:
                    nativeBean.setButtonText(StringDecoder.decode(new byte[]{}, 245));

                    break;
                default:
                    nativeBean.setButtonText(StringDecoder.decode(new byte[]{}, 55));

                    break;
            }
            // Registered before the content is reported ready, so a close arriving at any later
            // point is routed back through this listener.
            adInfo.setCloseListener(new CloseAdListener(this));
            nativeBean.addRegisterViewListener(new AdRegisterListener(this, nativeBean));

            // Material mode picks the layout: 1 needs images, 4 builds a video view, and every
            // other value takes the default branch.
            switch (response.getMaterialMode()) {
                case 1:
                    // Image count picks the render type: a list of 3 URLs takes the first branch,
                    // a list of exactly 1 takes the second.
                    if (response.getImgUrl() != null && response.getImgUrl().size() > 0) {
                        if (response.getImgUrl().size() > 1) {
                            nativeBean.setRenderType(StringDecrypt.decrypt(new byte[]{}, 141));
                        } else if (response.getImgUrl().size() == 1) {
                            nativeBean.setRenderType(StringDecrypt.decrypt(new byte[]{}, 65));
                        }
                        nativeBean.addImageList(response.getImgUrl());
                    } else {
                        // Image mode with no images fails the request and returns, so no content
                        // is reported ready and nothing is stored in mNativeBeans.
                        adInfo.fail(StringDecrypt.decrypt(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 28));
                        return;
                    }
                    Logger.info(StringDecrypt.decrypt(new byte[]{}, 178), StringDecrypt.decrypt(new byte[]{}, 171) + adInfo.getAdId());
                    adInfo.onContentReady(nativeBean);

                    break;
                case 4:
                    // Images are optional for video; they are added only when the list is
                    // non-empty and its first entry is non-null.
                    if (response.getImgUrl() != null && response.getImgUrl().size() > 0
                            && response.getImgUrl().get(0) != null) {
                        nativeBean.addImageList(response.getImgUrl());
                    }
                    nativeBean.setRenderType(StringDecrypt.decrypt(new byte[]{}, 248));
                    // The video view is built on the application from AppSdkManager, not the one
                    // from AdManager used for nativeBean.
                    NativeVideoView nativeVideoView = new NativeVideoView(AppSdkManager.sharedInstance().getApplication());
                    nativeBean.setMediaView(nativeVideoView);
                    // Each playback event is logged, then forwarded to the media listener set on
                    // nativeBean, if any; with none set, events are only logged.
                    nativeVideoView.setMediaListener(new MediaListener() {

                        @Override
                        public void onVideoError(VivoAdError error) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 200) + error.getCode()
                                    + StringDecoder.decode(new byte[]{}, 230) + error.getMsg());

                            if (nativeBean.getMediaListener() != null) {
                                nativeBean.getMediaListener().onVideoError(error.getCode(), error.getMsg());
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.info(StringDecrypt.decrypt(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 103));

                            // A single start event is reported to the app listener as both a load
                            // and a start of play, in that order.
                            if (nativeBean.getMediaListener() != null) {
                                nativeBean.getMediaListener().onVideoLoad();
                                nativeBean.getMediaListener().onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoPlay() {
                            Logger.info(StringDecrypt.decrypt(new byte[]{}, 83), StringDecrypt.decrypt(new byte[]{}, 146));
                            if (nativeBean.getMediaListener() != null) {
                                nativeBean.getMediaListener().onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.info(StringDecrypt.decrypt(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 59));

                            if (nativeBean.getMediaListener() != null) {
                                nativeBean.getMediaListener().onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoCompletion() {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 109), StringDecrypt.decrypt(new byte[]{}, 228));

                            if (nativeBean.getMediaListener() != null) {
                                nativeBean.getMediaListener().onVideoAdComplete();
                            }
                        }

                        // Caching is only logged; the app listener hears nothing of it.
                        @Override
                        public void onVideoCached() {
                            Logger.debug(StringDecrypt.decrypt(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 3));
                        }
                    });

                    Logger.info(StringDecoder.decode(new byte[]{}, 120), StringDecrypt.decrypt(new byte[]{}, 109) + adInfo.getAdId());
                    adInfo.onContentReady(nativeBean);
                    break;
                default:
                    // This render type may be overwritten just below when the response carries
                    // images.
                    if (TextUtils.equals(adInfo.getType(), StringDecrypt.decrypt(new byte[]{}, 152))) {
                        nativeBean.setRenderType(StringDecrypt.decrypt(new byte[]{}, 56));
                    }
                    // Same count rule as the image branch, but the first URL must also be
                    // non-null.
                    if (response.getImgUrl() != null && response.getImgUrl().size() > 0
                            && response.getImgUrl().get(0) != null) {
                        if (response.getImgUrl().size() > 1) {
                            nativeBean.setRenderType(StringDecrypt.decrypt(new byte[]{}, 193));
                        } else if (response.getImgUrl().size() == 1) {
                            nativeBean.setRenderType(StringDecrypt.decrypt(new byte[]{}, 213));
                        }
                        nativeBean.addImageList(response.getImgUrl());
                    } else if (!TextUtils.equals(adInfo.getType(), StringDecrypt.decrypt(new byte[]{}, 194))) {
                        Logger.info(StringDecrypt.decrypt(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 0));
                        adInfo.reportError(StringDecrypt.decrypt(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 153), "", "");
                        return;
                    }
                    Logger.info(StringDecrypt.decrypt(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 125) + adInfo.getAdId());
                    adInfo.onContentReady(nativeBean);
            }
            // Reached only by branches that did not return early, so failed responses leave no
            // entry under this ad id.
            loader.mNativeBeans.put(adInfo.getAdId(), nativeBean);
        } else {
            // Null or empty result list: logged and reported as an error, with empty code and
            // message fields.
            Logger.info(StringDecoder.decode(new byte[]{}, 171), StringDecrypt.decrypt(new byte[]{}, 16));
            adInfo.reportError(StringDecrypt.decrypt(new byte[]{}, 251), StringDecrypt.decrypt(new byte[]{}, 35), "", "");
        }
    }

    @Override
    public void onAdClose() {
        // Close handling is delegated to the loader, which receives this listener's AdInfo.
        loader.closeMsg(adInfo);
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 91));
        // Records the impression on adInfo; the response argument is not used.
        adInfo.markShown();
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 64), StringDecrypt.decrypt(new byte[]{}, 110));
        // Click is recorded on adInfo only; the clicked response is not inspected.
        adInfo.recordClick();
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.debugTraced(StringDecrypt.decrypt(new byte[]{}, 96), StringDecrypt.decrypt(new byte[]{}, 157) + adError.getErrorCode()
                + StringDecoder.decode(new byte[]{}, 155) + adError.getErrorMsg());
        // The numeric error code is turned into a string by concatenation with an empty string
        // before being passed with the SDK message.
        adInfo.reportError(StringDecrypt.decrypt(new byte[]{}, 35), "", "" + adError.getErrorCode(), adError.getErrorMsg());
    }
}
