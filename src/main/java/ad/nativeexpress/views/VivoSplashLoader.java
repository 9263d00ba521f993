/*
 * Loads a vivo unified splash ad and keeps the views it delivers, so they can be shown at once or
 * later and then removed. loadSplash is the entry point. On its first call it may postpone the
 * fetch until three seconds have passed since ad initialization, and then fetchSplashAD builds the
 * request and registers a listener. The listener passes a ready view to openAd and reports show,
 * click and error to the AdInfo. On failure, time-over or skip it calls closeAd, which empties the
 * managed container. A missing AdInfo or an id of -1 takes a separate path that logs
 * position-level events and uses the shared mAdView field instead of the per-id map.
 */
package ad.nativeexpress.views;

import app.ads.viewhelper.AdInitTime;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.ad.manager.AdManager;
import app.links.xml.SplashConfig;
import app.bootstrap.AppSdkManager;
import app.util.DeviceOrientation;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class VivoSplashLoader {

  private static final String TAG  = null;
  /**
   * Only the first loadSplash call checks the start-up delay; the flag is cleared before the
   * check, so every later call fetches immediately.
   */
  private              boolean isFirstTime = true;

  private UnifiedVivoSplashAd vivoSplashAd;
  private View             mAdView;
  /**
   * Maps ad id to the view delivered by onAdReady; entries are added there and removed in closeAd.
   */
  private SparseArray<View> mAdViewArray = new SparseArray<>();

  /**
   * For a valid ad id, drops its stored view and marks the AdInfo closed; otherwise logs a no-info
   * event for the position. In both cases the managed container is emptied and mAdView reset to
   * null, so a later openAd with no container has nothing to add.
   */
  private void closeAd(String posId, AdInfo adInfo){
    Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{},188), StringDecrypt.decrypt2(new byte[]{}, 54));
    if(adInfo != null && adInfo.getAdId() != -1){
      mAdView = mAdViewArray.get(adInfo.getAdId());
      mAdViewArray.remove(adInfo.getAdId());
      adInfo.markClosed();
    } else {
      AdInfo.logEvent(StringDecoder.decode(new byte[]{}, 76), AdInfo.SplashEventKeys.noInfoEvent, posId);
    }
    AdManager.getManager().getOrCreateContainer(StringDecrypt.decrypt2(new byte[]{}, 76)).removeAllViews();
    mAdView = null;
  }

  /**
   * With no valid AdInfo, a view from SplashConfig is first added full-size to the managed
   * container, so the screen is filled while the ad loads.
   */
  private void fetchSplashAD(Activity activity, String posId, final AdInfo adInfo, final AdContainer container) {
    if(adInfo == null || adInfo.getAdId() == -1){
      View rootView = SplashConfig.getInstance().createView(activity, SplashConfig.getInstance().getPosId());
      AdManager.getManager().getOrCreateContainer(StringDecrypt.decrypt2(new byte[]{}, 86)).addView(rootView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 108), StringDecoder.decode(new byte[]{},172) + (adInfo != null ? adInfo.getAdId() : -1));
    AdParams.Builder builder = new AdParams.Builder(posId);
    builder.setFetchTimeout(3000);

    // Orientation follows the activity at fetch time: 2 is passed for landscape and 1 for
    // portrait.
    if(!DeviceOrientation.isPortrait(activity)){
      builder.setSplashOrientation(2);
    }else{
      builder.setSplashOrientation(1);
    }

    // Each callback tests the same condition, adInfo non-null with an id other than -1, to choose
    // between per-ad reporting and position-level event logging.
    vivoSplashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
      @Override
      public void onAdReady(View view) {
        Logger.debugTraced(StringDecoder.decode(new byte[]{},217), StringDecrypt.decrypt2(new byte[]{}, 178));
        if(adInfo != null && adInfo.getAdId() != -1){
          // The view is stored before notifyLoaded and openAd run, so openSplash can find it by id
          // afterwards.
          mAdViewArray.put(adInfo.getAdId(), view);
          adInfo.notifyLoaded();
          openAd(view, adInfo, container);
        } else {
          // With no valid AdInfo the view goes into mAdView and openAd gets a null container,
          // which makes it add mAdView straight to the managed container.
          mAdView = view;
          AdInfo.logEvent(StringDecrypt.decrypt2(new byte[]{}, 55), AdInfo.SplashEventKeys.upgradeEnabled, posId);
          openAd(view, adInfo, null);
        }
      }

      @Override
      public void onAdShow() {
        Logger.debugTraced(StringDecoder.decode(new byte[]{},54), StringDecrypt.decrypt2(new byte[]{}, 150));
        if(adInfo != null && adInfo.getAdId() != -1){
          adInfo.markShown();
        } else {
          AdInfo.logEvent(StringDecoder.decode(new byte[]{},229), AdInfo.SplashEventKeys.queueLimit, posId);
        }
      }

      @Override
      public void onAdClick() {
        Logger.debugTraced(StringDecoder.decode(new byte[]{},58), StringDecoder.decode(new byte[]{},20));
        if(adInfo != null && adInfo.getAdId() != -1){
          adInfo.notifyClick();
        } else {
          AdInfo.logEvent(StringDecrypt.decrypt2(new byte[]{}, 4), AdInfo.SplashEventKeys.splashUrl, posId);
        }
      }

      @Override
      public void onAdFailed(VivoAdError vivoAdError) {
        Logger.debugTraced(StringDecoder.decode(new byte[]{},143), StringDecrypt.decrypt2(new byte[]{}, 197) + vivoAdError.getCode() + StringDecoder.decode(new byte[]{},25) + vivoAdError.getMsg());
        if(adInfo != null && adInfo.getAdId() != -1){
          // The numeric error code is turned into a string by concatenation with an empty string.
          adInfo.reportError(StringDecrypt.decrypt2(new byte[]{}, 198), "", vivoAdError.getCode() + "", vivoAdError.getMsg());
        } else {
          AdInfo.logEvent(StringDecrypt.decrypt2(new byte[]{}, 124), AdInfo.SplashEventKeys.loadLimit, posId);
        }
        // Failure, time-over and skip all end in closeAd, so the container is cleared whichever
        // way the ad ends.
        closeAd(posId, adInfo);
      }

      @Override
      public void onAdTimeOver() {
        Logger.debugTraced(StringDecoder.decode(new byte[]{},66), StringDecoder.decode(new byte[]{},41));
        if(adInfo != null && adInfo.getAdId() != -1){
          adInfo.markClosed();
        } else {
          AdInfo.logEvent(StringDecrypt.decrypt2(new byte[]{}, 144), AdInfo.SplashEventKeys.autoStart, posId);
          AdInfo.logEvent(StringDecoder.decode(new byte[]{},213), AdInfo.SplashEventKeys.debugEnabled, posId);
        }
        closeAd(posId, adInfo);
      }

      @Override
      public void onAdSkip() {
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 4), StringDecrypt.decrypt2(new byte[]{}, 237));
        if(adInfo != null && adInfo.getAdId() != -1){
          adInfo.markClosed();
        } else {
          AdInfo.logEvent(StringDecrypt.decrypt2(new byte[]{}, 183), AdInfo.SplashEventKeys.autoStart, posId);
          AdInfo.logEvent(StringDecrypt.decrypt2(new byte[]{}, 127), AdInfo.SplashEventKeys.debugEnabled, posId);
        }
        closeAd(posId, adInfo);
      }
    }, builder.build());

    vivoSplashAd.loadAd();
  }

  /**
   * Clears the managed container first. It then either hands adView to the given container, or,
   * when adInfo or container is null, adds mAdView full-size instead and ignores adView. If
   * neither is possible it only logs.
   */
  private void openAd(View adView, final AdInfo adInfo, AdContainer container) {
    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 226) + (adInfo != null ? adInfo.getAdId() : -1));
    AdManager.getManager().getOrCreateContainer(StringDecoder.decode(new byte[]{}, 58)).removeAllViews();
    if (adInfo != null && container != null) {
      container.addADView(adView, StringDecrypt.decrypt2(new byte[]{}, 239));
    } else if (mAdView != null) {
      try {
        AdManager.getManager().getOrCreateContainer(StringDecoder.decode(new byte[]{}, 128)).addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Logger.info(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 61));
    }
  }

  public void loadSplash(final String posId, final AdInfo adInfo, final AdContainer container) {
    if (isFirstTime) {
      Logger.debugTraced(StringDecoder.decode(new byte[]{},172), StringDecoder.decode(new byte[]{},84));
      isFirstTime = false;
      // Delay the first splash until three seconds have passed since initialization
      long timeLimit = 3;
      // Example: a call 1200 ms after init gives sinceInit 1200, below 3000, so the fetch runs
      // after 1800 ms. A value of 0, below 0, or 3000 and above fetches at once.
      long sinceInit = System.currentTimeMillis() - AdInitTime.getInstance().getInitTime();
      if (sinceInit < timeLimit * 1000 && sinceInit > 0) {
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
          @Override
          public void run() {
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{},192), StringDecrypt.decrypt2(new byte[]{},76));
            // The current activity is read when the delay ends, not when loadSplash was called.
            fetchSplashAD(AppSdkManager.sharedInstance().getCurrentActivity(), posId, adInfo, container);
          }
        }, timeLimit * 1000 - sinceInit);
        return;
      }
    }
    fetchSplashAD(AppSdkManager.sharedInstance().getCurrentActivity(), posId, adInfo, container);
  }

  public void onResume() {

  }
  public void onPause() {

  }

  public void openSplash(AdInfo adInfo, AdContainer container) {
    // adInfo must not be null here. A view is found only if onAdReady stored it and closeAd has
    // not yet removed it; otherwise an error is reported to the AdInfo instead.
    View view = mAdViewArray.get(adInfo.getAdId());
    if (view != null) {
      openAd(view, adInfo, container);
    } else {
      adInfo.reportError(StringDecoder.decode(new byte[]{},95), StringDecrypt.decrypt2(new byte[]{}, 170), "", "");
    }
  }

  public void clearTimeOutAd(AdInfo adInfo) {

  }
}
