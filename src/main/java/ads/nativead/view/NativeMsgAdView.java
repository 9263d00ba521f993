/*
 * Builds a native ad card: a FrameLayout root holding a media container, a bottom-right info bar,
 * an optional animated border and a top-right close button. initAd must run first, because it
 * creates root, mediaContainer and infoBar, adds root to this view and registers the media and
 * group ids with a NativeAdBinder.Builder. isAdReady then reads position and size parameters from
 * adInfo, attaches the children to root and sizes this view. bindView and drawBitmap both fill
 * mediaContainer, with either a supplied view or a bitmap.
 */
package ads.nativead.view;

import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;

import app.assets.Logger;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.sdk.util.common.display.DensityUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ex.zdbmtr.vivo.R;
import com.widget.ImageContainerLayout;

import pl.droidsonroids.gif.GifImageView;

public class NativeMsgAdView extends NativeAdView {
    public FrameLayout root;
    public ImageContainerLayout mediaContainer;
    public LinearLayout infoBar;
    /**
     * Stays true unless initAd finds a usable numeric parameter below 50.
     */
    public boolean showBorder = true;

    public NativeMsgAdView(@NonNull Context context, @NonNull NativeAdContent adContent) {
        super(context, adContent);
    }
    @Override
    public void bindView(View view) {
        // Adds to whatever mediaContainer already holds; mediaContainer only exists once initAd
        // has run.
        mediaContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
    @Override
    public void drawBitmap(Bitmap bp) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bp);
        mediaContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
    @Override
    public void initAd() {
        root = new FrameLayout(getContext());
        mediaContainer = new ImageContainerLayout(getContext());
        infoBar = new LinearLayout(getContext());
        infoBar.setOrientation(LinearLayout.HORIZONTAL);
        // These ids match the ones given to the binder builder below, so the binder can find the
        // media view and the group view inside root.
        root.setId(R.id.yzv);
        mediaContainer.setId(R.id.fqf);
        infoBar.setId(R.id.zf8);

        addView(root);
        // root is also recorded in the inherited childViews list next to being added as a child.
        childViews.add(root);

        NativeAdBinder.Builder builder = new NativeAdBinder.Builder(root);
        builder.setMediaId(R.id.fqf);
        builder.setGroupId(R.id.zf8);
        binderBuilder = builder;

        try {
            String showBorderStr = adInfo.getParam(StringDecoder.decode(new byte[]{}, 72));
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 235) + showBorderStr);

            // Worked values: "30" gives alpha 0.3, so showBorder is false and the view is 30%
            // opaque; "80" gives 0.8 with the border kept; "0" is mapped to 1, so the view is
            // fully opaque with a border. A value that does not parse is caught below, leaving
            // showBorder true and alpha unchanged.
            if (showBorderStr != null && !showBorderStr.isEmpty()) {
                float alpha = Float.parseFloat(showBorderStr)/100f;
                if (alpha == 0) alpha = 1;
                showBorder = alpha >= 0.5f;
                setAlpha(alpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean isAdReady() {
        int leftMargin, topMargin, requestWidth, requestHeight;
        try {
            // A missing or non-numeric value makes Integer.parseInt throw NumberFormatException,
            // so the error is reported and the method returns false before any child is attached.
            leftMargin = Integer.parseInt(adInfo.getParam(StringDecoder.decode(new byte[]{}, 69)));
            topMargin = Integer.parseInt(adInfo.getParam(StringDecrypt.decrypt(new byte[]{}, 252)));
            requestWidth = Integer.parseInt(adInfo.getParam(StringDecrypt.decrypt(new byte[]{}, 167)));
            requestHeight = Integer.parseInt(adInfo.getParam(StringDecoder.decode(new byte[]{}, 207)));
        } catch (NumberFormatException e) {
            adInfo.reportError("", e.getMessage(), "", "");
            return false;
        }

        int imageMargin = DensityUtil.dpToPx(getContext(), 2.0f);
        int closeSize = DensityUtil.dpToPx(getContext(), 15.0F);

        //scale image
        FrameLayout.LayoutParams image = new FrameLayout.LayoutParams(requestWidth, requestWidth*6/5);
        // The media box is sized from requestWidth alone, with height 6/5 of it in integer math:
        // width 300 gives 360, width 101 gives 121.
        image.gravity = Gravity.CENTER;
        image.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
        // Children are attached here rather than in initAd, so this method expects a single call
        // after initAd.
        root.addView(mediaContainer, image);

        //media group and icon
        FrameLayout.LayoutParams group = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        group.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        root.addView(infoBar, group);
        addSourceAndLogo(infoBar);

        //gif border
        if (showBorder) {
            GifImageView gifImage = new GifImageView(getContext());
            gifImage.setScaleType(ImageView.ScaleType.FIT_XY);
            gifImage.setBackgroundResource(R.drawable.native_msg_gif_border);
            root.addView(gifImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        ImageView close = new ImageView(getContext());
        close.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeImage = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeImage.gravity = Gravity.TOP | Gravity.RIGHT;
        closeImage.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
        root.addView(close, closeImage);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeMsgAdView.this.close();
            }
        });


        //set layoutparems
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(requestWidth, requestHeight);
        // These margins and the requested size place the whole ad inside its parent; FrameLayout
        // parameters are used, so the margins apply when the parent honours them.
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
        return true;
    }

    @Override
    public String getAdLayer() {
        return StringDecrypt.decrypt(new byte[]{}, 200);
    }
}
