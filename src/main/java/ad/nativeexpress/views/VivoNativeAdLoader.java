/*
 * Loads vivo native ads for an AdInfo, then wraps the app's rendered view in a
 * VivoNativeAdContainer and registers that container with the NativeResponse. The first load
 * within three seconds of init is deferred until that mark. Content, views and AdInfo are kept per
 * ad id in SparseArrays, which the close and timeout handlers clear. Only one video view is
 * tracked at a time and is paused, resumed or released through the lifecycle methods; a lifecycle
 * hook resumes it when the activity that last registered an ad returns to the foreground.
 */
package ad.nativeexpress.views;

import app.ad.manager.AdInfo;
import app.ad.manager.AdManager;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.ads.viewhelper.AdInitTime;
import app.bootstrap.AppSdkManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.util.DeviceOrientation;

import ads.nativead.builder.NativeAdContent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ex.zdbmtr.vivo.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAdLoader {


    /**
     * Keyed by AdInfo.getAdId(); package-private so CloseAdListener can remove entries when an ad
     * closes.
     */
    SparseArray<NativeAdContent> mNativeBeans = new SparseArray<>();
    SparseArray<View> mNativeViews = new SparseArray<>();
    /**
     * Holds AdInfo only for ads registered with a video view, and only clearTimeOutAd removes
     * entries.
     */
    private SparseArray<AdInfo> msgParams = new SparseArray<>();
    private static final String TAG = null;
    /**
     * The first loadAD call sets this to false, so the init delay is considered once per loader.
     */
    private boolean isFirstTime = true;
    private int plaqueWidth = -1;
    /**
     * Only the most recently registered video view is kept, so the pause, resume and release calls
     * act on that view alone.
     */
    private NativeVideoView playingVideoView;
    /**
     * Decided after layout from the class name of the container's first child; onResume reads it
     * to choose whether to pause before starting.
     */
    public boolean isQQVideo;
    /**
     * Activity that was current when the last ad was registered; the resume hook compares against
     * it by identity.
     */
    private Activity currentActivity;

    /**
     * Each constructed loader adds its own lifecycle callback to the application, and only
     * onActivityResumed does any work.
     */
    public VivoNativeAdLoader() {
        Application application = AppSdkManager.sharedInstance().getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Resumes of any other activity are ignored, and nothing happens before the first
                // registerView sets currentActivity.
                if (currentActivity != null && currentActivity == activity) {
                    onResume();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {}

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {}

            @Override
            public void onActivityPaused(@NonNull Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {}

            @Override
            public void onActivityStopped(@NonNull Activity activity) {}
        });
    }

    /**
     * Called from AdRegisterListener; wraps adRoot in a VivoNativeAdContainer and registers the
     * container with the NativeResponse carried by nativeContent. When adRoot has a parent and lp
     * is null, adRoot's own layout params are reused for the container.
     */
    final void registerView(
        final ViewGroup adRoot,
        List<View> clickViews,
        AdInfo param,
        ViewGroup.LayoutParams lp,
        NativeAdContent nativeContent
    ) {
        final NativeResponse nativeResponse = (NativeResponse) nativeContent.getData();
        // Content without a NativeResponse is reported as an error on the AdInfo, and nothing is
        // reparented or registered.
        if (nativeResponse == null) {
            param.reportError(StringDecrypt.decrypt2(new byte[] {}, 111), StringDecoder.decode(new byte[] {}, 214), "", "");
            return;
        }

        // Stored before registration so the lifecycle hook can recognise this activity when it
        // resumes.
        currentActivity = AdManager.getManager().getCurrentActivity();
        VivoNativeAdContainer nativeContainer = new VivoNativeAdContainer(AppSdkManager.sharedInstance().getApplication());

        // With a parent, the container takes adRoot's place; without one, adRoot's children move
        // into the container, and adRoot then holds the container.
        ViewGroup parent = (ViewGroup) adRoot.getParent();
        if (parent != null) {
            if (lp == null) {
                lp = adRoot.getLayoutParams();
            }
            // 在父布局中用广告容器替换adRoot，再把adRoot放进容器
            parent.removeView(adRoot);
            parent.addView(nativeContainer, lp);
            nativeContainer.addView(adRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // 没有父布局时，把adRoot的子View移到广告容器中
            List<View> view = new ArrayList<View>();
            List<ViewGroup.LayoutParams> layoutParams = new ArrayList<>();
            for (int i = 0; i < adRoot.getChildCount(); i++) {
                view.add(adRoot.getChildAt(i));
                layoutParams.add(adRoot.getChildAt(i).getLayoutParams());
            }
            for (int i = 0; i < view.size(); i++) {
                try {
                    View child = view.get(i);
                    adRoot.removeView(child);
                    nativeContainer.addView(child, layoutParams.get(i));
                } catch (Exception e) {
                    Logger.debug(StringDecoder.decode(new byte[] {}, 75), StringDecoder.decode(new byte[] {}, 32) + e.getMessage());
                }
            }
            // The container fills adRoot's width, wraps its height and is centered.
            FrameLayout.LayoutParams textLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLP.gravity = Gravity.CENTER;
            adRoot.addView(nativeContainer, textLP);
        }

        // A video view is looked up only for the render type equal to this constant; every other
        // type registers without media.
        if (nativeContent.getRenderType() == StringDecrypt.decrypt2(new byte[] {}, 143)) {
            // The media view is cast to NativeVideoView, so a media view of another class throws
            // here.
            final NativeVideoView videoView = (NativeVideoView) nativeContent.getMediaView();

            if (videoView != null) {
                playingVideoView = videoView;
                // isQQVideo can only be decided after the SDK has laid out its views inside the
                // container, so the check runs on the first global layout and removes itself to
                // run just once.
                videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View vivoView = nativeContainer.findViewById(R.id.n3x);
                        // If there are no children or the view with id n3x is absent, isQQVideo
                        // keeps its previous value.
                        if (nativeContainer.getChildCount() > 0 && vivoView != null) {
                            // The first child is cast to ViewGroup, so a plain View in that slot
                            // throws inside the layout callback.
                            if (((ViewGroup) nativeContainer.getChildAt(0)).getClass().getName()
                                .contains(StringDecrypt.decrypt2(new byte[] {}, 130))) {
                                VivoNativeAdLoader.this.isQQVideo = true;
                            } else {
                                VivoNativeAdLoader.this.isQQVideo = false;
                            }
                        }
                    }
                });
                msgParams.put(param.getAdId(), param);
                // The video view is passed as the extra argument only when present; the other
                // branches pass the container in both positions.
                nativeResponse.registerView(nativeContainer, nativeContainer, videoView);
            } else {
                nativeResponse.registerView(nativeContainer, nativeContainer);
            }
        } else {
            nativeResponse.registerView(nativeContainer, nativeContainer);
        }
    }

    /**
     * Removes the cached data and view of a timed-out ad.
     */
    public void clearTimeOutAd(AdInfo adInfo) {
        int adId = adInfo.getAdId();
        mNativeBeans.remove(adId);
        msgParams.remove(adId);
        // The view is released through DeviceOrientation before its entry is dropped, because
        // after removal the lookup would return null.
        DeviceOrientation.release(mNativeViews.get(adId));
        mNativeViews.remove(adInfo.getAdId());
    }

    /**
     * On close ad.
     */
    public void closeMsg(AdInfo adInfo) {
        // Stops the single tracked video whichever ad closed, then resets isQQVideo so the next
        // video ad is judged afresh.
        if (null != playingVideoView) {
            playingVideoView.pause();
            playingVideoView.release();
            // Clearing the field turns onPause, onResume and onDestroy into no-ops until another
            // video view is registered.
            playingVideoView = null;

            Logger.info(StringDecoder.decode(new byte[] {}, 32), StringDecrypt.decrypt2(new byte[] {}, 45));
        }
        isQQVideo = false;
    }

    /**
     * Loads an ad; the first load shortly after init is delayed.
     */
    public void loadAD(final AdInfo adInfo) {
        Logger.info(
            StringDecrypt.decrypt2(new byte[] {}, 122),
            StringDecoder.decode(new byte[] {}, 18) + adInfo.getAdId() + StringDecoder.decode(new byte[] {}, 25) + adInfo
                .getAdName()
        );

        if (isFirstTime) {
            Logger.debugTraced(StringDecoder.decode(new byte[] {}, 252), StringDecrypt.decrypt2(new byte[] {}, 207));
            isFirstTime = false;

            // Example: init at t=1000 ms and the first load at t=2200 give sinceInit 1200, so
            // loading waits 1800 ms on the main thread; a gap of 3000 ms or more, or one of zero
            // or below, loads immediately.
            long sinceInit = System.currentTimeMillis() - AdInitTime.getInstance().getInitTime();
            if (sinceInit < 3000 && sinceInit > 0) {
                ThreadUtils.runOnMainThreadDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 96), StringDecoder.decode(new byte[] {}, 66));
                        loadNativeAD(adInfo);
                    }
                }, 3000 - sinceInit);
            } else {
                loadNativeAD(adInfo);
            }
        } else {
            loadNativeAD(adInfo);
        }
    }

    /**
     * to load AD.
     */
    public void loadNativeAD(final AdInfo adInfo) {
        // Returns without loading when the ad's parameter under this key equals this constant;
        // TextUtils.equals also counts two nulls as equal.
        if (TextUtils.equals(adInfo.getParam(StringDecrypt.decrypt2(new byte[] {}, 226)), StringDecrypt.decrypt2(new byte[] {}, 81))) {
            return;
        }

        Logger.info(
            StringDecrypt.decrypt2(new byte[] {}, 22),
            StringDecrypt.decrypt2(new byte[] {}, 116) + adInfo.getAdId() + StringDecoder.decode(new byte[] {}, 45) + adInfo
                .getAdName()
        );

        // Every load builds a new VivoNativeAd for the position id; results come back through a
        // NativeAdLoadListener that keeps this loader and the AdInfo, which AdRegisterListener and
        // CloseAdListener later read.
        final NativeAdParams.Builder builder = new NativeAdParams.Builder(adInfo.getPositionId());

        VivoNativeAd mVivoNativeAd = new VivoNativeAd(
            AppSdkManager.sharedInstance().getCurrentActivity(), builder.build(), new NativeAdLoadListener(this, adInfo));

        mVivoNativeAd.loadAd();
    }

    public void onDestroy() {
        // Releases without pausing first and clears the tracked view; the per-ad maps are left as
        // they are.
        if (playingVideoView != null) {
            playingVideoView.release();
            playingVideoView = null;
            isQQVideo = false;
        }
    }

    public void onPause() {
        // Pauses but keeps the reference, so onResume can restart the same view.
        if (playingVideoView != null) {
            Logger.info(StringDecoder.decode(new byte[] {}, 34), StringDecoder.decode(new byte[] {}, 220));
            playingVideoView.pause();
        }
    }

    public void onResume() {
        if (playingVideoView != null) {
            Logger.info(StringDecoder.decode(new byte[] {}, 172), StringDecoder.decode(new byte[] {}, 255) + isQQVideo);
            try {
                // When isQQVideo is false the view is paused right before start; when true it
                // starts directly. Any failure is printed and swallowed, so resuming never throws
                // to the lifecycle caller.
                if (!isQQVideo) {
                    playingVideoView.pause();
                }
                playingVideoView.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
