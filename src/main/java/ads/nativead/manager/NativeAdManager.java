/*
 * Keeps track of native ad views and the ad actions behind them, both stored by session id.
 * dispatchNativeAd chooses a view class from the session's channel, type and open type, then
 * passes it to show. show registers a close listener, stores the view, and displays it in the
 * given container or in a newly created one. When a view closes, the listener removes both its
 * view entry and its data entry. A splash view can also be shown through showNatSplash, which
 * keeps a single splash reference in its own field.
 */
package ads.nativead.manager;

import app.ad.manager.AdContainer;
import app.ad.manager.AdManager;
import app.ad.manager.AdInfo;
import ads.nativead.builder.AdAction;
import ads.nativead.builder.NativeAdContent;
import ads.view.AdCloseListener;
import ads.view.AdViewControl;
import ads.nativead.view.BannerAdView;
import ads.nativead.view.NativeAdDialogView;
import ads.nativead.view.NativeAdPopupView;
import ads.nativead.view.NativeAdTemplateView;
import ads.nativead.view.NativeBannerAdView;
import ads.nativead.view.NativeCardView;
import ads.nativead.view.NativeMsgAdView;
import ads.nativead.view.NativeMsgView;
import ads.nativead.view.PageOverlayView;
import ads.nativead.view.SplashAdView;
import ads.nativead.view.WeightedPopupView;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.bootstrap.AppSdkManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jjpxls.SplashActivity;

import java.util.List;

public class NativeAdManager {
    /**
     * Log tag used by the debug and info calls in this class.
     */
    public String TAG = StringDecoder.decode(new byte[]{}, 21);

    /**
     * Ad actions keyed by session id. putNativeData keeps the first entry stored for an id, and
     * removeNativeData clears it when the view closes or dispatch fails. closeNativeAD scans this
     * array to find a placement.
     */
    private SparseArray<AdAction> nativeDataArray = new SparseArray<>();
    /**
     * Keyed by session id. show fills it, and the close listener removes the entry.
     */
    private SparseArray<AdViewControl> nativeViewArray = new SparseArray<>();// 所有基于原生样式创建的View

    /**
     * Splash shown by showNatSplash. A new splash closes the previous one first. The field is
     * reset to null when a view whose session id is -1 closes.
     */
    private SplashAdView nativeSplashView;

    /**
     * Picks the view class from the session type first and then from its open type. A null result
     * means no branch built a view, and dispatchNativeAd treats that as a failure.
     */
    private AdViewControl getMsgViewByOpenType(Context context, AdInfo sessionInfo, NativeAdContent nativeContent) {
        AdViewControl msgView = null;
        String adType = sessionInfo.getType();
        int openType = sessionInfo.getOpenType();
        if (adType.equals(StringDecoder.decode(new byte[]{}, 230))) {
            msgView = new NativeMsgAdView(context, nativeContent);
        } else if (adType.equals(StringDecrypt.decrypt(new byte[]{}, 147))) {
            msgView = new NativeAdPopupView(context, nativeContent);
        } else if (adType.equals(StringDecrypt.decrypt(new byte[]{}, 204))) {
            switch (openType) {
                case 5:
                    msgView = new NativeCardView(context, nativeContent);
                    break;
                default:
                    // Under this type, open types 6, 7 and 8 get a message view and 5 gets a card
                    // view. Any other value, such as 4 or 9, falls back to a banner.
                    if (openType > 5 && openType < 9) {
                        msgView = new NativeMsgView(context, nativeContent);

                    } else {
                        msgView = new NativeBannerAdView(context, nativeContent);
                    }
                    break;
            }
        } else if (adType.equals(StringDecoder.decode(new byte[]{}, 163))) {
            switch (openType) {
                case 16:
                case 17:
                case 18:
                    msgView = new NativeAdDialogView(context, nativeContent);
                    break;
                // Open type 27 builds an overlay only when the param is non-empty and exactly two
                // sessions exist under it. With fewer than two sessions it shows a banner, and
                // with three or more msgView stays null.
                case 27:
                    String param = sessionInfo.getParam(StringDecoder.decode(new byte[]{}, 72));
                    List<AdInfo> subs = AdManager.getManager().getSessions(param);
                    if (!TextUtils.isEmpty(param) && subs.size() == 2) {
                        msgView = new PageOverlayView(context, param);

                    } else {
                        if (subs != null && subs.size() < 2) {
                            msgView = new BannerAdView(context, nativeContent);
                        }

                    }
                    break;
                default:
                    msgView = new BannerAdView(context, nativeContent);
                    break;
            }
        } else if (adType.equals(StringDecoder.decode(new byte[]{}, 9))) {
            msgView = new SplashAdView(context, nativeContent);
        } else if (adType.equals(StringDecoder.decode(new byte[]{}, 155))) {
            // This type builds no view; it starts SplashActivity with the ad id as an extra.
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the Application rather
            // than an Activity, and the method still returns null.
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 35), sessionInfo.getAdId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return msgView;
    }

