/*
 * Builds a card ad anchored to the bottom of its parent, with media, title, description, an action
 * button and a logo row. initAd inflates native_card_layout, fills the text views from adContent,
 * attaches a code-built logo row to the card root and registers the binder builder and clickable
 * child views. Media arrives either as an ad view through bindView or as a bitmap through
 * drawBitmap; both first lay a background image and mask into mediaView through setupBackground,
 * then add the source and logo row. blurredBitmap is shared by drawBitmap, the image-load callback
 * and close, which recycles it. isAdReady fixes the view height at priority dp, and reportEvent
 * starts a repeating animation on the button.
 */
package ads.nativead.view;

import app.ad.manager.AdContainer;
import ads.nativead.builder.AdAction;
import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

import androidx.annotation.NonNull;

import app.sdk.util.common.display.DensityUtil;
import app.bitmap.load.BitmapLoader;
import app.assets.Logger;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.ex.game.vivo.R;
import com.widget.ImageContainerLayout;

public class NativeCardView extends NativeAdView {

    /**
     * These view fields are set only in initAd, so initAd must run before bindView, drawBitmap or
     * reportEvent reads them.
     */
    public RelativeLayout rootLayout;
    public ImageContainerLayout mediaView;
    public TextView buttonView;
    public ViewGroup contentView;


    /**
     * Height in dp used by isAdReady for the whole view and by initAd to derive the media width;
     * it is static, so a change applies to every instance.
     */
    public static int priority = 100;
    public LinearLayout buttonRow;
    /**
     * Holds either the copy made in drawBitmap or the bitmap delivered to the setupBackground
     * callback; close recycles whichever is held and clears the field.
     */
    public Bitmap blurredBitmap;

    static {
        StringDecoder.decode(new byte[]{}, 44);
    }

    public NativeCardView(@NonNull Context context, NativeAdContent adContent) {
        super(context, adContent);
    }

    @Override
    public void bindView(View adView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Background and mask go in before the ad view, so the ad view is drawn above them in the
        // FrameLayout.
        setupBackground(mediaView, adContent.getBigBitmap());
        mediaView.addView(adView, params);
        addSourceAndLogo(buttonRow);
    }

