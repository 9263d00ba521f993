/*
 * Builds and shows a banner-style native ad view inside an AdContainer. initAd chooses the layout
 * from the ad style. Styles 9, 10 and 11 wrap the ad's own media view and add a close icon. Any
 * other style inflates a layout with a title, a description, an action button, a media area and an
 * optional app-info row. Before showing, isAdReady sizes the view by style, and show uses its
 * result either to call showAd or to build the binder and report the event, which starts a looping
 * animation on the action button. drawBitmap and bindView fill the media area, and close recycles
 * the cached bitmap.
 */
package ads.nativead.view;

import ads.nativead.builder.AdAction;
import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;
import app.ad.manager.AdContainer;
import app.assets.Logger;
import app.bitmap.load.BitmapLoader;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.sdk.util.common.display.DensityUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.game.vivo.R;
import com.widget.ImageContainerLayout;

public class NativeBannerAdView extends NativeAdView {

    public ViewGroup contentLayout;
    public ImageView closeImage;
    public LinearLayout buttonLayout;
    public TextView titleText;
    public TextView descText;
    public TextView actionButton;
    public ImageContainerLayout mediaLayout;
    /**
     * Holds either the RGB_565 copy made in drawBitmap or a bitmap delivered by the loader in
     * addBackground; close recycles whichever is stored last.
     */
    public Bitmap cachedBitmap;
    /**
     * Set in initAd from adInfo and read by initViews and isAdReady, so initAd must run before
     * either of them.
     */
    public int adStyle;
    /**
     * Pixel height computed from the style's dp height in isAdReady and applied as this view's
     * layout height.
     */
    public int heightPx;
    public TextView appNameText;
    public TextView companyText;
    public TextView versionText;
    public TextView privacyText;
    public TextView permissionText;
    public TextView introduceText;

    /**
     * Only passes the context and content to the parent; no child views exist until initAd runs.
     */
    public NativeBannerAdView(Context context, NativeAdContent adContent) {
        super(context, adContent);
        StringDecoder.decode(new byte[]{}, 174);
    }

