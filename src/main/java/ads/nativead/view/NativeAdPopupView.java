/*
 * Builds and sizes a native ad popup. initAd picks a layout from the ad's style, inflates it and
 * looks up its child views. It then fills in the title, description, button text and icon,
 * registers clickable views and a NativeAdBinder builder, and adds the inflated tree to this view.
 * bindView or drawBitmap later put the ad media into mediaContainer on top of the background and
 * mask that setupBackground adds. isAdReady reads position and size parameters from adInfo, sets
 * this view's layout params and per-style text sizes, and writes the resulting sizes back into
 * adInfo. initAd must run before bindView, drawBitmap, isAdReady and reportEvent, because they use
 * the views and screen size it stores.
 */
package ads.nativead.view;

import app.ad.manager.AdContainer;
import app.ad.manager.AdManager;
import ads.nativead.builder.AdAction;
import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;
import ads.nativead.view.WeightedPopupView;
import app.bootstrap.AppSdkManager;
import app.links.xml.SplashConfig;
import app.assets.IntPair;
import app.assets.Logger;
import app.util.DeviceOrientation;
import app.bitmap.load.BitmapLoader;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import app.sdk.ui.ViewUtils;
import com.ex.app.vivo.R;
import com.widget.ImageContainerLayout;

//原生弹窗
public class NativeAdPopupView extends NativeAdView {

    /**
     * Style number taken from adInfo.getStyle() in selectLayout, with unknown values reset to 0;
     * isAdReady branches on it: 1 is fullscreen, 2 keeps the layout as is, 3 is the large card, 4
     * to 6 resize the button, anything else is the default card.
     */
    public int layoutStyle;
    /**
     * Layout resource chosen by selectLayout and inflated once in initAd.
     */
    public int layoutId; //布局id
    /**
     * Inflated layout; every child view below is looked up from it, so it must be set before
     * bindAdInfoViews runs.
     */
    public ViewGroup rootView;
    public TextView titleText;
    public TextView descText;
    public TextView actionButton;
    public TextView introduceText;
    public ImageView iconView;
    public ImageContainerLayout mediaContainer;
    public ImageView closeView;
    /**
     * Screen size in pixels from the default display's metrics, set in initAd; isAdReady clamps
     * the popup against these values, while its own percentage placement uses a separately read
     * display size.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Read from an ad parameter in isAdReady, possibly shrunk to fit the screen, then written back
     * into adInfo; contentHeight starts equal to it (a square), except for style 3 and fullscreen.
     */
    public int contentWidth;  //内容宽度
    public int contentHeight; //内容高度
    /**
     * Margins read from ad parameters in isAdReady; the clamp may replace leftMargin with a
     * centred value, and both are written back into adInfo.
     */
    public int leftMargin;
    public int topMargin;
    /**
     * Registered as a clickable ad view by bindView and drawBitmap once the media is in place.
     */
    public LinearLayout contentLayout;
    public NativeAdPopupView(@NonNull Context context, @NonNull NativeAdContent adContent) {
        super(context, adContent);
    }
    public TextView appNameText;
    public TextView companyText;
    public TextView versionText;
    public TextView privacyText;
    public TextView permissionText;
    /**
     * Bitmap this view owns and recycles in close: either the RGB_565 copy made in drawBitmap or
     * the bitmap loaded from the background URL.
     */
    public Bitmap backgroundBitmap;  //加载背景的bitmap


    @Override
    public String getAdLayer() {
        // Layer name is a fixed string decoded on every call; nothing here caches it.
        return StringDecoder.decode(new byte[]{}, 207);
    }

    @Override
    public void bindView(View adView) {
        // The ad's own view spans the container's width and keeps its natural height, centred; the
        // background is added first so that adView, added afterwards, draws on top of it in the
        // FrameLayout stacking order.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // When getBigBitmap returns null, setupBackground falls back to loading the image URL or
        // to a plain colour.
        setupBackground(mediaContainer, adContent.getBigBitmap());
        mediaContainer.addView(adView, lp);
        //给当前控件设置点击
        childViews.add(contentLayout);
    }

