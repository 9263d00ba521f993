/*
 * Builds a full-screen native ad dialog. initAd picks and inflates one of two layouts by ad style,
 * maps view ids onto a binder builder, fills the title, description and action button, and wires
 * listeners. bindView or drawBitmap then puts the media into a container with a fixed aspect
 * ratio, over a background image, with a footer at the bottom-right. Both read mediaContainer and
 * footerLayout, which are assigned only in initAd, so initAd must run first. reportEvent shows the
 * close button and starts a pulsing animation, and close recycles the cached bitmap.
 */
package ads.nativead.view;

import app.bitmap.load.BitmapLoader;
import app.assets.Logger;
import app.ad.manager.AdContainer;
import ads.nativead.builder.AdAction;
import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ex.app.vivo.R;
import com.widget.ImageContainerLayout;

public class NativeAdDialogView extends NativeAdView {
    /**
     * Hidden at the end of initAd and made visible only in reportEvent, either at once or after
     * the close delay.
     */
    public ImageView closeView;
    public View rootView;
    public int layoutId;
    public TextView titleView;
    public TextView descView;
    public TextView actionButton;
    public LinearLayout footerLayout;
    public ImageContainerLayout mediaContainer;
    /**
     * Set by drawBitmap from its own copy, or by the image loader callback in loadBackground;
     * close recycles it and clears it.
     */
    public Bitmap cachedBitmap;
    /**
     * After inflateLayout this is 16 or 17, because any other style is rewritten to 16;
     * formatButtonLabel reads it.
     */
    public int adStyle;

    public NativeAdDialogView(@NonNull Context context, @NonNull NativeAdContent adContent) {
        super(context, adContent);
    }