    @Override
    public void drawBitmap(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.media_image);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams1.gravity = Gravity.CENTER;
        // Only small square bitmaps keep their pixel size and are centered, e.g. 100x100 stays 100
        // px; 200x200 or 100x200 fill the container and scale with FIT_CENTER.
        if (width == height && (width < 150 || height < 150)) {
            layoutParams1.width = width;
            layoutParams1.height = height;
        }
        // A mutable RGB_565 copy is used for the background while the original bitmap stays in the
        // foreground image, so close recycles only the copy.
        blurredBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupBackground(mediaView, blurredBitmap);
        mediaView.addView(imageView, layoutParams1);
        addSourceAndLogo(buttonRow);
    }

    @Override
    public void bindDownloadListener(TextView button) {
        // Each callback changes the button text only when the ad supplied button text and the
        // button is non-null; downloadFailed puts the ad's own text back, and progress updates are
        // ignored.
        adContent.setDownloadListener(new AdAction.DownloadListener() {
            @Override
            public void appInstalled() {
                if (!TextUtils.isEmpty(adContent.getButtonText()) && button != null) {
                    button.setText(
                            StringDecrypt.decrypt(new byte[]{}, 10)
                    );
                }
            }

            @Override
            public void downloadFailed(int errorCode, String message) {
                if (!TextUtils.isEmpty(adContent.getButtonText()) && button != null) {
                    button.setText(adContent.getButtonText());
                }
            }

            @Override
            public void downloadFinished() {
                if (!TextUtils.isEmpty(adContent.getButtonText()) && button != null) {
                    button.setText(StringDecoder.decode(new byte[]{}, 177));
                }
            }

            @Override
            public void downloadActive(int progress) {

            }
        });
    }


    /**
     * Adds a full-size background image and the media_mask overlay to contentContainer. A given
     * bitmap is used directly; otherwise it falls back to getImageUrl, adding an empty background
     * now and filling it when loadImage answers; with no URL it only sets a background color.
     * Views are stacked in call order, so callers run this before adding foreground content.
     */
    public final void setupBackground(FrameLayout contentContainer, Bitmap largeBitmap) {
        if (largeBitmap != null) {
            ImageView backgroundImageView = createImageView(getContext(), largeBitmap);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            contentContainer.addView(backgroundImageView, layoutParams2);

            ImageView maskImageView = new ImageView(getContext());
            maskImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskImageView.setImageResource(R.drawable.media_mask);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            contentContainer.addView(maskImageView, layoutParams3);
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView backgroundImageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                contentContainer.addView(backgroundImageView, layoutParams2);

                ImageView maskImageView = new ImageView(getContext());
                maskImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskImageView.setImageResource(R.drawable.media_mask);
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                contentContainer.addView(maskImageView, layoutParams3);
                // The callback may come after the ad is gone, so both branches stop when adInfo is
                // null; a null bitmap or a failure leaves a flat background color parsed from a
                // decoded string.
                loadImage(imageUrl, new BitmapLoader.AdLoadCallback() {
                    @Override
                    public void onSuccess(String imageUrl, Bitmap bitmap) {
                        if (adInfo == null) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 196), StringDecrypt.decrypt(new byte[]{}, 141));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.info(StringDecoder.decode(new byte[]{}, 90), StringDecrypt.decrypt(new byte[]{}, 245));
                            contentContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 105)));
                            return;
                        }
                        Logger.info(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 227));
                        // Storing the loaded bitmap in the field makes close recycle it later.
                        NativeCardView.this.blurredBitmap = bitmap;
                        backgroundImageView.setImageBitmap(NativeCardView.this.blurredBitmap);
                    }

                    @Override
                    public void onFailure(String imageUrl, String errorMsg) {
                        if (adInfo == null) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 234), StringDecrypt.decrypt(new byte[]{}, 1));
                            return;
                        }
                        Logger.info(StringDecrypt.decrypt(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 42) + errorMsg);
                        contentContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 154)));
                    }
                });
            } else {
                contentContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 99)));
            }
        }
        Logger.info(StringDecoder.decode(new byte[]{}, 164), StringDecrypt.decrypt(new byte[]{}, 87));

    }

    @Override
    public void close() {
        super.close();
        // The isRecycled check and the null assignment stop a second close from recycling the same
        // bitmap again.
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
    }

    @Override
    public void initAd() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated without a parent so addView applies these params: full width, content height,
        // pinned to the bottom.
        contentView = (ViewGroup) inflater.inflate(R.layout.native_card_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.BOTTOM;
        addView(contentView, layoutParams);

        rootLayout = findViewById(R.id.card_root);
        buttonView = findViewById(R.id.action_button);
        TextView titleView = findViewById(R.id.title_text);
        TextView bodyView = findViewById(R.id.desc_text);
        mediaView = findViewById(R.id.media_container);
        ImageView closeView = findViewById(R.id.close_view);

        // The logo row is built in code and given R.id.logo_container so the binder's group id
        // resolves to it; it is pinned to the bottom-right corner of the card root.
        buttonRow = new LinearLayout(getContext());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setId(R.id.logo_container);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(buttonRow, layoutParams2);


        // The ids are looked up inside contentView; the builder is stored in the inherited
        // binderBuilder field rather than built here.
        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(contentView);
        builder.setTitleId(R.id.action_button);
        builder.setMediaId(R.id.media_container);
        builder.setGroupId(R.id.logo_container);
        builder.setIconId(R.id.title_text);
        builder.setBodyId(R.id.desc_text);
        binderBuilder = builder;


        // 确保 mediaView 有合适的 aspect ratio 和大小
        ViewGroup.LayoutParams mediaParams = mediaView.getLayoutParams();
        // If dpToPx returns 200 for priority 100, the width becomes 200 * 16 / 9 = 355 px after
        // integer division.
        mediaParams.width = DensityUtil.dpToPx(getContext(), priority) * 16 / 9; // 根据16:9的比例调整宽度
        mediaView.setLayoutParams(mediaParams);


        // The description view is left out of this list of registered views.
        childViews.add(rootLayout);
        childViews.add(mediaView);
        childViews.add(buttonView);
        childViews.add(titleView);

        // An empty description makes the view INVISIBLE, so it still keeps its space in the
        // layout.
        String adBody = !TextUtils.isEmpty(adContent.getDesc()) ? adContent.getDesc() : "";
        if (!TextUtils.isEmpty(adBody)) {
            bodyView.setText(adBody);
        } else {
            bodyView.setVisibility(View.INVISIBLE);
        }

        String buttonText = adContent.getButtonText();
        if (!TextUtils.isEmpty(buttonText)) {
            buttonView.setText(buttonText);
        } else {
            // Missing button text falls back to a decoded default label.
            buttonView.setText(StringDecrypt.decrypt(new byte[]{}, 135));
        }

        String promoted = !TextUtils.isEmpty(adContent.getTitle()) ? adContent.getTitle() : StringDecoder.decode(new byte[]{}, 168);
        titleView.setText(promoted);


        // An empty listener still makes the whole card clickable, so taps that miss the registered
        // children are consumed here instead of reaching views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Download callbacks write into buttonView, which has to be found above before this runs.
        bindDownloadListener(buttonView);
    }


    @Override
    public void reportEvent(AdContainer container, String adLayer) {
        super.reportEvent(container, adLayer);
        ValueAnimator objectAnimator;
        AnimatorSet animator = new AnimatorSet();
        // The animated property name comes from StringDecoder; each cycle swings to 15 and to -15
        // three times each and ends at 0. The set's 1000 ms duration applies to this animator,
        // which repeats forever.
        objectAnimator = ObjectAnimator.ofFloat(buttonView, StringDecoder.decode(new byte[]{}, 202), 0, 15, 0, -15, 0, 15, 0, -15, 0, 15, 0, -15, 0);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.play(objectAnimator);
        animator = animator;
        animator.start();
    }

    @Override
    public boolean isAdReady() {
        // The view takes full width and priority dp of height; readiness depends on nothing else
        // here.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), priority)
        );
        setLayoutParams(layoutParams);
        return true;
    }


    @Override
    public String getAdLayer() {
        // The layer name is a decoded string.
        return StringDecrypt.decrypt(new byte[]{}, 1);
    }
}