    /**
     * Closes any current splash before replacing it, so only one splash reference is held. Its
     * container always comes from AdManager.
     */
    public void showNatSplash(AdAction action) {
        if (nativeSplashView != null) {
            nativeSplashView.close();
        }
        AdInfo sessionInfo = action.getAdInfo();
        nativeSplashView = new SplashAdView(AppSdkManager.sharedInstance().getApplication(), (NativeAdContent) action);
        show(sessionInfo, AdManager.getManager().createContainer(sessionInfo), nativeSplashView);
    }

    /**
     * A negative id returns null without touching the array. The same sid >= 0 guard applies to
     * the other put and remove helpers.
     */
    public AdViewControl getBaseNativeViewById(int sid) {
        if (sid >= 0) {
            return nativeViewArray.get(sid);
        }
        return null;
    }

    public Object getNativeDataById(int sid) {
        if (sid >= 0) {
            return nativeDataArray.get(sid);
        }
        return null;
    }

    public void removeBaseNativeView(int sid) {
        if (sid >= 0) {
            nativeViewArray.remove(sid);
        }
    }

    public void putBaseNativeView(int sid, AdViewControl view) {
        if (sid >= 0) {
            nativeViewArray.put(sid, view);
        }
    }

    /**
     * The first write wins: a second put for an id that already has data is ignored. data must be
     * an AdAction or the cast throws.
     */
    public void putNativeData(int sid, Object data) {
        if (sid >= 0 && nativeDataArray.get(sid) == null) {
            nativeDataArray.put(sid, (AdAction) data);
        }
    }

    /**
     * Logs the array size before and after removal. An id with no entry is only logged.
     */
    public void removeNativeData(int sid) {
        Logger.debugTraced(TAG, StringDecrypt.decrypt(new byte[]{}, 134));

        if (nativeDataArray.get(sid) != null) {
            Logger.debugTraced(TAG, StringDecoder.decode(new byte[]{}, 215) + sid + StringDecoder.decode(new byte[]{}, 77) + nativeDataArray.size());

            nativeDataArray.remove(sid);
            Logger.debugTraced(TAG, StringDecoder.decode(new byte[]{}, 14) + nativeDataArray.size());


        } else {
            Logger.debugTraced(TAG, StringDecrypt.decrypt(new byte[]{}, 209) + sid);
        }
    }

    private AdViewControl getMsgViewByOpenType(Context context, List<AdInfo> sessionInfos, List<NativeAdContent> nativeContents) {
        AdViewControl msgView = null;
        AdInfo sessionInfo;
        for (int i = 0; i < sessionInfos.size(); i++) {
            sessionInfo = sessionInfos.get(i);
            String adType = sessionInfo.getType();
            if (!adType.equals(StringDecoder.decode(new byte[]{}, 222))) {
                return null;
            }
        }
        return msgView;
    }

    // 关闭指定广告位子原生广告
    public void closeNativeAD(String placement) {
        try {
            for (int i = 0; i < nativeDataArray.size(); i++) {
                AdAction nativeContent = nativeDataArray.valueAt(i);
                AdInfo adInfo = nativeContent.getAdInfo();
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 121), StringDecrypt.decrypt(new byte[]{}, 246) + adInfo.getAdName());
                if (TextUtils.equals(adInfo.getAdName(), placement)) {
                    AdViewControl nativeAdView = nativeViewArray.get(adInfo.getAdId());
                    if (nativeAdView != null) {
                        Logger.debug(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 18) + adInfo.getAdId());
                        closeNativeAdById(adInfo.getAdId());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.debugThrowable(StringDecrypt.decrypt(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 130), e);
        }
    }

    public void closeNativeAdById(int sessionId) {
        AdViewControl adView = getBaseNativeViewById(sessionId);
        if (adView != null) {
            adView.close();
        }
    }

