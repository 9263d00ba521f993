/*
 * Shows a short horizontal message-bar ad. initAd inflates native_msg_layout, loads an animated
 * background drawable with Glide, configures the media container by height with a 1.6 ratio and
 * adds the source and logo group. bindView and drawBitmap only add content into mediaView.
 * isAdReady sizes the bar from the ad style with width six times height and may widen the shared
 * container from AdManager, saving its old width in savedWidth; close restores that width before
 * delegating to the base close.
 */
package ads.nativead.view;

import app.ad.manager.AdManager;
import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.sdk.util.common.display.DensityUtil;
import app.util.crypto.StringDecrypt;

import com.bumptech.glide.Glide;
import com.ex.game.vivo.R;
import com.widget.ImageContainerLayout;

public class NativeMsgView extends NativeAdView {
    public View rootView;
    /**
     * Zero means nothing to restore; close skips the restore in that case.
     */
    public int savedWidth;
    public ImageView closeView;
    public ImageContainerLayout mediaView;
    public ImageView backgroundImage;

    @Override
    public void bindView(View adView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mediaView.addView(adView, params);
    }

    public NativeMsgView(@NonNull Context context, NativeAdContent adContent) {
        super(context, adContent);
    }

    @Override
    public void drawBitmap(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Wrap width with full height lets the image take its width from the container's height.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mediaView.addView(imageView, layoutParams1);
    }

    @Override
    public void close() {
        ViewGroup adContainer = AdManager.getManager().getOrCreateContainer(StringDecrypt.decrypt(new byte[]{}, 179));
        // If isAdReady widened the container from 240 to 300 px, savedWidth is 240 and is put back
        // here before the base close runs.
        if (adContainer != null && savedWidth != 0) {
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            params.width = savedWidth;
            adContainer.setLayoutParams(params);
        }
        super.close();
    }

    @Override
    public void initAd() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated without a parent and added with default params; isAdReady later replaces this
        // view's own params.
        rootView = inflater.inflate(R.layout.native_msg_layout, null);
        addView(rootView);

        mediaView = rootView.findViewById(R.id.media_container);
        closeView = rootView.findViewById(R.id.close_view);
        LinearLayout buttonGroup = rootView.findViewById(R.id.logo_container);

        backgroundImage = rootView.findViewById(R.id.msg_background);

        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(rootView);
        builder.setMediaId(R.id.media_container);
        builder.setGroupId(R.id.logo_container);
        binderBuilder = builder;


        // MODE_HEIGHT with a 1.6 ratio is handed to ImageContainerLayout so the media box is sized
        // from its height.
        mediaView.setRatio(1.6f);
        mediaView.setMode(ImageContainerLayout.MODE_HEIGHT);
        Glide.with(getContext())
                .load(R.drawable.native_msg_gif_bg)
                .into(backgroundImage);

        addSourceAndLogo(buttonGroup);

        childViews.add(rootView);
        childViews.add(mediaView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public boolean isAdReady() {
        // Needs adInfo to be set and initAd to have run, since closeView is read below.
        int adSizeType = adInfo.getStyle();
        int height = DensityUtil.dpToPx(getContext(), 50);
        ViewGroup.LayoutParams params1 = closeView.getLayoutParams();
        // size types 7 and 8 get a taller bar and a matching close button
        switch (adSizeType) {
            case 7:
                height = DensityUtil.dpToPx(getContext(), 80);
                // The close button becomes a quarter of the bar height for style 7 and a fifth for
                // style 8, both 20 dp; other styles keep the layout's close size.
                params1.height = height / 4;
                closeView.setLayoutParams(params1);
                break;
            case 8:
                height = DensityUtil.dpToPx(getContext(), 100);
                params1.height = height / 5;
                closeView.setLayoutParams(params1);
                break;
            default:
                break;
        }
        int msgHeight = height;
        // Default 50 dp gives a 300 dp bar, style 7 gives 480 dp and style 8 gives 600 dp.
        int msgWidth = msgHeight * 6;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                msgWidth,
                msgHeight
        );
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params = backgroundImage.getLayoutParams();
        params.width = msgWidth;
        params.height = msgHeight;
        backgroundImage.setLayoutParams(params);

        // widen the container if the bar does not fit; close() restores the saved width
        ViewGroup adContainer = AdManager.getManager().getOrCreateContainer(StringDecrypt.decrypt(new byte[]{}, 173));
        if (adContainer != null) {
            ViewGroup.LayoutParams params2 = adContainer.getLayoutParams();
            int originalWidth = params2.width;
            // A container already wide enough is left alone. MATCH_PARENT (-1) or WRAP_CONTENT
            // (-2) always compares smaller, so that value is saved and restored by close.
            if (msgWidth > originalWidth) {
                savedWidth = originalWidth;
                params2.width = msgWidth;
                adContainer.setLayoutParams(params2);
            }
        }

        return true;
    }


    @Override
    public String getAdLayer() {
        // The layer name is a decoded string.
        return StringDecrypt.decrypt(new byte[]{}, 236);
    }
}
