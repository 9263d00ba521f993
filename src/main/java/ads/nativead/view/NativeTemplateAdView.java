/*
 * Builds a template native ad. initAd inflates a root layout that holds the media container and ad
 * logo, plus a separate template layout with title, description, call-to-action and icon views,
 * and registers their ids with a NativeAdBinder.Builder. Only rootView is added to this view;
 * templateLayout is handed out through getTemplateLayout. drawBitmap stacks a cropped background
 * copy of the bitmap, an overlay drawable and the centred image inside mediaView. bindView puts a
 * supplied view into mediaView and loads the icon URL. close recycles the copied bitmap.
 */
package ads.nativead.view;

import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;

import app.ad.manager.AdInfo;
import app.assets.Logger;
import app.bitmap.load.BitmapLoader;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ex.zdbmtr.vivo.R;
import com.widget.ImageContainerLayout;

public class NativeTemplateAdView extends NativeAdView {
    private static final String TAG = NativeTemplateAdView.class.getSimpleName();
    private ImageView coverImage;
    private View.OnClickListener clickListener;
    private ImageContainerLayout mediaView;
    private RelativeLayout templateLayout;
    private ImageView adLogoView;
    /**
     * Owned by this view: it is either a copy made in drawBitmap or the bitmap from a successful
     * URL load, and close recycles it.
     */
    private Bitmap copiedBitmap;
    private View rootView;

    public NativeTemplateAdView(@NonNull Context context, NativeAdContent adContent) {
        super(context, adContent);
    }

    @Override
    public boolean isAdReady() {
        // Always true, so this view runs no parameter or layout check before display.
        return true;
    }

    @Override
    public void bindView(View view) {
        mediaView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // coverImage is the template's icon view, so the icon URL, when present, is shown there,
        // not in mediaView.
        if (!TextUtils.isEmpty(adContent.getIconUrl())) {
            Glide.with(view.getContext()).load(adContent.getIconUrl()).into(coverImage);
        }
    }

