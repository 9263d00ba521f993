/*
 * Routes ad requests described by an AdInfo to whichever format-specific agent a subclass has
 * assigned, choosing the agent by comparing the request's type string against decoded keys. Open,
 * load, close and timeout clearing each run their own chain of comparisons; an unmatched type is
 * reported through AdInfo.fail, while a matched type whose agent field is null is ignored. Loading
 * can be held back: while the init agent reports itself not enabled, the request is retried every
 * two seconds, and a nonzero delayLoadAdTime postpones dispatch on the main thread. loadAdSource
 * starts SDK initialization, which is what lets held loads through.
 */
package app.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import app.ad.core.agent.BaseAgent;
import ads.event.model.BaseBannerAgent;
import ads.event.model.BaseRewardVideoAgent;
import ads.event.model.BaseInitAgent;
import ads.event.model.BaseMsgAgent;
import ads.event.model.BaseSplashAgent;
import ads.event.model.BaseInterstitialAgent;
import ads.nativead.builder.NativeAdContent;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

/**
 * Subclasses assign the public agent fields and supply checkAD and getName; the lifecycle and
 * application hooks default to doing nothing.
 */
public abstract class BaseAd {

    //banner
    public BaseBannerAgent baseBannerAgent;

    /**
     * Its enabled flag gates loadAD; when this field is null there is no init gating and loads
     * dispatch straight away, subject only to the delay.
     */
    public BaseInitAgent baseInitAgent;

    //插屏
    public BaseInterstitialAgent baseInterstitialAgent;

    public BaseMsgAgent baseMsgAgent;

    //激励视频
    public BaseRewardVideoAgent baseRewardVideoAgent;

    //开屏
    public BaseSplashAgent baseSplashAgent;

    /**
     * Set during field initialization, before any subclass constructor body runs, so an overriding
     * getLogTag that reads subclass fields would see them unset.
     */
    public String TAG = getLogTag();

    //延迟加载广告时间，默认0秒，不延迟
    private int delayLoadAdTime = 0;

