/*
 * Builds a full-screen splash ad on top of NativeAdView. initAd inflates one of two layouts chosen
 * by the splash style setting and registers the title, description, media container, button and
 * logo-bar ids in a NativeAdBinder.Builder. It then fills the texts from the ad content and
 * attaches the inflated tree to this view. Media arrives either through bindView, which places a
 * supplied view over an image loaded from the ad's URL, or through drawBitmap, which places a
 * ready bitmap; both add the bottom logo bar into the media container. A four-second timer started
 * in reportEvent shows the seconds left on the close view and calls close when it ends, and close
 * cancels it.
 */
package ads.nativead.view;

import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.assets.Logger;
import app.bitmap.load.BitmapLoader;
import app.links.xml.SplashConfig;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.app.vivo.R;
import com.welvatia.LoadingView;
import com.widget.ImageContainerLayout;

/**
 * 开屏广告视图
 */
public class SplashAdView extends NativeAdView {
    public TextView closeView;//关闭按钮
    /**
     * Media container; its sizing mode depends on the splash style, and bindView or drawBitmap add
     * the ad content into it.
     */
    public ImageContainerLayout adContainer;
    /**
     * Created in code rather than in the layout; its id is registered as the logo container, and
     * it joins the view tree only when bindView or drawBitmap adds it to adContainer.
     */
    public LinearLayout bottomBar;

    /**
     * Created in initAd, started by reportEvent and cancelled by close; it stays null until initAd
     * has run.
     */
    public CountDownTimer countDownTimer;


    public SplashAdView(Context context, NativeAdContent data) {
        super(context, data);
    }

    /**
     * Set in initAd; bindAppInfo looks its views up here, so it must be inflated first.
     */
    public ViewGroup rootView;

    @Override
    public String getAdLayer() {
        // Uses the same decode call that initAd uses for the fallback title.
        return StringDecoder.decode(new byte[]{}, 50);
    }