    @Override
    public void bindView(View view) {
        // The media fills the container and is centered; a ConstraintLayout child is added without
        // these params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // 固定宽高比
        mediaContainer.setRatio(1.6f);
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 39), StringDecrypt.decrypt2(new byte[]{}, 246) + 1.6f);

        // In a FrameLayout, children added later draw on top, so the background and its overlay go
        // in before the media view.
        loadBackground(mediaContainer, adContent.getBigBitmap());
        if (view instanceof ConstraintLayout) {
            mediaContainer.addView(view);
        } else {
            mediaContainer.addView(view, params);
        }
        // The footer is added after the media so it draws over its bottom-right corner, and then
        // it gets the source and logo views.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(footerLayout, params1);
        addSourceAndLogo(footerLayout);
    }

    @Override
    public void drawBitmap(Bitmap bitmap) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(bitmap);
        view.setId(R.id.t7o);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The ImageView shows the original bitmap, and a mutable RGB_565 copy (no alpha) becomes
        // the background; close recycles this copy.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        loadBackground(mediaContainer, cachedBitmap);
        mediaContainer.addView(view, params);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(footerLayout, params1);
        addSourceAndLogo(footerLayout);
    }

    public final String formatButtonLabel(String text) {
        // Only a four-character label in style 16 is split. The decrypted separator goes after the
        // first two characters, so "ABCD" becomes "AB", the separator, then "CD". Every other
        // input, including null or empty text, comes back unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 4 && adStyle == 16) {
            String label = text.substring(0, 2) + StringDecrypt.decrypt2(new byte[]{}, 27) + text.substring(2);
            return label;
        } else {
            return text;
        }
    }

    @Override
    public void close() {
        super.close();
        // The isRecycled check and the reset to null make a second call to close skip the recycle.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public void initAd() {
        // inflateLayout has to come first: it adds the layout and sets rootView, which the builder
        // and the findViewById calls below need.
        this.inflateLayout();
        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(this.rootView);
        // The binder roles get these ids as written. The same ids are looked up below for the
        // action button, title, media and description, so a change here needs the matching change
        // there.
        builder.setTitleId(R.id.u);
        builder.setMediaId(R.id.fqf);
        builder.setGroupId(R.id.zf8);
        builder.setIconId(R.id.title_text);
        builder.setBodyId(R.id.z29);
        binderBuilder = builder;
        this.closeView = this.findViewById(R.id.close_view);
        // The footer is created in code, not inflated; its id is set to the same id registered as
        // the group id above.
        this.footerLayout = new LinearLayout(this.getContext());
        this.titleView = this.findViewById(R.id.title_text);
        this.mediaContainer = this.findViewById(R.id.fqf);
        this.descView = this.findViewById(R.id.z29);
        this.actionButton = this.findViewById(R.id.u);
        this.footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.footerLayout.setId(R.id.zf8);
        // childViews is a superclass list. The title view joins it only when the layout has one.
        this.childViews.add(this.rootView);
        this.childViews.add(this.mediaContainer);
        this.childViews.add(this.actionButton);
        String desc = "";
        if (!TextUtils.isEmpty(this.adContent.getDesc())) {
            desc = this.adContent.getDesc();
        }

        // An empty description leaves the view INVISIBLE, so it still takes up its space in the
        // layout.
        if (!TextUtils.isEmpty(desc)) {
            this.descView.setText(desc);
        } else {
            this.descView.setVisibility(View.INVISIBLE);
        }

        String buttonText = this.adContent.getButtonText();
        if (!TextUtils.isEmpty(buttonText)) {
            buttonText = this.formatButtonLabel(buttonText);
        } else {
            // The fallback label also goes through formatButtonLabel, so style 16 splits it too
            // when it has four characters.
            buttonText = this.formatButtonLabel(StringDecoder.decode(new byte[]{}, 122));
        }

        this.actionButton.setText(buttonText);
        // titleView is the only view looked up here that is checked for null before use.
        if (this.titleView != null) {
            String title;
            if (!TextUtils.isEmpty(this.adContent.getTitle())) {
                title = this.adContent.getTitle();
            } else {
                title = StringDecoder.decode(new byte[]{}, 82);
            }

            this.titleView.setText(title);
            this.childViews.add(this.titleView);
        }

        this.bindListeners(this.actionButton);
        this.closeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void reportEvent(AdContainer container, String adLayer) {
        super.reportEvent(container, adLayer);
        // A delay of zero or less shows the close button at once; otherwise it appears after that
        // many milliseconds, posted on this thread's looper.
        int delay = this.getCloseDelay(this.adInfo);
        if (delay > 0) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    NativeAdDialogView.this.closeView.setVisibility(View.VISIBLE);
                }
            }, delay);
        } else {
            this.closeView.setVisibility(View.VISIBLE);
        }

        View buttonLayout = this.rootView.findViewById(R.id.btn_layout);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators scale btn_layout through 1.0, 0.8, 1.0 and repeat forever. The property
        // names come from decrypted strings.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(buttonLayout, StringDecrypt.decrypt2(new byte[]{}, 95), 1.0F, 0.8F, 1.0F);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(buttonLayout, StringDecrypt.decrypt2(new byte[]{}, 208), 1.0F, 0.8F, 1.0F);
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The duration set on the AnimatorSet applies to both children, so each pulse takes one
        // second. The set is kept in the superclass animator field.
        animatorSet.setDuration(1000L);
        animatorSet.play(firstAnimator).with(secondAnimator);
        this.animator = animatorSet;
        this.animator.start();
    }

    @Override
    public boolean isAdReady() {
        // Always returns true. As a side effect it makes this view fill its parent, centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    public final void bindListeners(final TextView button) {
        // 重要, 触摸消费事件
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each label change needs the ad to have had its own button text and a non-null button.
        // downloadActive ignores progress, and downloadFailed puts back the original label.
        this.adContent.setDownloadListener(new AdAction.DownloadListener() {
            @Override
            public void appInstalled() {
                if (!TextUtils.isEmpty(NativeAdDialogView.this.adContent.getButtonText()) && button != null) {
                    button.setText(NativeAdDialogView.this.formatButtonLabel(StringDecoder.decode(new byte[]{}, 209)));
                }

            }

            @Override
            public void downloadFinished() {
                if (!TextUtils.isEmpty(NativeAdDialogView.this.adContent.getButtonText()) && button != null) {
                    button.setText(NativeAdDialogView.this.formatButtonLabel(StringDecoder.decode(new byte[]{}, 110)));
                }

            }

            @Override
            public void downloadActive(int progress) {
            }

            @Override
            public void downloadFailed(int code, String message) {
                if (!TextUtils.isEmpty(NativeAdDialogView.this.adContent.getButtonText()) && button != null) {
                    button.setText(NativeAdDialogView.this.formatButtonLabel(NativeAdDialogView.this.adContent.getButtonText()));
                }

            }
        });

        // On each layout pass the content view is compared with the root's size. While content is
        // smaller in either dimension, the root's own FrameLayout params object gets the root's
        // current width and height and is set on content, which asks for another layout. Once
        // content covers the root, the listener removes itself.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)NativeAdDialogView.this.rootView.getLayoutParams();
                int width = NativeAdDialogView.this.rootView.getWidth();
                int height = NativeAdDialogView.this.rootView.getHeight();
                View content = NativeAdDialogView.this.rootView.findViewById(R.id.juc);
                int contentWidth = content.getWidth();
                int contentHeight = content.getHeight();
                if (contentWidth >= width && contentHeight >= height) {
                    NativeAdDialogView.this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layoutParams.width = width;
                    layoutParams.height = height;
                    content.setLayoutParams(layoutParams);
                }
            }
        });
        // Tapping the close view runs this class's close, which recycles cachedBitmap after the
        // superclass close.
        this.closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeAdDialogView.this.close();
            }
        });
    }

    @Override
    public String getAdLayer() {
        // Returns a fixed decrypted string each time.
        return StringDecrypt.decrypt2(new byte[]{}, 24);
    }

    /**
     * 根据广告样式选择并加载布局
     */
    public final void inflateLayout() {
        // Style 16 maps to one layout and 17 to another. Any other style falls back to 16 and
        // writes a decrypted key and value pair into adInfo.
        adStyle = adInfo.getStyle();
        switch (adStyle) {
            case 16:
                layoutId = R.layout.jsr;
                break;
            case 17:
                layoutId = R.layout.fty;
                break;
            default:
                adStyle = 16;
                adInfo.putParam(StringDecrypt.decrypt2(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 66));
                layoutId = R.layout.jsr;
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The layout is inflated with no parent, so its root gets these params: full width,
        // wrapped height, centered.
        this.addView(LayoutInflater.from(this.getContext()).inflate(layoutId, null), params);
        setBackgroundColor(Color.parseColor(StringDecrypt.decrypt2(new byte[]{}, 248)));

        // rootView can only be found after the layout above has been added.
        rootView = findViewById(R.id.yzv);
    }

    public final void loadBackground(final ImageContainerLayout container, Bitmap cover) {
        // There are three cases. A given bitmap is shown at once, with the tn_ overlay stretched
        // over it. Otherwise, if there is an image URL, an empty image view and the overlay are
        // added now and filled when the load finishes. With neither, the container gets a solid
        // color.
        if (cover != null) {
            ImageView imageView = createImageView(getContext(), cover);
            container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView circle2 = new ImageView(getContext());
            circle2.setScaleType(ImageView.ScaleType.FIT_XY);
            circle2.setImageResource(R.drawable.tn_);
            container.addView(circle2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView circle = new ImageView(getContext());
                circle.setScaleType(ImageView.ScaleType.FIT_XY);
                circle.setImageResource(R.drawable.tn_);
                container.addView(circle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new BitmapLoader.AdLoadCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // If adInfo is null by the time a callback runs, the callback only logs
                        // and leaves the views as they are.
                        if (NativeAdDialogView.this.adInfo == null) {
                            Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 194));
                        } else {
                            // A null bitmap on success is treated like a failure and gets a solid
                            // background color. A real bitmap is stored in cachedBitmap, so close
                            // will recycle it.
                            if (bitmap == null) {
                                Logger.info(StringDecrypt.decrypt2(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 93));
                                container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 15)));
                            } else {
                                Logger.info(StringDecrypt.decrypt2(new byte[]{}, 192), StringDecrypt.decrypt2(new byte[]{}, 191));
                                cachedBitmap = bitmap;
                                imageView.setImageBitmap(bitmap);
                            }

                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        if (NativeAdDialogView.this.adInfo == null) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 48), StringDecrypt.decrypt2(new byte[]{}, 133));
                        } else {
                            Logger.info(StringDecoder.decode(new byte[]{}, 82), StringDecrypt.decrypt2(new byte[]{}, 159) + error);
                            container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 84)));
                        }

                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt2(new byte[]{}, 190)));
            }
        }

        // This log runs in all three cases, before any asynchronous load has finished.
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 37), StringDecrypt.decrypt2(new byte[]{}, 186));
    }
}
