/*
 * Routes ad requests for one ad platform to a set of per-format managers, choosing the manager
 * from each request's type string. init() must run first: it builds the managers, forwards
 * lifecycle events of the current activity to them, and registers an SDK init callback. Requests
 * that arrive before the SDK reports success are held, the splash request in splashParam and the
 * others in adParamMap keyed by position id, and the callback replays them once. After that,
 * loadAD prepares an ad, openAD shows it in a container, closeAD releases it, and clearTimeOutAd
 * discards expired ones.
 */
package app.ad.vivo.agent;

import app.assets.Logger;
import app.bootstrap.AppSdkManager;
import app.ad.manager.AdConfig;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.ad.model.param.AdPlatform;
import app.ad.vivo.sdk.VivoAdInitializer;
import ad.nativeexpress.views.FloatIconAdManager;
import ad.nativeexpress.views.VivoNativeAdLoader;
import ad.nativeexpress.views.VivoSplashLoader;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shared facade over the format managers; callers reach it through getInstance() so pending
 * requests and managers live in one object.
 */
public class VivoAdAgent {
    /**
     * Prefix placed in front of every log message written by this class.
     */
    public static String TAG = StringDecrypt.decrypt2(new byte[]{}, 169);
    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static VivoAdAgent mInstance;
    private final int RESUME = 1;
    private boolean isFirstSplash = true;
    /**
     * Load requests received before SDK init succeeded, keyed by position id, so a later request
     * for the same position replaces the earlier one; onInitSuccess loads each non-null entry and
     * then empties the map.
     */
    private Map<String, AdInfo> adParamMap = new HashMap<>();
    /**
     * Splash request waiting for SDK init; onInitSuccess loads it and sets it back to null so it
     * runs only once.
     */
    private AdInfo splashParam;

    public VivoAdAgent() {
    }

    /**
     * Builds the instance lazily and does not call init(), so the caller must do that before any
     * ad method.
     */
    public static VivoAdAgent getInstance() {
        if (mInstance == null) {
            mInstance = new VivoAdAgent();
        }
        return mInstance;
    }

    /**
     * Banner manager, created in init().
     */
    private BannerManager mVivoBannerAgent;
    /**
     * 原生广告
     */
    private VivoNativeAdLoader mVivoNativeAgent;

    /**
     * Passes the expired ad to every format manager so whichever one holds it drops it; all seven
     * fields are set only by init(), so calling this earlier throws NullPointerException.
     */
    public void clearTimeOutAd(AdInfo adInfo) {
        mVivoBannerAgent.clearTimeOutAd(adInfo);
        mVivoSplashAgent.clearTimeOutAd(adInfo);
        mVivoNativeAgent.clearTimeOutAd(adInfo);
        mVivoNativeSplashAgent.clearTimeOutAd(adInfo);
        mVivoIconAgent.clearTimeOutAd(adInfo);
        // The interstitial manager takes the expired ad through its cache-removal method instead
        // of clearTimeOutAd.
        mVivoPlaqueAgent.removeAdFromCache(adInfo);
        mVivoVideoAgent.clearTimeOutAd(adInfo);
    }

    private NativeSplashAds mVivoNativeSplashAgent;