    @Override
    public void initAd() {
        // Style 0 selects splash_ad_layout with MODE_HEIGHT, and any other value selects
        // splash_ad_layout_alt with MODE_WIDTH.
        int styleType = SplashConfig.getInstance().getSplashStyle();
        if (styleType == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.splash_ad_layout, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.splash_ad_layout_alt, null);
        }
        TextView titleView = rootView.findViewById(R.id.title_text);
        closeView = rootView.findViewById(R.id.close_view);
        adContainer = rootView.findViewById(R.id.ad_container);
        TextView descView = rootView.findViewById(R.id.desc_text);
        LoadingView loadingView = rootView.findViewById(R.id.loading_view);
        // Gives the loading view's centre text the button_text id, so the button id registered
        // below resolves to this text inside the loading view.
        loadingView.getCenterText().setId(R.id.button_text);
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setId(R.id.bottom_bar);

        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(rootView);
        builder.setButtonId(R.id.button_text);
        builder.setTitleId(R.id.title_text);
        builder.setDescId(R.id.desc_text);
        builder.setMediaContainerId(R.id.ad_container);
        builder.setLogoContainerId(R.id.bottom_bar);
        // Hands the configured builder to the inherited binderBuilder field.
        binderBuilder = builder;
        if (styleType == 0) {
            adContainer.setMode(ImageContainerLayout.MODE_HEIGHT);
        } else {
            adContainer.setMode(ImageContainerLayout.MODE_WIDTH);
        }
        // Runs for 4000 ms and ticks every 100 ms; the close view stays unchanged until the first
        // tick.
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 to the whole seconds rounds up, so 3999 to 3000 ms shows 4 and 999 to 1
                // ms shows 1. The sec < 4 test skips a tick at exactly 4000 ms, which would
                // otherwise show 5.
                long sec = millisUntilFinished / 1000;
                if (closeView != null && sec < 4) {
                    closeView.setVisibility(VISIBLE);
                    closeView.setText(StringDecrypt.decrypt2(new byte[]{}, 214) + (sec + 1) + StringDecrypt.decrypt2(new byte[]{}, 69));
                }
            }

            @Override
            public void onFinish() {
                // close also cancels this timer before delegating to the base class.
                close();
            }
        };

        // The bottom line is reset to white with no padding or margins. The cast assumes its
        // parent in both layouts is a FrameLayout; any other parent would throw a
        // ClassCastException.
        View bottomVerticalLineView = rootView.findViewById(R.id.bottom_line);
        bottomVerticalLineView.setBackgroundColor(Color.WHITE);

        bottomVerticalLineView.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams bottomVerticalLineLayoutParams = (FrameLayout.LayoutParams) bottomVerticalLineView.getLayoutParams();
        bottomVerticalLineLayoutParams.setMargins(0, 0, 0, 0);
        bottomVerticalLineView.setLayoutParams(bottomVerticalLineLayoutParams);

        // Registered before the null-content check, so the line is listed even when there is no ad
        // content.
        childViews.add(bottomVerticalLineView);

        // Without content, the method returns before the texts, listeners and addView run, so
        // rootView is never attached and the close view gets no click listener.
        if (adContent == null) {
            return;
        }
        if (null != loadingView) {
            loadingView.setInnerColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 236)));
            loadingView.setRingColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 71)));
        }

        // The title and button text fall back to decoded defaults, while the description has no
        // fallback.
        String titleStr = "";
        String descStr = "";
        String titleBtn = "";
        if (!TextUtils.isEmpty(adContent.getDesc())) {
            descStr = adContent.getDesc();
        }
        if (!TextUtils.isEmpty(adContent.getTitle())) {
            titleStr = adContent.getTitle();
        } else {
            titleStr = StringDecoder.decode(new byte[]{}, 50);
        }
        if (!TextUtils.isEmpty(adContent.getButtonText())) {
            titleBtn = adContent.getButtonText();
        } else {
            titleBtn = StringDecoder.decode(new byte[]{}, 243);
        }

        if (null != titleView && !TextUtils.isEmpty(titleStr)) {
            titleView.setText(titleStr);
        }
        // The description view shows the description if there is one, or else the title; when both
        // are empty it keeps the layout's own visibility and text.
        if (!TextUtils.isEmpty(descStr) || !TextUtils.isEmpty(titleStr)) {
            String exhibitionDesc = TextUtils.isEmpty(descStr) ? titleStr : descStr;
            descView.setVisibility(VISIBLE);
            descView.setText(exhibitionDesc);
        }


        // These two are registered only when content exists, unlike the bottom line above.
        childViews.add(adContainer);
        childViews.add(loadingView);


        loadingView.getCenterText().setText(titleBtn);

        // Both calls need rootView and closeView, which are assigned earlier in this method.
        bindAppInfo();
        bindListeners(loadingView);

        Logger.info(StringDecoder.decode(new byte[]{}, 209), StringDecrypt.decrypt2(new byte[]{}, 194));


        // The inflated tree fills this view in both width and height.
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(rootView, rootLayoutParams);

    }

    @Override
    public void reportEvent(AdContainer container, String adLayer) {
        // The countdown starts only once reportEvent runs, not when the view is built.
        super.reportEvent(container, adLayer);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void bindView(View view) {
        // The supplied view is centred, matches the container's width and sits in a container
        // fixed at a 4:3 ratio (1.3333334 is 4/3). setupImageContainer with a null bitmap first
        // adds the URL image and its shade, so this view is drawn above them.
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        contentLayoutParams.gravity = Gravity.CENTER;
        adContainer.setRatio(1.3333334f);
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 30), StringDecrypt.decrypt2(new byte[]{}, 62) + 1.3333334f);
        setupImageContainer(adContainer, null);
        adContainer.addView(view, contentLayoutParams);

        // Added last, so the logo bar sits above the media at the bottom-right corner.
        FrameLayout.LayoutParams bottomBarParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomBarParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        adContainer.addView(bottomBar, bottomBarParams);
        addSourceAndLogo(bottomBar);
    }

    @Override
    public boolean isAdReady() {
        // Always reports ready; as a side effect it makes this view fill its parent, centred.
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        rootLayoutParams.gravity = Gravity.CENTER;
        SplashAdView.this.setLayoutParams(rootLayoutParams);
        return true;
    }

    @Override
    public void drawBitmap(Bitmap bitmap) {
        // A null bitmap fails the ad when its id is not -1, and otherwise only reports
        // BITMAP_EMPTY. It then clears contentReady and adds no views.
        if (null == bitmap) {

            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 125), StringDecrypt.decrypt2(new byte[]{}, 198));
            if (adInfo.getAdId() != -1) {
                adInfo.fail(StringDecoder.decode(new byte[]{}, 15), "");
            } else {
                AdInfo.report(adInfo.getParam(StringDecoder.decode(new byte[]{}, 120)), AdInfo.SplashEventKeys.BITMAP_EMPTY, adInfo.getReportData());
            }
            contentReady = false;
            return;
        }
        ImageView splashImageView = new ImageView(getContext());
        splashImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        splashImageView.setImageBitmap(bitmap);
        splashImageView.setId(R.id.splash_image);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams splashImageViewLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        splashImageViewLayoutParams.gravity = Gravity.CENTER;
        // Images under 150 px on either side keep their own size and are centred instead of
        // filling the container, so a 120x300 bitmap shows at 120x300 px.
        if (width < 150 || height < 150) {
            splashImageViewLayoutParams.width = width;
            splashImageViewLayoutParams.height = height;
        }

        // Landscape bitmaps set the container ratio to width over height, so 1200x628 gives about
        // 1.91; portrait and square bitmaps leave the ratio unchanged.
        if (width > height) {
            adContainer.setRatio(width * 1.0f / height);
        }
        adContainer.addView(splashImageView, splashImageViewLayoutParams);

        FrameLayout.LayoutParams bottomBarParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomBarParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        adContainer.addView(bottomBar, bottomBarParams);
        addSourceAndLogo(bottomBar);
    }

    /**
     * A non-null bitmap is shown at once with a shade over it. With a null bitmap and a non-empty
     * image URL, an empty image view and the shade are added first and the bitmap is filled in
     * when loading finishes. An empty URL adds nothing. The shade is always added second, so it
     * draws above the image.
     */
    public final void setupImageContainer(ImageContainerLayout imageContainer, Bitmap bitmap) {
        if (null != bitmap) {
            imageContainer.addView(
                    createImageView(getContext(), bitmap),
                    new FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                    )
            );
            ImageView shadeImageView = new ImageView(getContext());
            shadeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            shadeImageView.setImageResource(R.drawable.image_shade);
            imageContainer.addView(
                    shadeImageView,
                    new FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                    )
            );
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(
                        getContext(),
                        null
                );
                imageContainer.addView(
                        imageView,
                        new FrameLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                        )
                );
                ImageView shadeImageView = new ImageView(getContext());
                shadeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                shadeImageView.setImageResource(R.drawable.image_shade);
                imageContainer.addView(
                        shadeImageView,
                        new FrameLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                        )
                );
                loadImage(imageUrl, new BitmapLoader.AdLoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // Results that arrive while adInfo is null are dropped; a null bitmap or a
                        // failure is only logged and leaves the image view empty.
                        if (adInfo == null) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 176));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.info(StringDecoder.decode(new byte[]{}, 157), StringDecrypt.decrypt2(new byte[]{}, 193));

                        } else {


                            Logger.info(StringDecoder.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 78));
                            imageView.setImageBitmap(bitmap);

                        }
                    }

                    @Override
                    public void onFailure(String url, String errorMessage) {
                        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 5) + errorMessage);
                    }
                });
            }
        }
        Logger.info(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 79));
    }

    public final void bindListeners(LoadingView loadingView) {
        // Setting an empty listener makes the whole view clickable, so taps outside the child
        // handlers are consumed here instead of reaching views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Assumes closeView was found in the inflated layout; a tap closes the ad early through
        // the same close path as the timer.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // The download action is bound to the button text inside the loading view.
        bindDownloadListener(loadingView.getCenterText());

    }

    @Override
    public void close() {
        // Cancelling first stops later ticks from updating the close view after the ad has closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.close();
    }

    /**
     * Shows the host app's own label, version name and icon, looked up through the context's
     * package name.
     */
    public final void bindAppInfo() {
        TextView appNameView = rootView.findViewById(R.id.app_name);
        TextView appVersion = rootView.findViewById(R.id.app_version);
        ImageView appIcon = rootView.findViewById(R.id.app_icon);
        PackageManager manager = getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getContext().getPackageName(), 0);
            int labeRes = info.applicationInfo.labelRes;
            appNameView.setText(getContext().getResources().getString(labeRes));
            appVersion.setText(info.versionName);
            appIcon.setImageDrawable(info.applicationInfo.loadIcon(manager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
