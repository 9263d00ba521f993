/*
 * Native ad view base built on FrameLayout. The constructor stores the content and calls the
 * subclass hook initAd only when that content carries ad info. show checks that ad info exists and
 * that the view is not already attached, then hands off to showAd. close calls release(1), which
 * cancels the animation, frees child views, notifies the close listener, reports, marks the info
 * closed and destroys the content. onClick asks the proxy to close the ad by its id after a delay.
 */
package ads.view;

import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import app.ad.manager.AdContainer;
import app.ad.manager.NativeAdProxy;
import app.ad.manager.AdInfo;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.util.DeviceOrientation;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告view基类
 */
public abstract class AdBaseView extends FrameLayout implements AdViewControl {
    /**
     * Tracked extra views; the constructor always creates this list, and every release empties it.
     */
    public List<View> childViews;
    public boolean contentReady;
    /**
     * Set through setAdListener; release(1) calls onClose on it once and then drops it.
     */
    public AdCloseListener adListener;
    public NativeAdContent adContent;
    public Bitmap bitmap;
    /**
     * Any release cancels this and clears it, so an animation never runs on a torn-down view.
     */
    public Animator animator;
    /**
     * Taken from adContent in the constructor; while it is null, show does nothing and release(1)
     * skips reporting.
     */
    public AdInfo adInfo;
    public List<AdInfo> adItems;
    public List<NativeAdContent> adEntries;
    public NativeAdBinder.Builder binderBuilder;

    public abstract void setViewListener(final NativeAdBinder binder);

    /**
     * Called from the base constructor, so it runs before the subclass constructor body and its
     * field initializers; adContent and adInfo are already set.
     */
    public abstract void initAd();

    /**
     * Reached only through show, once adInfo is non-null and the view has no parent.
     */
    public abstract void showAd(AdContainer container);

    public abstract void loadAd(AdContainer container);

    public abstract boolean isAdReady();

    public abstract String getAdLayer();

    public abstract void bindView(View nativeAdView);

    public abstract void reportEvent(AdContainer container, String adLayer);

    public abstract void drawBitmap(Bitmap bitmap);

    public AdBaseView(@NonNull Context context, NativeAdContent adContent) {
        this(context, null, adContent);
    }

    public AdBaseView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdContent adContent) {
        this(context, attrs, 0, adContent);
    }

    /**
     * childViews is created before the early return, so release can clear it even when no ad info
     * was given.
     */
    public AdBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdContent adContent) {
        super(context, attrs, defStyleAttr);
        childViews = new ArrayList<>();
        this.adContent = adContent;
        // Content without ad info is still kept, but initAd is skipped and adInfo stays null.
        if (adContent == null || adContent.getAdInfo() == null) {
            return;
        }

        this.adContent = adContent;
        adInfo = adContent.getAdInfo();
        initAd();
    }

    /**
     * 释放资源
     */
    public void release(int type) {
        //释放动画
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            Logger.debugThrowable(StringDecrypt.decrypt2(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 188), e);
        }
        // These three steps share one try block, so an exception in an earlier step skips the
        // later ones.
        try {
            //移除子集view
            removeAllViews();
            //kill native view
            DeviceOrientation.release(this);
            //清除其他dom
            childViews.clear();
        } catch (Exception e) {
            Logger.debugThrowable(StringDecoder.decode(new byte[]{}, 105), StringDecrypt.decrypt2(new byte[]{}, 101), e);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
        // Only type 1, which close uses, tears down the listener, reporting, info and content;
        // other types only free the animation, views and bitmap.
        if (type == 1) {
            //关闭
            try {
                // The listener is called before reporting, so it still runs if a report throws.
                if (adListener != null) {
                    adListener.onClose();
                }
                if (adInfo != null) {
                    //上报
                    if (adInfo.getAdId() != -1) {
                        adInfo.reportNativeAd();
                    } else {
                        AdInfo.report(adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 121)), AdInfo.SplashEventKeys.EVENT_ONE, adInfo.getReportData());
                        AdInfo.report(adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 204)), AdInfo.SplashEventKeys.EVENT_TWO, adInfo.getReportData());
                        AdInfo.report(adInfo.getParam(StringDecoder.decode(new byte[]{}, 199)), AdInfo.SplashEventKeys.EVENT_THREE, adInfo.getReportData());
                    }
                    // This runs after reporting in the same try block, so a reporting exception
                    // skips it.
                    adInfo.markClosed();
                }
            } catch (Exception e) {
                Logger.debugThrowable(StringDecrypt.decrypt2(new byte[]{}, 47), StringDecrypt.decrypt2(new byte[]{}, 120), e);
            }

            // This block is separate from the one above, so the content is destroyed even if
            // notification or reporting failed.
            try {
                if (adContent != null) {
                    adContent.destroy();
                    adContent = null;
                }
                // After a successful pass, a second release(1) has nothing left to notify, report
                // or destroy.
                adListener = null;
                binderBuilder = null;
                adInfo = null;
            } catch (Exception e) {
                Logger.debugThrowable(StringDecrypt.decrypt2(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 181), e);
            }
        }
    }

    @Override
    public void setAdListener(AdCloseListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 展示
     */
    @Override
    public void show(AdContainer param) {
        if (adInfo == null) {
            Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 20), StringDecrypt.decrypt2(new byte[]{}, 16));
            return;
        }
        // Android will not add a view that already has a parent to another container, so this case
        // reports an error and does not show.
        if (getParent() != null) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 202) + this);
            adInfo.reportError(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 170), "", "");
            return;
        }
        showAd(param);
    }

    @Override
    public void close() {
        release(1);
    }

    @Override
    public void onClick() {
        //延迟关闭原生广告
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 500 ms after the click and reads adInfo only then; if
                // release(1) has cleared it, nothing is closed.
                try {
                    if (adInfo != null) {
                        NativeAdProxy.getInstance().closeNativeAdById(adInfo.getAdId());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 222) + e);
                }
            }
        }, 500L);
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching only calls super and does not release; cleanup needs close or release.
        super.onDetachedFromWindow();
    }
}