    @Override
    public void show(AdContainer adContainer) {
        // A view that already has a parent cannot be added to another one, so this branch logs and
        // reports an error instead of showing.
        if (this.getParent() != null) {
            Logger.debug(StringDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 90) + this);
            this.adInfo.reportError(StringDecrypt.decrypt(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 180), "", "");
        } else if (isAdReady()) {
            showAd(adContainer);
        } else {
            // Reached for styles 9 to 11, whose layout has no content area; the binder is built
            // from whichever builder initAd stored.
            this.contentReady = true;
            if (binderBuilder != null)
                setViewListener(binderBuilder.build());
            this.reportEvent(adContainer, getAdLayer());
        }
    }

    @Override
    public void close() {
        // The parent closes first; the bitmap is recycled only if not already recycled, and
        // nulling the field lets a second close skip it.
        super.close();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public void initAd() {
        adStyle = this.adInfo.getStyle();
        switch (adStyle) {
            case 9:
            case 10:
            case 11:
                //传进来一个view,放到配置好的容器里就行。
                initFallbackLayout();
                break;
            default:
                initViews();
                bindAdInfo();
                break;
        }
        // Both layouts add this view to childViews and bind listeners; bindClickListeners
        // null-checks the close icon and action button, so it works for either layout.
        this.childViews.add(this);
        this.bindClickListeners();
    }

    public final void initViews() {
        // Inflated with no root, so the addView on the next line supplies MATCH_PARENT params for
        // the whole banner.
        contentLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.mix_native_banner, null);
        this.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleText = findViewById(R.id.mix_tv_tittle);
        descText = findViewById(R.id.mix_tv_desc);
        closeImage = findViewById(R.id.mix_img_close);
        // Keeps the close icon drawn above its siblings in the inflated layout.
        closeImage.bringToFront();
        buttonLayout = findViewById(R.id.mix_logo_layout);
        mediaLayout = findViewById(R.id.mix_media_layout);

        View titleLayout = findViewById(R.id.mix_title_layout);

        // The binder records the media and logo-group ids here; the id passed as the title id is
        // added below once the style picks the button.
        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(contentLayout);
        builder.setMediaId(R.id.mix_media_layout);
        builder.setGroupId(R.id.mix_logo_layout);
        binderBuilder = builder;

        // The decoded default button text is used unless the ad supplies its own non-empty button
        // text.
        String btnText = StringDecoder.decode(new byte[]{}, 83);
        if (!TextUtils.isEmpty(adContent.getButtonText())) {
            btnText = adContent.getButtonText();
        }
        if (!TextUtils.isEmpty(adContent.getTitle())) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(adContent.getTitle());
        } else {
            titleText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(adContent.getDesc())) {
            descText.setVisibility(VISIBLE);
            descText.setText(adContent.getDesc());
        } else {
            descText.setVisibility(GONE);
        }
        // An empty title is then shown with a decoded default, overriding the GONE set above, so
        // the title view ends up visible in every case.
        if (TextUtils.isEmpty(adContent.getTitle())) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(StringDecoder.decode(new byte[]{}, 181));
        }
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        // Style 4 uses the second button and a full-width title row; every other style uses the
        // first button with a wrap-content title row, and that button's id goes to the binder as
        // the title id.
        if (adStyle == 4) {
            actionButton = findViewById(R.id.mix_tv_btn1);
            binderBuilder.setTitleId(R.id.mix_tv_btn1);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            actionButton = findViewById(R.id.mix_tv_btn);
            binderBuilder.setTitleId(R.id.mix_tv_btn);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        actionButton.setVisibility(VISIBLE);
        actionButton.setText(btnText);

        // Setting the params again makes the width change take effect.
        titleLayout.setLayoutParams(layoutParams);

        String adType = adInfo.getType();

        // When the ad type matches a decoded value, a rule is added to the close icon's existing
        // params, which assumes the icon sits in a RelativeLayout or the cast throws.
        if(!TextUtils.isEmpty(adType) && StringDecoder.decode(new byte[]{}, 219).equals(adType)){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) closeImage.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeImage.getId());
        }
    }

    @Override
    public void reportEvent(AdContainer container, String adLayer) {
        // The parent's reporting runs first; the early return covers styles 9 to 11, because only
        // initViews assigns actionButton.
        super.reportEvent(container, adLayer);
        if (actionButton == null) {
            return;
        }
        AnimatorSet animator = new AnimatorSet();
        // Each animator takes a property of the button named by a decoded string through 1.0, 0.8
        // and back to 1.0, giving a pulse.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(actionButton, StringDecrypt.decrypt(new byte[]{}, 22), 1.0f, 0.8f, 1.0f);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(actionButton, StringDecrypt.decrypt(new byte[]{}, 173), 1.0f, 0.8f, 1.0f);

        // 设置动画播放次数（-1 表示重复播放）
        firstAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        secondAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // 将动画片段添加到 AnimatorSet 中，并设置它们同时执行
        animator.setDuration(1000); // 动画持续时间1000ms
        // The set's 1000 ms duration replaces each child's duration, and with infinite repeats
        // both pulse together until the animator is stopped.
        animator.play(firstAnimator).with(secondAnimator);

        // Kept in the inherited field so the running animation stays reachable after this method
        // returns.
        this.animator = animator;

        // 播放动画
        animator.start();
    }

    @Override
    public boolean isAdReady() {
        // Defaults are one description line and 100 dp; each style overrides some of them, e.g.
        // style 3 gives three lines at 120 dp and style 2 keeps 100 dp with two lines.
        int linesNum = 1;
        int height = 100;
        boolean hasContentAreaLayout = true;
        switch (adStyle) {
            case 1:
                linesNum = 2;
                height = 80;
                break;
            case 2:
                linesNum = 2;
                break;
            case 3:
                linesNum = 3;
                height = 120;
                break;
            case 4:
                linesNum = 3;
                height = 150;
                break;
            case 9:
                height = 50;
                hasContentAreaLayout = false;
                break;
            case 10:
                height = 80;
                hasContentAreaLayout = false;
                break;
            case 11:
                hasContentAreaLayout = false;
                break;
            default:
                // Styles outside 1 to 4 and 9 to 11 land here; initAd has sent them through
                // initViews, so titleText exists. E.g. style 0 gives one title line, 50 dp and a
                // true result.
                titleText.setLines(1);
                height = 50;
                break;
        }
        // 更改布局
        if (hasContentAreaLayout) {
            // descText exists only in the inflated layout, so only the content styles touch it.
            descText.setLines(linesNum);
        }
        // The chosen dp height becomes a pixel height that fixes this view's height, while the
        // width always matches the parent.
        heightPx = DensityUtil.dp2px(getContext(), height);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        // The result is true only for styles that have the content area, which decides between
        // showAd and the event path in show.
        return hasContentAreaLayout;
    }

    @Override
    public String getAdLayer() {
        return StringDecoder.decode(new byte[]{}, 189);
    }

    @Override
    public void bindView(View view) {
        // A supplied view gets a fixed 1.6 ratio, unlike drawBitmap, which takes the ratio from
        // the bitmap.
        mediaLayout.setRatio(1.6F);
        // Built as FrameLayout params, so the cast below holds; the 4 dp right margin and centre
        // gravity apply to the supplied view.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rightMargin = DensityUtil.dp2px(getContext(), 4.0F);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) params;
        params1.rightMargin = rightMargin;
        params1.gravity = Gravity.CENTER;
        // When the content has no big bitmap, addBackground falls back to loading the image URL or
        // to a solid colour.
        Bitmap bitmap = adContent.getBigBitmap();
        addBackground(mediaLayout, bitmap);
        // Added after the background and mask so the supplied view is drawn on top of both.
        mediaLayout.addView(view, params);
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 27), StringDecrypt.decrypt(new byte[]{}, 14));
        // The source and logo are added to the button layout after the media is in place, as
        // drawBitmap also does.
        addSourceAndLogo(buttonLayout);
    }

    public final void bindAdInfo() {
        // Every lookup and setter is inside the try, so a missing view or bad content only logs
        // and leaves the banner shown without the info row.
        try {
            String appName = adContent.getAdName();

            // With no app name the info row keeps its inflated state and none of the link
            // listeners are attached.
            if (TextUtils.isEmpty(appName)) {
                Logger.debug(StringDecrypt.decrypt(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 221));
                return;
            }

            RelativeLayout adLayout = findViewById(R.id.mix_ad_info_layout);
            appNameText = findViewById(R.id.ad_app_name);
            companyText = findViewById(R.id.ad_company);
            versionText = findViewById(R.id.ad_app_version);
            privacyText = findViewById(R.id.ad_privacy);
            permissionText = findViewById(R.id.ad_permission);
            introduceText = findViewById(R.id.ad_introduce);
            // The info row becomes visible only once an app name is known; company and version are
            // set even if empty.
            adLayout.setVisibility(VISIBLE);
            String companyName = adContent.getAdCompany();
            String version = adContent.getAdVersion();
            String finalAdSource = companyName;
            String finalAppVersion = version;
            appNameText.setText(appName);
            companyText.setText(finalAdSource);
            versionText.setText(finalAppVersion);
            Logger.debug(StringDecrypt.decrypt(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 94) + appName
                    + StringDecoder.decode(new byte[]{}, 119) + finalAdSource
                    + StringDecoder.decode(new byte[]{}, 206) + finalAppVersion);
            privacyText.setText(StringDecoder.decode(new byte[]{}, 177));
            // Each link reports its own target to the ad content through the handlers below, and
            // the view passed on is the tapped one.
            privacyText.setOnClickListener(this::onPrivacyClick);
            permissionText.setText(StringDecrypt.decrypt(new byte[]{}, 189));
            permissionText.setOnClickListener(this::onPermissionClick);
            introduceText.setText(StringDecoder.decode(new byte[]{}, 59));
            introduceText.setOnClickListener(this::onIntroduceClick);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.info(StringDecoder.decode(new byte[]{}, 13), StringDecrypt.decrypt(new byte[]{}, 165) + e);
        }
    }

    /**
     * The three handlers differ only in the target they send to adContent.onViewClick.
     */
    private void onPrivacyClick(View view) {
        this.adContent.onViewClick(AdAction.AdActionType.Target.PRIVACY, view);
    }

    private void onPermissionClick(View view) {
        this.adContent.onViewClick(AdAction.AdActionType.Target.PERMISSION, view);
    }

    private void onIntroduceClick(View view) {
        this.adContent.onViewClick(AdAction.AdActionType.Target.INTRODUCE, view);
    }

    @Override
    public void drawBitmap(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.mix_img_media);
        // The ratio comes from the bitmap, e.g. 1280 by 720 gives about 1.78, so the media area
        // follows the image's shape.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float bitmapRation = (float) bitmapWidth / bitmapHeight;
        mediaLayout.setRatio(bitmapRation);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) params;
        params1.gravity = Gravity.CENTER;

        // A mutable RGB_565 copy feeds the background while the original goes to the foreground
        // ImageView; only the copy is stored for close to recycle.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        addBackground(mediaLayout, cachedBitmap);
        // Background and mask are added first, so the full image sits above them, centre-cropped.
        mediaLayout.addView(imageView, params);

        int childCount = mediaLayout.getChildCount();
        Logger.debugTraced(StringDecrypt.decrypt(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 216) + childCount);
        addSourceAndLogo(buttonLayout);
    }

    public final void addBackground(ImageContainerLayout container, Bitmap image) {
        // With a bitmap, a centre-cropped background view and a full-size mask overlay are added
        // straight away.
        if (image != null) {
            Logger.debugTraced(StringDecrypt.decrypt(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 63));
            image.getWidth();
            image.getHeight();
            ImageView ivBg = createImageView(getContext(), image);
            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(ivBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.mix_media_mask);
            container.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Without a bitmap, an empty image view and the mask are added at once, and the image
            // from getImageUrl is loaded later into that view.
            String iconUrl = getImageUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 178), StringDecrypt.decrypt(new byte[]{}, 110));

                ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                container.addView(imageView, layoutParams);
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.mix_media_mask);
                container.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(iconUrl, new BitmapLoader.AdLoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap iconBitmap) {
                        // The callback may arrive after the ad info is gone, in which case the
                        // container is left unchanged.
                        if (adInfo == null) {
                            Logger.debug(StringDecrypt.decrypt(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 240));
                            return;
                        }
                        // A successful load with a null bitmap is handled like a failure, with a
                        // solid background colour instead.
                        if (iconBitmap == null) {
                            Logger.info(StringDecoder.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 23));
                            container.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt(new byte[]{}, 159)));
                        } else {
                            Logger.info(StringDecrypt.decrypt(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 167));
                            // Stored in cachedBitmap so close recycles the loaded image too.
                            cachedBitmap = iconBitmap;
                            imageView.setImageBitmap(cachedBitmap);
                        }
                    }

                    @Override
                    public void onFailure(String url, String msg) {
                        if (adInfo == null) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 236));
                            return;
                        }
                        Logger.info(StringDecrypt.decrypt(new byte[]{}, 218), StringDecrypt.decrypt(new byte[]{}, 116) + msg);
                        container.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt(new byte[]{}, 140)));
                    }
                });
            } else {
                // With neither a bitmap nor a URL, only a solid background colour is set on the
                // container.
                Logger.debugTraced(StringDecrypt.decrypt(new byte[]{}, 128), StringDecrypt.decrypt(new byte[]{}, 82));
                container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 149)));
            }
        }
        Logger.info(StringDecoder.decode(new byte[]{}, 119), StringDecrypt.decrypt(new byte[]{}, 124));
    }

    public final void initFallbackLayout() {
        // 创建内容视图
        ViewGroup.LayoutParams layoutParams;
        FrameLayout.LayoutParams params2;
        // This layout has no title, description or button, so actionButton stays null and
        // reportEvent skips the animation.
        contentLayout = new FrameLayout(getContext());
        addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(contentLayout);
        builder.setMediaId(R.id.mix_media_layout);
        binderBuilder = builder;

        int closeSize = DensityUtil.dp2px(getContext(), 18.0F);

        FrameLayout mediaLayout;
        // Without a media view, the layout holds only the close icon.
        if (adContent.getMediaView() != null) {
            View mediaView = adContent.getMediaView();
            try {
                // A view can have only one parent, so the media view is detached first; any error
                // here is only printed.
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            mediaLayout = new FrameLayout(getContext());
            mediaLayout.setId(R.id.mix_media_layout);
            int logoSize = DensityUtil.dp2px(getContext(), 2.0F);
            // The margins are half the close size, e.g. 18 dp gives 9 dp on the left and top,
            // offsetting the media from the corner where the close icon sits.
            layoutParams = new FrameLayout.LayoutParams(logoSize, logoSize);
            params2 = (FrameLayout.LayoutParams) layoutParams;
            params2.gravity = Gravity.TOP | Gravity.LEFT;
            ((FrameLayout.LayoutParams) layoutParams).leftMargin = closeSize / 2;
            ((FrameLayout.LayoutParams) layoutParams).topMargin = closeSize / 2;
            mediaLayout.addView(mediaView);
            contentLayout.addView(mediaLayout, layoutParams);
        }

        closeImage = new ImageView(getContext());
        closeImage.setImageResource(R.drawable.native_close);
        // The 18 dp close icon goes at the top-left and is added last, so it draws above the
        // media.
        layoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);

        params2 = (FrameLayout.LayoutParams) layoutParams;
        params2.gravity = Gravity.TOP | Gravity.LEFT;
        contentLayout.addView(closeImage, layoutParams);
    }

    public final void bindClickListeners() {
        if (closeImage != null) {
            // The close icon calls this view's close, which also recycles the cached bitmap.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        }

        // Setting any listener makes this view clickable, so it consumes taps that no child
        // handles.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拦截点击，避免穿透到下层视图
            }
        });
        // Only the inflated layout has an action button, so the download listener is bound just
        // for those styles.
        if (actionButton != null) {
            bindDownloadListener(actionButton);
        }
    }
}
