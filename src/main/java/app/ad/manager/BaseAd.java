package app.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import app.ad.core.agent.BaseAgent;
import ads.event.model.BaseDispatcher;
import ads.event.model.LifecycleBase;
import ads.event.model.ListenerHolder;
import ads.event.model.RequestBase;
import ads.event.model.SessionBase;
import ads.event.model.StateBase;
import ads.nativead.builder.NativeAdContent;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public abstract class BaseAd {

    //banner
    public BaseDispatcher baseBannerAgent;

    public ListenerHolder baseInitAgent;

    //插屏
    public StateBase baseIntersitialAgent;

    public RequestBase baseMsgAgent;

    //激励视频
    public LifecycleBase baseRewardVideoAgent;

    //开屏
    public SessionBase baseSplashAgent;

    public String TAG = getLogTag();

    //延迟加载广告时间，默认0秒，不延迟
    private int delayLoadAdTime = 0;

    public void openAD(final AdInfo adInfo, AdContainer adContainerView) {
        Logger.info(TAG, StringDecrypt.decrypt2(new byte[] {}, 112) + adInfo.getType());
        String adType = adInfo.getType();
        if (adType.equals(StringDecoder.decode(new byte[] {}, 220))) {
            // known type without an open action
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 189))) {
            if (baseBannerAgent != null)
                baseBannerAgent.onMessage(adInfo, adContainerView);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 185))) {
            if (baseIntersitialAgent != null)
                baseIntersitialAgent.onCreate(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 10))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.handle(adInfo, adContainerView);
            }
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 101))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.onError(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 217))) {
            if (baseIntersitialAgent != null)
                baseIntersitialAgent.onRetry(adInfo);
        } else {
            adInfo.fail("", StringDecoder.decode(new byte[] {}, 151));
        }
    }

    public void loadAD(final AdInfo adInfo) {
        Logger.info(TAG, StringDecoder.decode(new byte[] {}, 51) + adInfo.getType());
        String adType = adInfo.getType();
        if ((baseInitAgent != null && baseInitAgent.enabled == false) || delayLoadAdTime != 0) {
            Logger.info(TAG,adInfo.getAdName()+StringDecoder.decode(new byte[] {}, 25)+adInfo.getType());
            // retry after 2 s while the SDK is still initializing, otherwise load after the configured delay
            boolean initPending = baseInitAgent != null && !baseInitAgent.enabled;
            ThreadUtils.runOnMainThreadDelayed((initPending)? new Runnable() {
                @Override
                public void run() {
                    loadAD(adInfo);
                }
            }:new Runnable() {
                @Override
                public void run() {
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

    public void clearTimeOutAd(final AdInfo adInfo) {
        Logger.info(TAG,StringDecoder.decode(new byte[] {}, 160)+adInfo.getType());
        String adType = adInfo.getType();
        BaseAgent agent;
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
            agent = baseIntersitialAgent;
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 169))) {
            agent = baseSplashAgent;
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 225))) {
            agent = baseRewardVideoAgent;
        } else {
            adInfo.fail("", StringDecrypt.decrypt2(new byte[] {}, 246));
            return;
        }
        if ( agent != null ) {
            agent.notImplemented(adInfo.getCode());
        }
    };

    public void closeAD(final AdInfo adInfo) {
        Logger.info(TAG, StringDecrypt.decrypt2(new byte[] {}, 12) + adInfo.getType());
        String adType = adInfo.getType();
        if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 187))) {
            if (baseBannerAgent != null)
                baseBannerAgent.onStart(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 212))) {
            if (baseIntersitialAgent != null)
                baseIntersitialAgent.onStartState(adInfo);
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 154))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.reset();
            }
        } else if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 246))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.onOpen(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 122))) {
            if (baseIntersitialAgent != null)
                baseIntersitialAgent.onStopState(adInfo);
        } else {
            adInfo.fail("", StringDecoder.decode(new byte[] {}, 151));
        }
    };

    /**
     *  各自AD对接实现
     *
     */

    private void dispatchAd(String adType, final AdInfo adInfo) {
        if (adType.equals(StringDecrypt.decrypt2(new byte[] {}, 67))) {
            if (baseMsgAgent != null)
                baseMsgAgent.onStop(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 192))) {
            if (baseBannerAgent != null)
                baseBannerAgent.onLoad(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 150))) {
            if (baseIntersitialAgent != null)
                baseIntersitialAgent.onFinish(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 133))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.attach(adInfo);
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
                baseRewardVideoAgent.onLoad(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 163))) {
            if (baseMsgAgent != null)
                baseMsgAgent.onRequest(adInfo);
        } else if (adType.equals(StringDecoder.decode(new byte[] {}, 231))) {
            if (baseIntersitialAgent != null)
                baseIntersitialAgent.onCancel(adInfo);
        } else {
            adInfo.fail("", StringDecrypt.decrypt2(new byte[] {}, 76));
        }
    }

    //可选的
    public boolean init(Activity appActivity) {
        return true;
    }

    public abstract String getName();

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

    public void loadAdSource(AdConfig config) {
        if (this.baseInitAgent != null) {
            if (!this.baseInitAgent.enabled) {
                this.baseInitAgent.dispatch(config, new ListenerHolder.Callback2() {
                });
            }
        }
    }

    public void applicationOnCreate(final Application application) {

    }

    public void applicationAttachBaseContext(final Application application, final Context context) {

    }

    public NativeAdContent getNativeAd(AdInfo adInfo) {
        return null;
    }

    public void openSplash(String cpid, String adpid, String theme, String container) {
        if (baseSplashAgent != null) {
            baseSplashAgent.listener = this.baseInitAgent;
            baseSplashAgent.track(cpid, adpid, theme, container);
        } else {
            Logger.debugTraced(TAG, StringDecoder.decode(new byte[] {}, 202));
        }
    }

    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public void dispatchTouchEvent(MotionEvent motionEvent) {
    }
}
