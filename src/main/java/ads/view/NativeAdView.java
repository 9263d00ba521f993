/*
 * Abstract view that shows one native ad built from the inherited NativeAdContent. loadAd picks
 * the first available visual: a ready media view, then a cached large bitmap, then a bitmap
 * downloaded from getImageUrl. Each success sets contentReady. On download success it also binds
 * clicks through setViewListener and calls reportEvent, which records the show and attaches the
 * view to a container or to the AdManager banner. showAd repeats that binding and reporting, but
 * only once contentReady is true. The remaining helpers build the download-progress text, a
 * fallback image view, the close delay and the source/logo row.
 */
package ads.view;

import app.ad.manager.AdManager;
import app.ad.manager.AdInfo;
import app.ad.manager.AdContainer;
import ads.nativead.builder.AdAction;
import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import app.sdk.util.common.display.DensityUtil;
import app.bitmap.load.BitmapLoader;
import app.assets.Logger;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ex.zdbmtr.vivo.R;

import java.util.List;

public abstract class NativeAdView extends AdBaseView {
    public NativeAdView(@NonNull Context context, NativeAdContent nativeAdContent) {
        this(context, null, nativeAdContent);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdContent nativeAdContent) {
        this(context, attrs, 0, nativeAdContent);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdContent
            nativeAdContent) {
        super(context, attrs, defStyleAttr, nativeAdContent);
        // Loads only when the base reports the ad ready. Passing a null container means a later
        // reportEvent attaches through AdManager instead of a container.
        if (isAdReady()) {
            loadAd(null);
        }
    }