    @Override
    public void drawBitmap(Bitmap bp) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bp);
        imageView.setId(R.id.t7o);
        // The same bitmap is also shown in the template icon view, and a Glide load in bindView
        // can later replace it.
        coverImage.setImageBitmap(bp);

        int width = bp.getWidth();
        int height = bp.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Small images keep their natural size, centred, instead of being stretched: a 120x400
        // bitmap stays 120x400, while a 200x200 one fills the container.
        if (width < 150 || height < 150) {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        // Copies to a mutable RGB_565 bitmap with no alpha channel. Bitmap.copy can return null,
        // and loadBackground then falls back to loading the image URL.
        copiedBitmap = bp.copy(Bitmap.Config.RGB_565, true);
        // The background layers are added first, so the image view added next draws above them.
        loadBackground(mediaView, copiedBitmap);
        mediaView.addView(imageView, layoutParams);
    }

    @Override
    public void close() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, 144) + adInfo.getChannel());
        super.close();
        // The bitmap is recycled only if it has not been already; the field is cleared only in
        // that case.
        if (copiedBitmap != null) {
            if (!copiedBitmap.isRecycled()) {
                copiedBitmap.recycle();
                copiedBitmap = null;
            }
        }
    }

    @Override
    public String getAdLayer() {
        return StringDecoder.decode(new byte[]{}, 191);
    }

    @Override
    public void initAd() {
        // Inflated with no parent, so the layout's own root parameters are not applied; explicit
        // match-parent, centred parameters are passed when it is added.
        rootView = View.inflate(getContext(), R.layout.ypi, null);
        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(rootView);
        builder.setMediaId(R.id.wz1);
        binderBuilder = builder;
        mediaView = rootView.findViewById(R.id.wz1);
        adLogoView = rootView.findViewById(R.id.ad_logo);

        /**init ad layout*/
        templateLayout = (RelativeLayout) View.inflate(getContext(), R.layout.hk9, null);
        TextView titleView = templateLayout.findViewById(R.id.tv_tittle);
        coverImage = templateLayout.findViewById(R.id.bh_);
        binderBuilder.setIconId(R.id.bh_);
        TextView desText = templateLayout.findViewById(R.id.tv_desc);
        binderBuilder.setBodyId(R.id.tv_desc);
        TextView ctaText = templateLayout.findViewById(R.id.tv_btn);
        binderBuilder.setTitleId(R.id.tv_tittle);
        binderBuilder.setMediaId(R.id.wz1);

        titleView.setText(adContent.getTitle());
        desText.setText(adContent.getDesc());
        ctaText.setText(adContent.getButtonText());

        // Only the three text views go into childViews; the icon and the media view are reached
        // through the binder ids instead.
        childViews.add(titleView);
        childViews.add(desText);
        childViews.add(ctaText);

        if (adContent.getAdLogo() != null) {
            adLogoView.setImageBitmap(adContent.getAdLogo());
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    public RelativeLayout getTemplateLayout() {
        return templateLayout;
    }

    /**
     * Uses the bitmap at once when one is given; otherwise it fetches the inherited image URL
     * asynchronously, or falls back to a plain background colour when there is no URL.
     */
    private void loadBackground(ImageContainerLayout mediaView, Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ImageView backgroundImage = createImageView(getContext(), bitmap);
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.addView(backgroundImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The overlay drawable is stretched over the whole background and sits under anything
            // added later.
            ImageView coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            coverImage.setImageResource(R.drawable.tn_);
            mediaView.addView(coverImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String strAdPicUrl = getImageUrl();
            if (!TextUtils.isEmpty(strAdPicUrl)) {
                // The background view starts empty and is filled by the load callback on success.
                ImageView backgroundImage = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mediaView.addView(backgroundImage, params);
                ImageView coverImage = new ImageView(getContext());
                coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
                coverImage.setImageResource(R.drawable.tn_);
                mediaView.addView(coverImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(strAdPicUrl, new BitmapLoader.AdLoadCallback() {
                    @Override
                    public void onFailure(String pathUrl, String error) {
                        // Views are only touched while adInfo is non-null; otherwise the callback
                        // logs and returns.
                        if (getAdCallback(NativeTemplateAdView.this) == null) {
                            Logger.debug(StringDecrypt.decrypt(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 142));
                            return;
                        }
                        Logger.info(getLogTag(), StringDecoder.decode(new byte[]{}, 208)+error);
                        mediaView.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt(new byte[]{}, 98)));
                    }

                    @Override
                    public void onSuccess(String pathUrl, Bitmap bitmap) {
                        if (getAdListener(NativeTemplateAdView.this) == null) {
                            Logger.debug(StringDecrypt.decrypt(new byte[]{}, 74), StringDecrypt.decrypt(new byte[]{}, 97));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.info(getLogTag(), StringDecoder.decode(new byte[]{}, 235));
                            // A successful load with a null bitmap is treated like a failure and
                            // gets the fallback background colour.
                            mediaView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 4)));
                            return;
                        }
                        Logger.info(getLogTag(), StringDecoder.decode(new byte[]{}, 178));
                        // The loaded bitmap replaces the copiedBitmap field, so close will recycle
                        // it.
                        setCopiedBitmap(NativeTemplateAdView.this, bitmap);
                        backgroundImage.setImageBitmap(getCopiedBitmap(NativeTemplateAdView.this));
                    }
                });
            } else {
                mediaView.setBackgroundColor(Color.parseColor(StringDecrypt.decrypt(new byte[]{}, 31)));
            }
        }

        // Logged after every branch, whether or not an image was applied.
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, 185));
    }

    /**
     * Static accessors give the anonymous load callback access to instance state. getAdListener
     * and getAdCallback both return the same adInfo field.
     */
    public static AdInfo getAdListener(NativeTemplateAdView nativeTemplateAdView) {
        return nativeTemplateAdView.adInfo;
    }
    public static AdInfo getAdCallback(NativeTemplateAdView nativeTemplateAdView) {
        return nativeTemplateAdView.adInfo;
    }
    public static String getLogTag() {
        return TAG;
    }
    public static Bitmap setCopiedBitmap(NativeTemplateAdView nativeTemplateAdView, Bitmap bitmap) {
        nativeTemplateAdView.copiedBitmap = bitmap;
        return bitmap;
    }
    public static Bitmap getCopiedBitmap(NativeTemplateAdView nativeTemplateAdView) {
        return nativeTemplateAdView.copiedBitmap;
    }
}