    /**
     * The first type branch matches but does nothing, so that type neither opens anything nor
     * reports a failure.
     */
    public void openAD(final AdInfo adInfo, AdContainer container) {
        Logger.info(TAG, StringDecrypt.decrypt2(new byte[] {}, 112) + adInfo.getType());
        String adType = adInfo.getType();
        if (adType.equals(StringDecoder.decode(new byte[] {}, 220))) {
            // known type without an open action
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 189))) {
            if (baseBannerAgent != null)
                baseBannerAgent.openBanner(adInfo, container);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 185))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.openAd(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 10))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.openSplash(adInfo, container);
            }
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 101))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.openVideo(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 217))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.openOtherAd(adInfo);
        } else {
            adInfo.fail("", StringDecoder.decode(new byte[] {}, 151));
        }
    }

    public void loadAD(final AdInfo adInfo) {
        Logger.info(TAG, StringDecoder.decode(new byte[] {}, 51) + adInfo.getType());
        String adType = adInfo.getType();
        // Example: init agent present but not enabled and delay 5 gives initPending true, so
        // loadAD runs again after 2000 ms; once enabled, the delay of 5 still enters this branch,
        // now with initPending false, and dispatch happens after 5000 ms.
        if ((baseInitAgent != null && baseInitAgent.enabled == false) || delayLoadAdTime != 0) {
            Logger.info(TAG,adInfo.getAdName()+StringDecoder.decode(new byte[] {}, 25)+adInfo.getType());
            // retry after 2 s while the SDK is still initializing, otherwise load after the configured delay
            boolean initPending = baseInitAgent != null && !baseInitAgent.enabled;
            ThreadUtils.runOnMainThreadDelayed((initPending)? new Runnable() {
                @Override
                public void run() {
                    // Re-entering loadAD instead of dispatching re-checks both conditions, so a
                    // retry still honours the configured delay after init finishes and keeps
                    // polling while init stays disabled.
                    loadAD(adInfo);
                }
            }:new Runnable() {
                @Override
                public void run() {
                    // The delay was read when this was posted, so a later setDelayLoadAdTime does
                    // not change an already scheduled dispatch.
                    dispatchAd(adType, adInfo);
                }
            }, !initPending?delayLoadAdTime * 1000:2000);
        } else {
            dispatchAd(adType, adInfo);
        }
    }

    public void loadAndShowAD(final AdInfo adInfo) {

    }

    public abstract void checkAD(final AdInfo adInfo);

    /**
     * Maps the type to an agent through its own key list, then passes only adInfo.getCode() to
     * that agent's clearTimeOutAd.
     */
    public void clearTimeOutAd(final AdInfo adInfo) {
        Logger.info(TAG,StringDecoder.decode(new byte[] {}, 160)+adInfo.getType());
        String adType = adInfo.getType();
        BaseAgent agent;
        // The chain stops at the first match, so a key listed in more than one condition always
        // resolves to the earliest branch.
        if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 181))
                || adType.equals(StringDecoder.decode(new byte[] {}, 3))
                || adType.equals(StringDecoder.decode(new byte[] {}, 61))
                || adType.equals(StringDecoder.decode(new byte[] {}, 229))
                || adType.equals(StringDecoder.decode(new byte[] {}, 188))
                || adType.equals(StringDecoder.decode(new byte[] {}, 123))
                || adType.equals(StringDecoder.decode(new byte[] {}, 252))
                || adType.equals(StringDecoder.decode(new byte[] {}, 140))) {
            agent = baseMsgAgent;
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 179))) {
            agent = baseBannerAgent;
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 123))
                || adType.equals(StringDecrypt.decrypt2(new byte[] {}, 47))) {
            agent = baseInterstitialAgent;
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 169))) {
            agent = baseSplashAgent;
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 225))) {
            agent = baseRewardVideoAgent;
        } else {
            // Returning here keeps an unknown type from reaching the agent call below.
            adInfo.fail("", StringDecrypt.decrypt2(new byte[] {}, 246));
            return;
        }
        // A recognised type whose agent is unassigned is skipped without any failure report.
        if ( agent != null ) {
            agent.clearTimeOutAd(adInfo.getCode());
        }
    };

    /**
     * Same dispatch shape as openAD; the splash branch closes without passing the AdInfo.
     */
    public void closeAD(final AdInfo adInfo) {
        Logger.info(TAG, StringDecrypt.decrypt2(new byte[] {}, 12) + adInfo.getType());
        String adType = adInfo.getType();
        if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 187))) {
            if (baseBannerAgent != null)
                baseBannerAgent.closeBanner(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 212))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.closeAd(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 154))) {
            if (baseSplashAgent != null) {
                // closeSplash takes no arguments, so which splash gets closed is up to the splash
                // agent.
                baseSplashAgent.closeSplash();
            }
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 246))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.closeVideo(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 122))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.closeOtherAd(adInfo);
        } else {
            adInfo.fail("", StringDecoder.decode(new byte[] {}, 151));
        }
    };

    /**
     *  各自AD对接实现
     *
     */

    private void dispatchAd(String adType, final AdInfo adInfo) {
        // Reached only through loadAD's gating, so the message-agent callbacks routed here
        // (onStop, onFailure, onResponse, onSuccess, onRequest) are held back by init and delay
        // exactly as loads are.
        if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 67))) {
            if (baseMsgAgent != null)
                baseMsgAgent.onStop(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 192))) {
            if (baseBannerAgent != null)
                baseBannerAgent.loadBanner(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 150))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.loadAd(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 133))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.loadSplash(adInfo);
            }
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 190))) {
            if (baseMsgAgent != null)
                baseMsgAgent.onFailure(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 219))) {
            if (baseMsgAgent != null)
                baseMsgAgent.onResponse(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 18))
                || adType.equals(StringDecrypt.decrypt2(new byte[] {}, 153))) {
            if (baseMsgAgent != null)
                baseMsgAgent.onSuccess(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 116))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.loadVideo(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 163))) {
            if (baseMsgAgent != null)
                baseMsgAgent.onRequest(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 231))) {
            if (baseInterstitialAgent != null)
                baseInterstitialAgent.loadOtherAd(adInfo);
        } else {
            // Failures from this point carry an empty first argument, as in the other dispatch
            // methods.
            adInfo.fail("", StringDecrypt.decrypt2(new byte[] {}, 76));
        }
    }

    //可选的
    public boolean init(Activity appActivity) {
        // Returns true unless a subclass overrides it.
        return true;
    }

    public abstract String getName();

    /**
     * Called from TAG's initializer; overriding it changes the tag used by every log call in this
     * class.
     */
    public String getLogTag() {
        return BaseAd.class.getSimpleName();
    }

    /**
     * Override me.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Override me.
     */
    public void onResume() {
    }

    /**
     * Override me.
     */
    public void onPause() {
    }

    /**
     * Override me.
     */
    public void onDestroy() {
    }

    /**
     * Initialization is started only when an init agent exists and is not yet enabled, so repeat
     * calls after it becomes enabled do nothing; the callback overrides no methods.
     */
    public void loadAdSource(AdConfig config) {
        if (this.baseInitAgent != null) {
            if (!this.baseInitAgent.enabled) {
                this.baseInitAgent.initSdk(config, new BaseInitAgent.InitCallback() {
                });
            }
        }
    }

    public void applicationOnCreate(final Application application) {

    }

    public void applicationAttachBaseContext(final Application application, final Context context) {

    }

    /**
     * Returns null unless overridden, so callers must handle a null result.
     */
    public NativeAdContent getNativeAd(AdInfo adInfo) {
        return null;
    }

    /**
     * Hands the current init agent to the splash agent before opening, so the splash path sees the
     * same init state that gates loadAD.
     */
    public void openSplash(String posId, String appId, String appName, String type) {
        if (baseSplashAgent != null) {
            baseSplashAgent.initAgent = this.baseInitAgent;
            baseSplashAgent.openSplash(posId, appId, appName, type);
        } else {
            // Without a splash agent the call is only logged and no failure is reported.
            Logger.debugTraced(TAG, StringDecoder.decode(new byte[] {}, 202));
        }
    }

    /**
     * Value is in seconds; loadAD multiplies it by 1000, and any nonzero value, negative included,
     * sends loads through the delayed path.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public void dispatchTouchEvent(MotionEvent motionEvent) {
    }
}