    /**
     * Releases a displayed ad through the manager for its type; types with no branch below are
     * ignored.
     */
    public void closeAD(AdInfo adInfo) {
        String type = adInfo.getType();
        Log.i(StringDecoder.decode(new byte[]{}, 31), TAG + StringDecrypt.decrypt2(new byte[]{}, 231) + type + StringDecoder.decode(new byte[]{}, 44) + adInfo.getAdName());
        // 按类型字符串的哈希值匹配广告类型
        int index;
        // Matching is done in two stages: the hash picks a candidate and equals() confirms it, so
        // another string that shares the hash gets -1. For example, a type hashing to 112202875
        // that equals the expected text yields 3 and closes the video ad, while any other text
        // with that hash falls to default and nothing is closed.
        switch (type.hashCode()) {
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 141)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 60)) ? 1 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 78)) ? 4 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 46)) ? 3 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 82)) ? 2 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indexes 1 and 2 are two type strings that both map to the interstitial manager's
        // release.
        switch (index) {
            case 0:
                mVivoBannerAgent.closeBanner(adInfo);
                break;
            case 1:
            case 2:
                mVivoPlaqueAgent.releaseAd(adInfo);
                break;
            case 3:
                mVivoVideoAgent.closeVideo(adInfo);
                break;
            case 4:
                mVivoIconAgent.closeIconAd(adInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 图标广告
     */
    private FloatIconAdManager mVivoIconAgent;

    private InterstitialAdManager mVivoPlaqueAgent;


    /**
     * 开屏广告
     */
    private VivoSplashLoader mVivoSplashAgent;

    /**
     * Offers the touch event to the native splash manager first; the banner manager sees it only
     * when the native splash one returns false.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        if (mVivoNativeSplashAgent.dispatchTouchEvent(ev)) {
            return;
        }
        if (mVivoBannerAgent.dispatchTouchEvent(ev)) {
            return;
        }

    }

    /**
     * 视频广告
     */
    private RewardAdPresenter mVivoVideoAgent;

    /**
     * 初始化广告管理器
     *
     * @return 总是返回 true
     */
    public boolean init() {
        // Each call builds fresh managers, replacing any created earlier, and registers one more
        // set of callbacks.
        mVivoBannerAgent = new BannerManager();
        mVivoNativeAgent = new VivoNativeAdLoader();
        mVivoNativeSplashAgent = new NativeSplashAds();
        mVivoIconAgent = new FloatIconAdManager();
        mVivoSplashAgent = new VivoSplashLoader();
        mVivoPlaqueAgent = new InterstitialAdManager();
        mVivoVideoAgent = new RewardAdPresenter();
        // Each callback acts only when the activity is the one AppSdkManager reports as current,
        // so events from other activities do not pause, resume or destroy the ads.
        AppSdkManager.sharedInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (AppSdkManager.sharedInstance().getCurrentActivity() == activity) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (AppSdkManager.sharedInstance().getCurrentActivity() == activity) {
                    onPause();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (AppSdkManager.sharedInstance().getCurrentActivity() == activity) {
                    onDestroy();
                }
            }
        });
        // Runs when the SDK finishes starting: the pending splash is loaded first, then every
        // queued request is sent through loadAD.
        VivoAdInitializer.getInstance().setInitCallback(new VivoAdInitializer.InitCallback() {
            @Override
            public void onInitSuccess() {
                if (splashParam != null) {
                    // The same type test as openSplash(AdInfo, String): one type goes to the
                    // splash loader without a container, every other type goes to the native
                    // splash manager.
                    if (TextUtils.equals(splashParam.getType(), StringDecoder.decode(new byte[]{}, 235))) {
                        mVivoSplashAgent.loadSplash(splashParam.getPositionId(), splashParam, null);
                    } else {
                        mVivoNativeSplashAgent.loadMsg(splashParam);
                    }
                    splashParam = null;
                }
                Iterator<Map.Entry<String, AdInfo>> it = adParamMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, AdInfo> entry = it.next();
                    AdInfo adInfo = entry.getValue();
                    if (adInfo != null) {
                        loadAD(adInfo);
                    }
                }
                // Emptied after the loop so that a later success callback does not load the same
                // requests again.
                adParamMap.clear();
            }
        });
        return true;
    }

    /**
     * SDK初始化
     */
    public void initSDK(AdConfig adConfig) {
        // Starts the SDK only if it has not already succeeded, using the app id from the config;
        // results arrive through the callback set in init().
        if (!VivoAdInitializer.getInstance().isInitSuccess()) {
            String appId = adConfig.getAppId();
            VivoAdInitializer.getInstance().init(AdPlatform.getInstance().getApplication(), appId);
        }
    }

    /**
     * Prepares an ad without showing it; a null request is ignored.
     */
    public void loadAD(final AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        // Until the SDK is ready, the request is only queued by position id and is loaded later by
        // the init callback.
        if (!VivoAdInitializer.getInstance().isInitSuccess()) {
            Log.i(StringDecoder.decode(new byte[]{}, 229), TAG + StringDecoder.decode(new byte[]{}, 249) + adInfo.getType());
            adParamMap.put(adInfo.getPositionId(), adInfo);
            return;
        }
        String type = adInfo.getType();
        Log.i(StringDecoder.decode(new byte[]{}, 16), TAG + StringDecoder.decode(new byte[]{}, 75) + type);
        // 按类型字符串的哈希值匹配广告类型
        int index;
        // Same hash-then-equals mapping as closeAD, with more types; several type strings share
        // one manager by landing on adjacent indexes.
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 160)) ? 4 : -1;
                break;
            case -1733298371:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 196)) ? 3 : -1;
                break;
            case -1643404568:
                index = type.equals(StringDecoder.decode(new byte[]{}, 209)) ? 6 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 118)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 99)) ? 7 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 81)) ? 0 : -1;
                break;
            case 108417:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 135)) ? 2 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 238)) ? 11 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 217)) ? 9 : -1;
                break;
            case 115328330:
                index = type.equals(StringDecoder.decode(new byte[]{}, 27)) ? 5 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 22)) ? 8 : -1;
                break;
            // Index 10 has no branch in the dispatch switch below, so it reaches default.
            case 2027751386:
                // 该类型不做加载
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 78)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // This type is reported ready at once without contacting any manager: the ad is marked
            // loaded and its listeners are notified, and any real work happens later when it is
            // opened.
            case 0:
                adInfo.markLoaded();
                adInfo.notifyLoaded();
                break;
            case 1:
                mVivoBannerAgent.loadBanner(adInfo);
                break;
            // Three type strings share the native ad loader.
            case 2:
            case 3:
            case 4:
                mVivoNativeAgent.loadAD(adInfo);
                break;
            // Two type strings share the native splash manager.
            case 5:
            case 6:
                mVivoNativeSplashAgent.loadMsg(adInfo);
                break;
            // Two type strings share the interstitial manager, matching indexes 1 and 2 in
            // closeAD.
            case 7:
            case 8:
                mVivoPlaqueAgent.loadAd(adInfo);
                break;
            case 9:
                mVivoVideoAgent.loadVideo(adInfo);
                break;
            // Index 11 goes to the icon manager; index 10 and unknown types do nothing.
            case 11:
                mVivoIconAgent.loadIconAD(adInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Only the video manager can consume the back key; its result tells the caller whether the
     * press was handled.
     */
    public boolean onBackPressed() {
        return mVivoVideoAgent.onBackPressed();
    }

    /**
     * Destroy is forwarded only to the native and icon managers; the others receive no destroy
     * signal from here.
     */
    public void onDestroy() {
        mVivoNativeAgent.onDestroy();
        mVivoIconAgent.onDestroy();
    }

    /**
     * Pause and resume go to the video, splash, native and native splash managers, in the same
     * order in both methods.
     */
    public void onPause() {
        Logger.info(StringDecoder.decode(new byte[]{}, 36), TAG + StringDecoder.decode(new byte[]{}, 213));
        mVivoVideoAgent.onPause();
        mVivoSplashAgent.onPause();
        mVivoNativeAgent.onPause();
        mVivoNativeSplashAgent.onPause();
    }

    public void onResume() {
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 38), TAG + StringDecrypt.decrypt2(new byte[]{}, 180));
        mVivoVideoAgent.onResume();
        mVivoSplashAgent.onResume();
        mVivoNativeAgent.onResume();
        mVivoNativeSplashAgent.onResume();
    }

    /**
     * Shows an ad in the given container, choosing the manager by the same hash-then-equals
     * scheme; unmatched types are ignored.
     */
    public void openAD(AdInfo adInfo, AdContainer adContainer) {
        String type = adInfo.getType();
        Log.i(StringDecoder.decode(new byte[]{}, 39), TAG + StringDecrypt.decrypt2(new byte[]{}, 74) + type + StringDecrypt.decrypt2(new byte[]{}, 23) + adInfo.getAdName());
        // 按类型字符串的哈希值匹配广告类型
        int index;
        switch (type.hashCode()) {
            case -1643404568:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 81)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 43)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 16)) ? 3 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 161)) ? 0 : -1;
                break;
            case 3226745:
                index = type.equals(StringDecoder.decode(new byte[]{}, 40)) ? 6 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecrypt.decrypt2(new byte[]{}, 225)) ? 5 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 118)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            // For this type, loading the splash happens only now, with the container, since loadAD
            // only marks it loaded.
            case 0:
                mVivoSplashAgent.loadSplash(adInfo.getPositionId(), adInfo, adContainer);
                break;
            case 1:
                mVivoNativeSplashAgent.openSplash(adInfo, adContainer);
                break;
            case 2:
                mVivoBannerAgent.openBanner(adInfo, adContainer);
                break;
            case 3:
            case 4:
                mVivoPlaqueAgent.showAd(adInfo, adContainer);
                break;
            case 5:
                mVivoVideoAgent.openVideo(adInfo, adContainer);
                break;
            case 6:
                mVivoIconAgent.openIconAd(adInfo, adContainer);
                break;
            default:
                break;
        }
    }

    /**
     * Without a ready SDK the request is stored, an extra parameter is added to it, and SDK init
     * starts with the request's app id; the splash is then loaded by the init callback. With a
     * ready SDK it is loaded at once. The defmsg argument is not used.
     */
    public void openSplash(AdInfo param, String defmsg) {
        if (!VivoAdInitializer.getInstance().isInitSuccess()) {
            splashParam = param;
            param.putParam(StringDecrypt.decrypt2(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 63));
            VivoAdInitializer.getInstance().init(AdPlatform.getInstance().getApplication(), param.getAppId());
        } else if (TextUtils.equals(param.getType(), StringDecoder.decode(new byte[]{}, 235))) {
            mVivoSplashAgent.loadSplash(param.getPositionId(), param, null);
        } else {
            mVivoNativeSplashAgent.loadMsg(param);
        }
    }


    /**
     * Builds a splash request from plain values: four entries taken from the arguments and two
     * fixed entries, then follows the same wait-for-init or load-now path as the other overload.
     */
    public void openSplash(String posId, String appId, String appName, String type) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecrypt.decrypt2(new byte[]{}, 151), posId);
        paramMap.put(StringDecrypt.decrypt2(new byte[]{}, 242), appId);
        paramMap.put(StringDecoder.decode(new byte[]{}, 228), appName);
        paramMap.put(StringDecrypt.decrypt2(new byte[]{}, 169), type);
        paramMap.put(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 175));
        paramMap.put(StringDecrypt.decrypt2(new byte[]{}, 231), StringDecrypt.decrypt2(new byte[]{}, 139));
        final AdInfo adInfo = new AdInfo(paramMap);
        if (!VivoAdInitializer.getInstance().isInitSuccess()) {
            splashParam = adInfo;
            VivoAdInitializer.getInstance().init(AdPlatform.getInstance().getApplication(), appId);
            return;
        }
        // Compared with String.equals, so a null type throws here once the SDK is ready, whereas
        // the other overload uses TextUtils.equals.
        if (type.equals(StringDecoder.decode(new byte[]{}, 42))) {
            mVivoSplashAgent.loadSplash(posId, adInfo, null);
        } else {
            // Creates the native splash manager if init() has not built one yet, so this path
            // works before init() for this manager.
            if (mVivoNativeSplashAgent == null) {
                mVivoNativeSplashAgent = new NativeSplashAds();
            }
            mVivoNativeSplashAgent.loadMsg(adInfo);
        }
    }
}