    @Override
    public void drawBitmap(Bitmap bitmap) {
        // The bitmap's ImageView gets a fixed id so it can be found later; FIT_CENTER keeps the
        // whole picture visible without distortion.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ad_image_view);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 创建布局参数
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        lp.gravity = Gravity.CENTER;

        // 图片较小时使用图片原始尺寸
        if (bitmapWidth < 150 || bitmapHeight < 150) {
            // An image under 150 px in either dimension keeps its exact pixel size instead of
            // being scaled up to fill the container, e.g. a 120×400 bitmap is shown at 120×400,
            // centred.
            lp.width = bitmapWidth;
            lp.height = bitmapHeight;
        }

        Logger.info(StringDecoder.decode(new byte[]{}, 178),
                StringDecoder.decode(new byte[]{}, 142) + layoutStyle + StringDecrypt.decrypt2(new byte[]{}, 94) + mediaContainer.getRatio());

        // The background uses a mutable RGB_565 copy, so close can recycle it without touching the
        // caller's bitmap, which is still shown in imageView; the background goes in before the
        // image so the image stays on top.
        backgroundBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupBackground(mediaContainer, backgroundBitmap);

        // 添加图片
        mediaContainer.addView(imageView, lp);
        //给当前控件设置点击
        childViews.add(contentLayout);
    }

    /**
     * Makes the popup itself clickable with an empty handler so taps on its blank area are
     * consumed here instead of reaching views underneath; the close button ends the ad and the
     * action button, present only in some layouts, gets the base class's download handling.
     */
    public final void bindClickListeners() {
        // 空监听,拦截自身的点击事件
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 关闭按钮
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        if (actionButton != null) {
            bindDownloadListener(actionButton);
        }
    }