    @Override
    public void loadAd(final AdContainer container) {
        View view = adContent.getMediaView();
        if (view != null) {
            // Android refuses to add a view that already has a parent, so the media view is
            // detached from its old parent before bindView takes it.
            if (view.getParent() != null) {
                ViewGroup vg = (ViewGroup) view.getParent();
                vg.removeView(view);
            }
            contentReady = true;
            // The media-view and cached-bitmap branches draw without calling reportEvent, so
            // showAd must still run for these paths to bind and report.
            bindView(view);
        } else {
            String url = getImageUrl();
            if (adContent.getBigBitmap() != null) {
                contentReady = true;
                drawBitmap(adContent.getBigBitmap());
            } else {
                if (TextUtils.isEmpty(url)) {
                    // An ad id of -1 selects the static AdInfo.report path with a LOAD_FAILED
                    // event. Any other id reports through reportError on this instance.
                    if (adInfo.getAdId() == -1) {
                        AdInfo.report(adInfo.getParam(StringDecoder.decode(new byte[]{}, 118)),
                                AdInfo.SplashEventKeys.LOAD_FAILED, adInfo.getReportData());
                    } else
                        adInfo.reportError(StringDecoder.decode(new byte[]{}, 102),
                                StringDecrypt.decrypt2(new byte[]{}, 85), "", "");
                } else {
                    // Loads asynchronously, and the callbacks check adInfo for null before
                    // reporting anything.
                    loadImage(url, new BitmapLoader.AdLoadCallback() {
                        @Override
                        public void onFailure(String url, String msg) {
                            if (adInfo == null) {
                                Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 97),
                                        StringDecrypt.decrypt2(new byte[]{}, 90));
                                return;
                            }
                            if (adInfo.getAdId() == -1) {
                                AdInfo.report(adInfo.getParam(StringDecoder.decode(new byte[]{}, 220)),
                                        AdInfo.SplashEventKeys.LOAD_FAILED, adInfo.getReportData());
                            } else
                                adInfo.reportError(StringDecoder.decode(new byte[]{}, 165), msg, "", "");
                        }

                        @Override
                        public void onSuccess(String url, Bitmap bitmap) {
                            if (adInfo == null) {
                                Logger.debug(StringDecoder.decode(new byte[]{}, 222),
                                        StringDecoder.decode(new byte[]{}, 243));
                                return;
                            }
                            // A null or recycled bitmap is reported and dropped. contentReady
                            // stays false, so a later showAd does nothing.
                            if (bitmap == null) {
                                adInfo.reportError(StringDecoder.decode(new byte[]{}, 147),
                                        StringDecrypt.decrypt2(new byte[]{}, 249), "", "");
                                return;
                            }
                            if (bitmap.isRecycled()) {
                                adInfo.reportError(StringDecoder.decode(new byte[]{}, 127),
                                        StringDecoder.decode(new byte[]{}, 23), "", "");
                                return;
                            }
                            // Caches the bitmap so a repeated loadAd takes the getBigBitmap branch
                            // and skips the download.
                            adContent.setBigBitmap(bitmap);
                            contentReady = true;
                            drawBitmap(bitmap);
                            // Binding and reporting here mirror showAd, so a successful download
                            // displays and reports the ad straight away.
                            if (binderBuilder != null) {
                                setViewListener(binderBuilder.build());
                            }
                            reportEvent(container, getAdLayer());
                        }
                    });
                }
            }
        }
    }



    /**
     * Replaces the content's download listener. Every update is skipped when downloadPb is null.
     * Progress is shown between two fixed strings, and a failure restores the button text only
     * when it is non-empty.
     */
    public void bindDownloadListener(final TextView downloadPb) {
        adContent.setDownloadListener(new AdAction.DownloadListener() {
            @Override
            public void downloadActive(int progress) {
                if (downloadPb != null) {
                    downloadPb.setText(StringDecoder.decode(new byte[]{}, 185) + progress
                            + StringDecrypt.decrypt2(new byte[]{}, 18));
                }
            }

            @Override
            public void downloadFailed(int errorCode, String message) {
                if (downloadPb != null && !TextUtils.isEmpty(adContent.getButtonText())) {
                    downloadPb.setText(adContent.getButtonText());
                }
            }

            @Override
            public void downloadFinished() {
                if (downloadPb != null) {
                    downloadPb.setText(StringDecoder.decode(new byte[]{}, 140));
                }
            }

            @Override
            public void appInstalled() {
                if (downloadPb != null) {
                    downloadPb.setText(StringDecoder.decode(new byte[]{}, 105));
                }
            }
        });
    }



    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Tags the view with a fixed value. With no bitmap, a solid background colour fills the
        // view instead.
        imageView.setTag(StringDecrypt.decrypt2(new byte[]{}, 56));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 119)));
        }
        return imageView;
    }



    public int getCloseDelay(AdInfo sessionInfo) {
        // A negative config value falls back to 1000. For example, -1 gives 1000, while 0 and 3000
        // are returned unchanged.
        int interval = sessionInfo.getInt(StringDecrypt.decrypt2(new byte[]{}, 143));
        return interval < 0 ? 1000 : interval;
    }


    // Tries both registerView overloads; a failure of either is only logged.
    @Override
    public void setViewListener(NativeAdBinder binder) {
        try {
            // This overload needs the root's layout params to be FrameLayout.LayoutParams. Any
            // other type throws ClassCastException, which the catch only logs.
            adContent.registerView(binder, childViews, (FrameLayout.LayoutParams) binder.getRootView()
                    .getLayoutParams());
        } catch (Exception e) {
            Logger.debugThrowable(StringDecrypt.decrypt2(new byte[]{}, 119),
                    StringDecrypt.decrypt2(new byte[]{}, 55), e);
        }
        try {
            // This overload instead casts the root view itself to ViewGroup and passes its params
            // as they are.
            adContent.registerView((ViewGroup) binder.getRootView(), childViews,
                    binder.getRootView().getLayoutParams());
        } catch (Exception e) {
            Logger.debugThrowable(StringDecoder.decode(new byte[]{}, 59),
                    StringDecrypt.decrypt2(new byte[]{}, 0), e);
        }
    }

    public void loadImage(String url, BitmapLoader.AdLoadCallback adLoadListener) {
        // Delegates to the shared BitmapLoader instance, using this view's context.
        BitmapLoader.getInstance().load(getContext(), url, adLoadListener);
    }


    @Override
    public void reportEvent(final AdContainer container, String adLayer) {
        if (adInfo != null) {
            // Records the show time and cancels the pending timeout before any report is sent.
            adInfo.recordShowTime();
            adInfo.cancelTimeout();
            if (adInfo.getAdId() == -1) {
                AdInfo.report(adInfo.getParam(StringDecoder.decode(new byte[]{}, 180)),
                        AdInfo.SplashEventKeys.SHOWN, adInfo.getReportData());
            } else {
                // markShown runs only when none of the four params equals its fixed value,
                // compared case-insensitively. A match on any one of them skips it.
                if (!StringDecoder.decode(new byte[]{}, 44).equalsIgnoreCase(adInfo.getParam
                        (StringDecoder.decode(new byte[]{}, 57))) &&
                        !StringDecrypt.decrypt2(new byte[]{}, 204).equalsIgnoreCase(
                                adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 2))) &&
                        !StringDecrypt.decrypt2(new byte[]{}, 205).equalsIgnoreCase(
                                adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 122))) &&
                        !StringDecrypt.decrypt2(new byte[]{}, 82).equalsIgnoreCase(
                                adInfo.getParam(StringDecoder.decode(new byte[]{}, 155)))) {
                    adInfo.markShown();
                }
            }
        }
        try {
            // Without a container the view goes to AdManager as a banner. Any exception while
            // attaching is logged rather than thrown.
            if (container != null) {
                container.addADView(this, adLayer);
            } else {
                AdManager.getManager().addBanner(this, adLayer);
            }
        } catch (Exception e) {
            Logger.debugThrowable(StringDecrypt.decrypt2(new byte[]{}, 137),
                    StringDecrypt.decrypt2(new byte[]{}, 182), e);
        }
    }

    public String getImageUrl() {
        if (adContent != null) {
            List<String> imgUrlList = adContent.getImageList();
            // Returns the first non-empty image URL. A null, empty or all-blank list falls back to
            // the icon URL, which may itself be empty and then makes loadAd report an error. Null
            // is returned only when adContent is null.
            if (imgUrlList != null && imgUrlList.size() > 0) {
                for (String imgUrl : imgUrlList) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        return imgUrl;
                    }
                }
            }
            return adContent.getIconUrl();
        }
        return null;
    }


    @Override
    public void showAd(AdContainer container) {

        // Does nothing until some branch of loadAd has drawn content.
        if (contentReady) {
            if (binderBuilder != null) {
                setViewListener(binderBuilder.build());
            }
            reportEvent(container, getAdLayer());
        }
    }


    public void addSourceAndLogo(LinearLayout rootView) {
        if (adContent == null) {
            return;
        }
        // The source label is added only when a source text exists. The logo below is always
        // added, whether or not the label is.
        if (!TextUtils.isEmpty(adContent.getAdSource())) {
            TextView tv = new TextView(getContext());
            tv.setId(R.id.tv_source);
            tv.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt2(new byte[]{}, 204)));
            tv.setText(adContent.getAdSource());
            tv.setPadding(DensityUtil.dp2px(getContext(), 5), 0, DensityUtil.dp2px(getContext(), 5), 0);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(10);
            tv.setText(adContent.getAdSource());
            rootView.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                    .LayoutParams.WRAP_CONTENT));
        }
        int h = DensityUtil.dp2px(getContext(), 15);
        ImageView iv = new ImageView(getContext());
        int w;
        if (adContent.getAdLogo() != null) {
            // Keeps the logo's aspect ratio at a fixed height. For example, h = 45 px and a 120×40
            // logo give 45 * 120 / 40 = 135 px. The multiply happens before the integer division,
            // so less precision is lost.
            w = h * adContent.getAdLogo().getWidth() / adContent.getAdLogo().getHeight();
            iv.setImageBitmap(adContent.getAdLogo());
        } else {
            // Without a supplied logo, the default drawable gets a fixed width of 30 dp.
            w = DensityUtil.dp2px(getContext(), 30);
            iv.setImageResource(R.drawable.ic_ad_logo_default);
        }
        iv.setId(R.id.iv_ad_logo);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, DensityUtil.dp2px(getContext(), 15));
        // The 10 dp left margin separates the logo from the source label when one was added.
        lp.leftMargin = DensityUtil.dp2px(getContext(), 10);
        rootView.addView(iv, lp);
    }
}
