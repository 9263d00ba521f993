package ad.nativeexpress.views;

import app.ad.manager.AdInfo;
import app.ad.manager.AdManager;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.ads.viewhelper.AdInitTime;
import app.bootstrap.AppSdkManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.util.toast.DeviceOrientation;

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

public class NativeAdManager {


    SparseArray<NativeAdContent> mNativeBeans = new SparseArray<>();
    SparseArray<View> mNativeViews = new SparseArray<>();
    private SparseArray<AdInfo> msgParams = new SparseArray<>();
    private static final String TAG = null;
    private boolean isFirstTime = true;
    private int plaqueWidth = -1;
    private NativeVideoView tVideoView;
    public boolean isQQVideo;
    private Activity currentActivity;

    public NativeAdManager() {
        Application application = AppSdkManager.sharedInstance().getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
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

    final void registerView(
        final ViewGroup adRoot,
        List<View> clickViews,
        AdInfo param,
        ViewGroup.LayoutParams lp,
        NativeAdContent mNativeAdBean
    ) {
        final NativeResponse mVivoNativeData = (NativeResponse) mNativeAdBean.getData();
        if (mVivoNativeData == null) {
            param.reportError(StringDecrypt.decrypt2(new byte[] {}, 111), StringDecoder.decode(new byte[] {}, 214), "", "");
            return;
        }

        currentActivity = AdManager.getAdManager().getCurrentActivity();
        VivoNativeAdContainer nativeContainer = new VivoNativeAdContainer(AppSdkManager.sharedInstance().getApplication());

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
            FrameLayout.LayoutParams textLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLP.gravity = Gravity.CENTER;
            adRoot.addView(nativeContainer, textLP);
        }

        if (mNativeAdBean.getRenderType() == StringDecrypt.decrypt2(new byte[] {}, 143)) {
            final NativeVideoView videoView = (NativeVideoView) mNativeAdBean.getMediaView();

            if (videoView != null) {
                tVideoView = videoView;
                videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View vivoView = nativeContainer.findViewById(R.id.n3x);
                        if (nativeContainer.getChildCount() > 0 && vivoView != null) {
                            if (((ViewGroup) nativeContainer.getChildAt(0)).getClass().getName()
                                .contains(StringDecrypt.decrypt2(new byte[] {}, 130))) {
                                NativeAdManager.this.isQQVideo = true;
                            } else {
                                NativeAdManager.this.isQQVideo = false;
                            }
                        }
                    }
                });
                msgParams.put(param.getAdId(), param);
                mVivoNativeData.registerView(nativeContainer, nativeContainer, videoView);
            } else {
                mVivoNativeData.registerView(nativeContainer, nativeContainer);
            }
        } else {
            mVivoNativeData.registerView(nativeContainer, nativeContainer);
        }
    }

    /**
     * Removes the cached data and view of a timed-out ad.
     */
    public void clearTimeOutAd(AdInfo mParam) {
        int adposid = mParam.getAdId();
        mNativeBeans.remove(adposid);
        msgParams.remove(adposid);
        DeviceOrientation.release(mNativeViews.get(adposid));
        mNativeViews.remove(mParam.getAdId());
    }

    /**
     * On close ad.
     */
    public void closeMsg(AdInfo oryInfo) {
        if (null != tVideoView) {
            tVideoView.pause();
            tVideoView.release();
            tVideoView = null;

            Logger.info(StringDecoder.decode(new byte[] {}, 32), StringDecrypt.decrypt2(new byte[] {}, 45));
        }
        isQQVideo = false;
    }

    /**
     * Loads an ad; the first load shortly after init is delayed.
     */
    public void loadAD(final AdInfo oryInfo) {
        Logger.info(
            StringDecrypt.decrypt2(new byte[] {}, 122),
            StringDecoder.decode(new byte[] {}, 18) + oryInfo.getAdId() + StringDecoder.decode(new byte[] {}, 25) + oryInfo
                .getAdName()
        );

        if (isFirstTime) {
            Logger.debugTraced(StringDecoder.decode(new byte[] {}, 252), StringDecrypt.decrypt2(new byte[] {}, 207));
            isFirstTime = false;

            long initTime = System.currentTimeMillis() - AdInitTime.getInstance().getInitTime();
            if (initTime < 3000 && initTime > 0) {
                ThreadUtils.runOnMainThreadDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 96), StringDecoder.decode(new byte[] {}, 66));
                        loadNativeAD(oryInfo);
                    }
                }, 3000 - initTime);
            } else {
                loadNativeAD(oryInfo);
            }
        } else {
            loadNativeAD(oryInfo);
        }
    }

    /**
     * to load AD.
     */
    public void loadNativeAD(final AdInfo mAdInfo) {
        if (TextUtils.equals(mAdInfo.getParam(StringDecrypt.decrypt2(new byte[] {}, 226)), StringDecrypt.decrypt2(new byte[] {}, 81))) {
            return;
        }

        Logger.info(
            StringDecrypt.decrypt2(new byte[] {}, 22),
            StringDecrypt.decrypt2(new byte[] {}, 116) + mAdInfo.getAdId() + StringDecoder.decode(new byte[] {}, 45) + mAdInfo
                .getAdName()
        );

        final NativeAdParams.Builder builder = new NativeAdParams.Builder(mAdInfo.getPositionId());

        VivoNativeAd mVivoNativeAd = new VivoNativeAd(
            AppSdkManager.sharedInstance().getCurrentActivity(), builder.build(), new NativeAdLoadListener(this, mAdInfo));

        mVivoNativeAd.loadAd();
    }

    public void onDestroy() {
        if (tVideoView != null) {
            tVideoView.release();
            tVideoView = null;
            isQQVideo = false;
        }
    }

    public void onPause() {
        if (tVideoView != null) {
            Logger.info(StringDecoder.decode(new byte[] {}, 34), StringDecoder.decode(new byte[] {}, 220));
            tVideoView.pause();
        }
    }

    public void onResume() {
        if (tVideoView != null) {
            Logger.info(StringDecoder.decode(new byte[] {}, 172), StringDecoder.decode(new byte[] {}, 255) + isQQVideo);
            try {
                if (!isQQVideo) {
                    tVideoView.pause();
                }
                tVideoView.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