    /**
     * Runs only when the ad has a name. It shows the info row, fills name, company and version,
     * and gives the privacy, permission and introduce links fixed labels whose clicks go to
     * adContent with a target type. Any Throwable, such as a null view from a layout without these
     * ids, is caught and logged so initAd can continue.
     */
    public final void bindAdInfoViews() {
        try {
            String appName = adContent.getAdName();
            if (!TextUtils.isEmpty(appName)) {
                RelativeLayout adInfoContainer = rootView.findViewById(R.id.ad_info_layout);
                appNameText = rootView.findViewById(R.id.ad_app_name);
                companyText = rootView.findViewById(R.id.ad_company);
                versionText = rootView.findViewById(R.id.ad_app_version);
                privacyText = rootView.findViewById(R.id.ad_privacy);
                permissionText = rootView.findViewById(R.id.ad_permission);
                introduceText = rootView.findViewById(R.id.ad_introduce);
                adInfoContainer.setVisibility(View.VISIBLE);

                // 填充 info 展示信息
                String adCompany = adContent.getAdCompany();
                String adVersion = adContent.getAdVersion();
                appNameText.setText(appName);
                companyText.setText(adCompany);
                versionText.setText(adVersion);
                Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 80) + appName + StringDecoder.decode(new byte[]{}, 235) + adCompany + StringDecrypt.decrypt2(new byte[]{}, 108) + adVersion);

                privacyText.setText(StringDecrypt.decrypt2(new byte[]{}, 97));
                privacyText.setOnClickListener(this::onPrivacyClick);

                permissionText.setText(StringDecrypt.decrypt2(new byte[]{}, 219));
                permissionText.setOnClickListener(this::onPermissionClick);

                introduceText.setText(StringDecrypt.decrypt2(new byte[]{}, 50));
                introduceText.setOnClickListener(this::onIntroduceClick);

            } else {
                Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 219), StringDecrypt.decrypt2(new byte[]{}, 32));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.info(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 138) + e);
        }
    }

    /**
     * Each of the three link handlers forwards the tapped view together with its own target type.
     */
    private void onPrivacyClick(View v) {
        adContent.onViewClick(AdAction.AdActionType.Target.PRIVACY, v);
    }

    private void onPermissionClick(View v) {
        adContent.onViewClick(AdAction.AdActionType.Target.PERMISSION, v);
    }

    private void onIntroduceClick(View v) {
        adContent.onViewClick(AdAction.AdActionType.Target.INTRODUCE, v);
    }

    //关闭窗口
    @Override
    public void close() {
        // The base close runs first, then the owned background bitmap is recycled; clearing the
        // field and checking isRecycled make a second close skip the recycle.
        Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 127), StringDecrypt.decrypt2(new byte[]{}, 61) + adInfo.getAdId());
        super.close();

        // 回收背景图
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    // 初始化广告
    @Override
    public void initAd() {

        // Must come first: it sets layoutId, which the inflate call below needs.
        selectLayout();  //选择布局样式

        // The screen size is read from the default display's metrics and kept in screenWidth and
        // screenHeight for the clamp in isAdReady.
        WindowManager wm = (WindowManager) getContext().getSystemService(StringDecrypt.decrypt2(new byte[]{}, 220));
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕分辨率
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Inflated without a parent, so the XML root's layout attributes are not applied; the
        // addView at the end of this method supplies MATCH_PARENT params instead.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null);
        closeView = rootView.findViewById(R.id.close_view);
        mediaContainer = rootView.findViewById(R.id.media_container);
        descText = rootView.findViewById(R.id.desc_text);
        actionButton = rootView.findViewById(R.id.action_button);
        iconView = rootView.findViewById(R.id.icon_view);
        titleText = rootView.findViewById(R.id.title_text);
        contentLayout = rootView.findViewById(R.id.content_layout);
        View mediaView = rootView.findViewById(R.id.media_view);
        // Needs rootView, which is why it runs only after the inflate.
        bindAdInfoViews();

        // The binder builder always gets the media container and the content group; icon, title,
        // body and action ids are added only when those views exist in the chosen layout.
        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(rootView);
        builder.setMediaId(R.id.media_container);
        builder.setGroupId(R.id.content_layout);
        binderBuilder = builder;

        if (iconView != null) {
            builder.setIconId(iconView.getId());
        }
        mediaContainer.setMode(ImageContainerLayout.MODE_WIDTH);
        // mediaView and mediaContainer are registered as ad views; the action button and
        // contentLayout are added later.
        childViews.add(mediaView);
        childViews.add(mediaContainer);

        // The icon loads asynchronously only when the layout has an icon view and the ad has an
        // icon URL; a result that arrives while adInfo is null is dropped, and a failure leaves
        // the icon as the layout defines it.
        if (iconView != null && !TextUtils.isEmpty(adContent.getIconUrl())) {
            loadImage(adContent.getIconUrl(), new BitmapLoader.AdLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    if (adInfo == null) {
                        Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 124), StringDecrypt.decrypt2(new byte[]{}, 75));
                        return;
                    }
                    bitmap = bitmap;
                    iconView.setImageBitmap(bitmap);
                }

                @Override
                public void onFailure(String url, String error) {

                }
            });
        }

        // An empty title or button text is replaced by a built-in string, while an empty
        // description stays empty.
        String title = "";
        String desc = "";
        String buttonText = "";
        if (!TextUtils.isEmpty(adContent.getTitle())) {
            title = adContent.getTitle();
        } else {
            title = StringDecrypt.decrypt2(new byte[]{}, 179);
        }
        if (!TextUtils.isEmpty(adContent.getDesc())) {
            desc = adContent.getDesc();
        }
        if (!TextUtils.isEmpty(adContent.getButtonText())) {
            buttonText = adContent.getButtonText();
        } else {
            buttonText = StringDecrypt.decrypt2(new byte[]{}, 3);
        }

        if (titleText != null) {
            titleText.setText(title);
            binderBuilder.setTitleId(titleText.getId());
        }
        // The description view shows the description, or the title when the description is empty,
        // e.g. title "Play now" with description "" puts "Play now" in descText.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            String strDesc = title;
            if (!TextUtils.isEmpty(desc)) {
                strDesc = desc;
            }
            if (descText != null) {
                descText.setVisibility(View.VISIBLE);
                descText.setText(strDesc);
                binderBuilder.setBodyId(descText.getId());
            }
        }
        // The action button is registered as a clickable ad view and its id goes to the binder.
        if (actionButton != null) {
            childViews.add(actionButton);
            actionButton.setText(buttonText);
            binderBuilder.setActionId(R.id.action_button);
        }

        // The close button stays hidden, keeping its space, until reportEvent makes it visible.
        closeView.setVisibility(View.INVISIBLE);

        //绑定关闭和广告点击事件
        bindClickListeners();

        // The inflated layout fills this popup; the popup's own size and position are set later in
        // isAdReady.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        // 添加到当前视图容器中
        addView(rootView, lp);
    }

    @Override
    public void reportEvent(AdContainer container, String adLayer) {
        // After the base report, the close button appears after getCloseDelay milliseconds, e.g.
        // 3000 shows it three seconds later on the calling thread's looper; zero or a negative
        // value shows it at once.
        super.reportEvent(container, adLayer);
        int closeDelay = getCloseDelay(adInfo);
        if (closeDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeView.setVisibility(View.VISIBLE);
                }
            }, closeDelay);
        } else {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a bitmap, adds a centre-cropped image and a mask that fill the card. Without one, it
     * adds an empty image view and the mask right away, so their order is fixed before the async
     * load fills the image. A null result or a load failure sets a solid colour instead, and with
     * no URL the colour is set at once. The closing log runs before any async load finishes.
     */
    public final void setupBackground(ImageContainerLayout messageContentCard, Bitmap bitmap) {
        // 优先使用已加载的bitmap
        if (bitmap != null) {
            int bitmap_width = bitmap.getWidth(); // 目标图片的宽度
            int bitmap_height = bitmap.getHeight(); // 目标图片的高度
            ImageView imageView = createImageView(getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            messageContentCard.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView imageView_back = new ImageView(getContext());
            imageView_back.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView_back.setImageResource(R.drawable.native_media_mask);
            messageContentCard.addView(imageView_back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String backgroundImageUrl = getImageUrl();
            if (!TextUtils.isEmpty(backgroundImageUrl)) {
                ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                messageContentCard.addView(imageView, lp);
                ImageView imageView_back = new ImageView(getContext());
                imageView_back.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView_back.setImageResource(R.drawable.native_media_mask);
                messageContentCard.addView(imageView_back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(backgroundImageUrl, new BitmapLoader.AdLoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (adInfo == null) {
                            Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 240));
                            return;
                        }
                        if (null == bitmap) {
                            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 181), StringDecrypt.decrypt2(new byte[]{}, 116));
                            messageContentCard.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt2(new byte[]{}, 191)));
                            return;
                        } else {
                            Logger.info(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 158));
                            // Kept in backgroundBitmap so close recycles it along with any other
                            // owned background.
                            backgroundBitmap = bitmap;
                            imageView.setImageBitmap(backgroundBitmap);
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        if (adInfo == null) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 35));
                            return;
                        }
                        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 38), StringDecrypt.decrypt2(new byte[]{}, 148) + error);
                        messageContentCard.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt2(new byte[]{}, 84)));
                    }
                });
            } else {
                messageContentCard.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt2(new byte[]{}, 224)));
            }
        }
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 158), StringDecrypt.decrypt2(new byte[]{}, 44));
    }

    /**
     * Maps the style to a layout: 1 fullscreen, 2 countdown, 3 large, 4 medium, 5 small, 6 icon, 0
     * default; e.g. style 9 uses the default layout and layoutStyle becomes 0, so isAdReady takes
     * its default branch.
     */
    public final void selectLayout() {
        layoutStyle = adInfo.getStyle();
        switch (layoutStyle) {
            case 1:
                //全屏
                layoutId = R.layout.native_popup_fullscreen;
                break;
            case 2:
                layoutId = R.layout.native_popup_countdown;
                break;
            case 3:
                layoutId = R.layout.native_popup_large;
                break;
            case 4:
                layoutId = R.layout.native_popup_medium;
                break;
            case 5:
                layoutId = R.layout.native_popup_small;
                break;
            case 6:
                layoutId = R.layout.native_popup_icon;
                break;
            case 0:
                layoutId = R.layout.native_popup_default;
                break;
            default:
                // 未知样式按默认样式处理
                layoutId = R.layout.native_popup_default;
                layoutStyle = 0;
                break;
        }
    }

    @Override
    public boolean isAdReady() {
        try {
            Logger.info(StringDecoder.decode(new byte[]{}, 104), StringDecrypt.decrypt2(new byte[]{}, 185) + adInfo.getAdId());

            // Display size is read through ViewUtils from the application, separately from the
            // screen size initAd stored.
            Pair<Integer, Integer> screenSizeSize = ViewUtils.getScreenSize(AdManager.getManager().getApplication());
            IntPair screenSize = new IntPair(screenSizeSize.first, screenSizeSize.second);
            int displayWidth = screenSize.getFirst();
            int displayHeight = screenSize.getSecond();
            // Every parameter is parsed with Integer.parseInt; a missing or non-numeric value
            // throws NumberFormatException, which the final catch turns into an error report and a
            // false return.
            int keepWidth = Integer.parseInt(adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 92)));
            int keepHeight = Integer.parseInt(adInfo.getParam(StringDecoder.decode(new byte[]{}, 166)));
            // True only when keepWidth or keepHeight is zero and the orientation check passes; it
            // picks whether the fallback square uses the display width or the display height as
            // its side.
            boolean isDpcpMode = !((keepWidth != 0) && (keepHeight != 0)) && DeviceOrientation.checkOrientation(SplashConfig.getInstance().isEchoEnabled());
            // The weighted pick returns a width ratio and a height ratio as percentages, where -1
            // means unset, as the placement listener below treats it.
            Pair<Integer, Integer> pair = WeightedPopupView.pickWeightedItem(adInfo.getParam(StringDecoder.decode(new byte[]{}, 76)));
            int widthRatio = pair.first;
            int heightRatio = pair.second;
            // One percent of the display in each direction, e.g. a width of 1080 gives unitW 10.8.
            float unitW = displayWidth / 100f;
            float unitH = displayHeight / 100f;
            int x = Integer.parseInt(adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 200)));
            int y = Integer.parseInt(adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 150)));
            contentWidth = Integer.parseInt(adInfo.getParam(StringDecoder.decode(new byte[]{}, 9)));
            leftMargin = Integer.parseInt(adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 218)));
            topMargin = Integer.parseInt(adInfo.getParam(StringDecrypt.decrypt2(new byte[]{}, 57)));
            // A popup that runs past the bottom but starts on screen is shrunk and centred
            // horizontally, e.g. screenHeight 1920, screenWidth 1080, topMargin 1400 and width 800
            // give width 520 and leftMargin (1080 - 520) / 2 = 280; a popup that starts below the
            // screen reports an error and is not ready.
            if ((topMargin + contentWidth) > screenHeight && topMargin <= screenHeight) {
                contentWidth = screenHeight - topMargin;
                leftMargin = (screenWidth - contentWidth) / 2;
            } else if (topMargin > screenHeight) {
                adInfo.reportError(StringDecrypt.decrypt2(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 119), "", "");
                return contentReady = false;
            }
            // The popup is square unless a style branch below changes the height.
            contentHeight = contentWidth;
            FrameLayout.LayoutParams layoutParams;

            if (contentWidth == 0 || contentWidth == 0) {
                if (isDpcpMode) {
                    // With no width given, the popup becomes a square sized by display width or
                    // height, and the listener below positions it by percentages after each
                    // layout.
                    layoutParams = new FrameLayout.LayoutParams(displayWidth, displayWidth);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(displayHeight, displayHeight);
                }
                // 布局完成后按屏幕百分比重新定位
                ViewTreeObserver vto = getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The last measured size lets the listener return early when nothing changed;
                    // without it, the setLayoutParams call at the end would trigger layout pass
                    // after layout pass.
                    private int lastHeight = 0;
                    private int lastWidth = 0;
                    private int tx;
                    private int ty;

                    @Override
                    public void onGlobalLayout() {
                        if ((lastHeight == getHeight()) && (lastWidth == getWidth())) {
                            return;
                        }
                        int tempHeightRatio = heightRatio;
                        int tempWidthRatio = widthRatio;
                        lastHeight = getHeight();
                        lastWidth = getWidth();
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 193), StringDecrypt.decrypt2(new byte[]{}, 180) + adInfo.getOpenType() + this);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 41) + displayWidth);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 249), StringDecrypt.decrypt2(new byte[]{}, 63) + displayHeight);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 156), StringDecrypt.decrypt2(new byte[]{}, 42) + tempWidthRatio);
                        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 120) + tempHeightRatio);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 50) + lastWidth);
                        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 181) + lastHeight);
                        // With both ratios unset, the open type chooses the spot. One type centres
                        // the view 20% down and halfway across in portrait, swapped in landscape;
                        // the other centres it at 80% in the longer direction. E.g. 1080×1920 with
                        // the first type and a 600 px tall view gives ty = 384 - 300 = 84. An open
                        // type matching neither keeps the previous tx and ty, which start at 0.
                        if (tempHeightRatio == -1 && tempWidthRatio == -1) {
                            if (StringDecoder.decode(new byte[]{}, 102).equals(adInfo.getOpenType())) {
                                int percentageY = 20;
                                int percentageX = 50;
                                if (displayHeight <= displayWidth) {
                                    percentageY = 50;
                                    percentageX = 20;
                                }
                                ty = (int) (percentageY * unitH) - lastHeight / 2;
                                tx = (int) (percentageX * unitW) - lastWidth / 2;
                            } else if (StringDecrypt.decrypt2(new byte[]{}, 125).equals(adInfo.getOpenType())) {
                                int percentageY = 50;
                                int percentageX = 80;
                                if (displayHeight > displayWidth) {
                                    percentageY = 80;
                                    percentageX = 50;
                                }
                                ty = (int) (percentageY * unitH) - lastHeight / 2;
                                tx = (int) (percentageX * unitW) - lastWidth / 2;
                            }
                        } else {
                            // An unset ratio defaults to 50, and the height ratio is measured up
                            // from the bottom, e.g. heightRatio 30 on a 2000 px display centres
                            // the view at 70% × 20 = 1400 px down.
                            if (tempHeightRatio == -1) {
                                tempHeightRatio = 50;
                            }
                            if (tempWidthRatio == -1) {
                                tempWidthRatio = 50;
                            }
                            ty = (int) ((100 - tempHeightRatio) * unitH) - lastHeight / 2;
                            tx = (int) (tempWidthRatio * unitW) - lastWidth / 2;
                        }
                        // The margins are changed only when the parent supplies FrameLayout
                        // params; setLayoutParams then triggers the next layout pass.
                        ViewGroup.LayoutParams lp = getLayoutParams();
                        if (lp instanceof FrameLayout.LayoutParams) {
                            ((FrameLayout.LayoutParams) lp).topMargin = ty;
                            ((FrameLayout.LayoutParams) lp).leftMargin = tx;
                        }
                        setLayoutParams(lp);
                    }
                });
            } else {
                layoutParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
            }
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;
            // Styles 4 to 6 size the button from the content width. Style 4 uses three sevenths of
            // it and a height of four ninths of that, e.g. 700 gives 300×133. Style 5 keeps the
            // layout's button width and uses a sixth of the content height. Style 6 uses style 4's
            // size and also moves the media container down by a twentieth of the content height.
            if (layoutStyle > 3 && layoutStyle < 7) {
                ViewGroup.LayoutParams buttonParams = actionButton.getLayoutParams();
                int width = buttonParams.width;
                int height = buttonParams.height;
                if (layoutStyle == 4) {
                    width = contentWidth * 3 / 7;
                    height = width * 4 / 9;
                } else if (layoutStyle == 5) {
                    height = contentHeight / 6;
                } else if (layoutStyle == 6) {
                    try {
                        // The cast fails unless the media container sits in a RelativeLayout; that
                        // failure is only logged and the button sizing still runs.
                        RelativeLayout.LayoutParams mcpLp = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
                        mcpLp.topMargin = contentHeight / 20;
                        mediaContainer.setLayoutParams(mcpLp);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    width = contentWidth * 3 / 7;
                    height = width * 4 / 9;
                }
                // The button height only ever shrinks to the computed value and never grows beyond
                // its layout value.
                if (buttonParams.height > height) {
                    buttonParams.height = height;
                }
                buttonParams.width = width;
                // Integer arithmetic happens before the division by density, e.g. height 133 at
                // density 2.75 gives 53 / 2.75 ≈ 19.3; button text is capped at 18, the
                // description uses 19.3 and the title 24.3, all in sp.
                float u = buttonParams.height * 2 / 5 / getResources().getDisplayMetrics().density;
                actionButton.setTextSize(u > 18 ? 18 : u);
                actionButton.setLayoutParams(buttonParams);

                descText.setTextSize(u);

                TextView textView = rootView.findViewById(R.id.title_text);
                if (textView != null) {
                    textView.setTextSize(u + 5);
                }
            } else if (layoutStyle != 1) {
                if (layoutStyle == 2) {
                    // 无需调整
                } else if (layoutStyle == 3) {
                    // Style 3 makes the height three quarters of the params width and stores it in
                    // contentHeight too, e.g. 720 becomes 540; the text sizes below are pixel
                    // values scaled against a 720 px reference width.
                    layoutParams.height = contentHeight = 3 * layoutParams.width / 4;
                    if (titleText != null) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * contentWidth / 720);
                    }
                    if (descText != null) {
                        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 33 * contentWidth / 720);
                    }
                    if (actionButton != null) {
                        ViewGroup.LayoutParams btnLp = actionButton.getLayoutParams();
                        btnLp.width = contentWidth / 2;
                        // The button is half the content width and 110/598 of it in height, e.g.
                        // 720 gives 360×132, with text at 40% of that height, about 53 px.
                        btnLp.height = contentWidth * 110 / 598;
                        float textSize = (float) contentWidth * 110 / 598;
                        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 4 / 10);
                        actionButton.setLayoutParams(btnLp);
                    }
                    ImageView borderView = rootView.findViewById(R.id.border_view);
                    // Glide loads the border drawable into the layout's border view.
                    Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(borderView);
                } else {
                    //默认样式
                    if (titleText != null) {
                        // The default card scales against 720 px: title 30 px, description 33 px,
                        // and an icon side of 54 px at a width of 720.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * contentWidth / 720);
                    }
                    if (descText != null) {
                        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 33 * contentWidth / 720);
                    }
                    if (iconView != null) {
                        ViewGroup.LayoutParams iconLp = iconView.getLayoutParams();
                        iconLp.width = iconLp.height = 18 * contentWidth * 3 / 720;
                        iconView.setLayoutParams(iconLp);
                    }
                    if (actionButton != null) {
                        ViewGroup.LayoutParams btnLp = actionButton.getLayoutParams();
                        btnLp.width = contentWidth / 2;
                        btnLp.height = contentWidth * 110 / 598;
                        float textSize = (float) contentWidth * 110 / 598;
                        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 4 / 10);
                        actionButton.setLayoutParams(btnLp);
                    }
                    ImageView borderView = rootView.findViewById(R.id.border_view);
                    Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(borderView);
                }
            } else {
                //全屏
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                contentWidth = screenWidth;
                contentHeight = screenHeight;
                leftMargin = 0;
                topMargin = 0;
                this.mediaContainer.setRatio(16f / 9f);
            }
            // Whatever branch ran, the final margins applied to this view are the x and y
            // parameters, while the leftMargin and topMargin fields are the values written to
            // adInfo below.
            layoutParams.topMargin = y;
            layoutParams.leftMargin = x;
            setLayoutParams(layoutParams);

            // The computed size and margins are stored back as ad parameters, as decimal strings.
            adInfo.putParam(StringDecoder.decode(new byte[]{}, 92), "" + contentWidth);
            adInfo.putParam(StringDecoder.decode(new byte[]{}, 67), "" + contentHeight);
            adInfo.putParam(StringDecoder.decode(new byte[]{}, 235), "" + leftMargin);
            adInfo.putParam(StringDecrypt.decrypt2(new byte[]{}, 243), "" + topMargin);
            return true;
        } catch (Exception e) {
            // Any failure above, such as a parse error or a null view in the chosen layout, is
            // reported with the ad id and returns false; unlike the out-of-screen branch, this
            // path leaves contentReady unchanged.
            adInfo.reportError(StringDecrypt.decrypt2(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 121), "", "");
            Logger.error(StringDecrypt.decrypt2(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 72) + adInfo.getAdId() + StringDecrypt.decrypt2(new byte[]{}, 216), e);
            return false;
        }
    }
}