    /**
     * 派发原生广告请求
     */
    public boolean dispatchNativeAd(AdInfo sessionInfo, AdContainer container) {
        // Returns true when a view was shown or scheduled, and false when there is no action, the
        // channel is unknown, or no view could be built.
        Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 51) + sessionInfo.getAdId());
        String channel = sessionInfo.getChannel();
        AdAction action = AdManager.getManager().getAdAction(sessionInfo);

        Application context = AppSdkManager.sharedInstance().getApplication();
        NativeAdContent nativeAdContent = (NativeAdContent) action;

        String showMode = sessionInfo.getShowMode();


        AdViewControl viewControl;
        // A missing action returns false without failing the session or removing data.
        if (action == null) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, 90));
            return false;
        }

        // On this channel, sessions not of the matching type get a weighted popup, with events
        // logged around its creation. The matching type goes through type and open type selection.
        if (channel.equals(StringDecoder.decode(new byte[]{}, 221))) {
            if (!sessionInfo.getType().equals(StringDecoder.decode(new byte[]{}, 30))) {
                sessionInfo.logEvent(StringDecrypt.decrypt(new byte[]{}, 151), sessionInfo.getParam(StringDecoder.decode(new byte[]{}, 52)));
                viewControl = new WeightedPopupView(context, nativeAdContent);
                sessionInfo.logEvent(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 174));
            } else {
                viewControl = getMsgViewByOpenType(context, sessionInfo, nativeAdContent);
            }
        } else if (channel.equals(StringDecrypt.decrypt(new byte[]{}, 49))) {
            viewControl = new SplashAdView(context, nativeAdContent);
        } else if (channel.equals(StringDecrypt.decrypt(new byte[]{}, 242))) {
            viewControl = getMsgViewByOpenType(context, sessionInfo, nativeAdContent);
            // For one type on this channel, a null view counts as success, so the session is not
            // failed and its data is kept.
            if (viewControl == null && StringDecrypt.decrypt(new byte[]{}, 216).equals(sessionInfo.getType())) {
                return true;
            }
        } else {
            // An unknown channel fails the session, drops its stored data and reports failure.
            sessionInfo.fail(StringDecrypt.decrypt(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 74) + showMode);
            Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 146) + showMode);
            removeNativeData(sessionInfo.getAdId());
            return false;
        }

        if (viewControl == null) {
            sessionInfo.fail(StringDecrypt.decrypt(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 26));
            Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 178));
            removeNativeData(sessionInfo.getAdId());
            return false;
        }

        // When the show mode matches, the view is shown at once. Otherwise it is posted to the
        // main thread 200 ms later, and the method returns true before the view actually appears.
        if (TextUtils.equals(sessionInfo.getShowMode(), StringDecrypt.decrypt(new byte[]{}, 235))) {
            show(sessionInfo, container, viewControl);
        } else {
            AdViewControl adView = viewControl;
            ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    show(sessionInfo, container, adView);

                }
            }, 200L);

        }
        return true;
    }

    /**
     * Detaches the session from its parent and closes its view; nothing happens when there is no
     * parent. Returns false on every path.
     */
    public boolean closeEmbeddedAd(AdInfo sessionInfo) {
        AdInfo parentInfo = AdManager.getManager().getParentSession(sessionInfo.getAdId());
        if (parentInfo != null) {
            parentInfo.detachChild(sessionInfo);
            AdViewControl adView = nativeViewArray.get(sessionInfo.getAdId());
            if (adView != null) {
                adView.close();
            }
        }

        return false;
    }

    /**
     * The listener is set before storing and showing, so a close during show still cleans up. If
     * container is null, a new one is created from the session.
     */
    private void show(AdInfo sessionInfo, AdContainer container, AdViewControl adViewControl) {
        adViewControl.setAdListener(new AdCloseListener() {
            @Override
            public void onClose() {
                // An id of -1 is never stored, because putBaseNativeView ignores negative ids. For
                // such a view only the splash field is cleared.
                if (sessionInfo.getAdId() != -1) {
                    removeBaseNativeView(sessionInfo.getAdId());
                    removeNativeData(sessionInfo.getAdId());
                } else {
                    nativeSplashView = null;
                }
            }
        });
        putBaseNativeView(sessionInfo.getAdId(), adViewControl);
        if (container != null) {
            adViewControl.show(container);
        } else {
            adViewControl.show(AdManager.getManager().createContainer(sessionInfo));
        }
    }

    /**
     * Only event 1 (click) is handled, by forwarding it to the stored view; other events and a
     * missing view do nothing.
     */
    public void eventCallBack(int sid, int event, Object obj) {
        AdViewControl adViewControl = nativeViewArray.get(sid);

        switch (event) {
            // 1: click event
            case 1:
                if (adViewControl != null) {
                    adViewControl.onClick();
                }
                break;
        }
    }

    /**
     * Wraps the action in a template view and shows it. Any Throwable, such as a failed cast to
     * NativeAdContent, is printed and the method returns false.
     */
    public boolean openEmbeddedAd(AdAction action, AdContainer container) {
        try {
            show(action.getAdInfo(), container, new NativeAdTemplateView(AppSdkManager.sharedInstance().getApplication(), (NativeAdContent) action));
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
