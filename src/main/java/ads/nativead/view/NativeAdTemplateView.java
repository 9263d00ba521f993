/*
 * Renders a native ad as a FrameLayout whose media area, background and title are positioned from
 * a JSON layout carried in the ad's parameters. initAd must run first: it creates the child views,
 * nests them in contentContainer and prepares a NativeAdBinder.Builder with their ids. isAdReady
 * then parses the layout and sizes this view to the bounding box of the root frame, background and
 * title rectangles. It places each child relative to that box, attaches the call-to-action row and
 * registers the children in childViews. bindView and drawBitmap put the ad creative into
 * mediaContainer.
 */
package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.nativead.builder.NativeAdBinder;
import ads.nativead.builder.NativeAdContent;
import ads.view.NativeAdView;

import androidx.annotation.NonNull;

import app.assets.Logger;

import com.ex.zdbmtr.vivo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class NativeAdTemplateView extends NativeAdView {



    public FrameLayout mediaContainer;

    public FrameLayout contentContainer;
    public TextView titleView;
    public LinearLayout ctaContainer;
    public View backgroundView;

    public NativeAdTemplateView(@NonNull Context context, NativeAdContent adContent) {
        super(context, adContent);

        Logger.debug(StringDecrypt.decrypt(new byte[]{}, 149),
                StringDecoder.decrypt2(new byte[]{}, 226) + adContent);

    }

    @Override
    public void bindView(View mediaView) {
        // The media view fills mediaContainer and is centered in it. mediaView must not already
        // have a parent, or addView throws IllegalStateException.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        mediaContainer.addView(mediaView, layoutParams);


    }

    @Override
    public void drawBitmap(Bitmap bitmap) {

        // The bitmap is wrapped in a new ImageView that scales it to fit inside mediaContainer
        // while keeping its aspect ratio. Each call adds another ImageView rather than replacing
        // the previous one.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setId(R.id.t7o);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        mediaContainer.addView(imageView, layoutParams);
    }

    @Override
    public void initAd() {

        // The views are created here so that isAdReady and the binder can refer to them. Calling
        // isAdReady before initAd would dereference null fields.
        mediaContainer = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        titleView = new TextView(getContext());
        contentContainer = new FrameLayout(getContext());


        ctaContainer = new LinearLayout(getContext());
        ctaContainer.setOrientation(LinearLayout.HORIZONTAL);



        // The order of addView sets the drawing order in the FrameLayout: media at the bottom, the
        // background over it, and the title on top.
        contentContainer.addView(mediaContainer);
        contentContainer.addView(backgroundView);
        contentContainer.addView(titleView);

        // contentContainer wraps its children, and isAdReady later gives those children explicit
        // sizes taken from the JSON layout.
        addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));



        mediaContainer.setId(R.id.fqf);

        backgroundView.setId(R.id.yzv);
        titleView.setId(R.id.u);
        // With transparent defaults, the background and title stay invisible unless isAdReady
        // finds a color in the layout.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);

        titleView.setBackgroundColor(Color.TRANSPARENT);


        ctaContainer.setId(R.id.zf8);

        // The builder is rooted at contentContainer and maps the title, media and CTA ids. The CTA
        // container gets its id here but is attached to the tree only in isAdReady.
        binderBuilder = new NativeAdBinder.Builder(contentContainer).setTitleId(R.id.u)
                .setMediaId(R.id.fqf)
                .setGroupId(R.id.zf8);


    }





    @Override
    public boolean isAdReady() {
        try {
            // The layout is read as JSON: a root frame plus background and title elements
            String adLayout = adInfo.getParam(StringDecoder.decrypt2(new byte[]{}, 69));

            JSONObject jsonObject = new JSONObject(adLayout);
            Logger.debug(StringDecrypt.decrypt(new byte[]{}, 15),
                    StringDecoder.decrypt2(new byte[]{}, 53) + adLayout);
            JSONObject rootObject = jsonObject.optJSONObject(StringDecoder.decrypt2(new byte[]{}, 16));
            JSONArray elements = jsonObject.optJSONArray(StringDecrypt.decrypt(new byte[]{}, 144));



            // The layout is applied only when there is at least one element and a root object.
            // Otherwise the views keep their initAd params and the method goes straight to the CTA
            // step.
            if (elements != null && elements.length() > 0 && rootObject != null) {
                JSONObject backgroundObject = elements.optJSONObject(0);
                JSONObject titleObject = null;
                // Element 1 is optional. Without it, titleObject stays null and the title
                // rectangle falls back to a copy of the background rectangle, which leaves the
                // min/max box below unaffected.
                if (elements.length() > 1) {
                    titleObject = elements.optJSONObject(1);
                    if (titleObject != null) {

                        String background = titleObject.optString(StringDecoder.decrypt2(new byte[]{}, 101));

                        // A color is applied only when the string is non-empty and contains the
                        // marker checked here. An unparsable value makes Color.parseColor throw
                        // IllegalArgumentException, which the catch below absorbs, and the rest of
                        // the layout is skipped.
                        if (!TextUtils.isEmpty(background) && background.contains(StringDecoder.decrypt2(new byte[]{}, 198))) {
                            titleView.setBackgroundColor(Color.parseColor(background));
                        }
                    }
                }

                String background = backgroundObject.optString(StringDecoder.decrypt2(new byte[]{}, 166));

                if (!TextUtils.isEmpty(background) && background.contains(StringDecoder.decrypt2(new byte[]{}, 28))) {
                    backgroundView.setBackgroundColor(Color.parseColor(background));
                }

                // optInt returns 0 for a missing key, so an absent coordinate or size collapses to
                // the origin or to zero extent.
                int bgX = backgroundObject.optInt(StringDecrypt.decrypt(new byte[]{}, 250));
                int bgY = backgroundObject.optInt(StringDecoder.decrypt2(new byte[]{}, 105));
                int bgWidth = backgroundObject.optInt(StringDecoder.decrypt2(new byte[]{}, 16));
                int bgHeight = backgroundObject.optInt(StringDecoder.decrypt2(new byte[]{}, 118));

                int bgX2 = bgX + bgWidth;
                int bgY2 = bgY + bgHeight;
                int titleX = bgX;
                int titleY = bgY;
                int titleWidth = bgWidth;
                int titleHeight = bgHeight;
                int titleX2 = bgX2;
                int titleY2 = bgY2;
                if (titleObject != null) {
                    titleX = titleObject.optInt(StringDecrypt.decrypt(new byte[]{}, 243));
                    titleY = titleObject.optInt(StringDecrypt.decrypt(new byte[]{}, 226));
                    titleWidth = titleObject.optInt(StringDecoder.decrypt2(new byte[]{}, 96));
                    titleHeight = titleObject.optInt(StringDecrypt.decrypt(new byte[]{}, 197));
                    titleX2 = titleX + titleWidth;
                    titleY2 = titleY + titleHeight;
                }


                int flX = rootObject.optInt(StringDecoder.decrypt2(new byte[]{}, 157));
                int flY = rootObject.optInt(StringDecrypt.decrypt(new byte[]{}, 33));
                int flWidth = rootObject.optInt(StringDecrypt.decrypt(new byte[]{}, 88));
                int flHeight = rootObject.optInt(StringDecrypt.decrypt(new byte[]{}, 165));
                int flX2 = flX+ flWidth;
                int flY2 = flY+ flHeight;

                // Worked example: background x 10 y 20 w 100 h 50, no title, root x 0 y 30 w 200 h
                // 40. Then left is min(10,10,0)=0, top is min(20,20,30)=20, right is
                // max(110,110,200)=200 and bottom is max(70,70,70)=70, so this view becomes 200 by
                // 50 at margins left 0 and top 20.
                int finalLeft = Math.min(Math.min(bgX, titleX), flX);
                int finalTop = Math.min(Math.min(bgY, titleY), flY);
                // Find the maximum right and bottom positions of all elements
                int finalRight = Math.max(Math.max(bgX2, titleX2), flX2);
                int finalBottom = Math.max(Math.max(bgY2, titleY2), flY2);
                // Calculate the final width and height
                int finalWidth = finalRight - finalLeft;
                int finalHeight = finalBottom - finalTop;

                FrameLayout.LayoutParams viewLP = new FrameLayout.LayoutParams(finalWidth, finalHeight);
                viewLP.topMargin = finalTop;
                viewLP.leftMargin = finalLeft;
                setLayoutParams(viewLP);

                // Child margins are offsets from the box origin. In the example above, the
                // background sits at left 10 top 0 and the media container at left 0 top 10.
                FrameLayout.LayoutParams backgroundLP = new FrameLayout.LayoutParams(bgWidth, bgHeight);
                backgroundLP.topMargin = bgY- finalTop;
                backgroundLP.leftMargin =  bgX - finalLeft;
                backgroundView.setLayoutParams(backgroundLP);

                FrameLayout.LayoutParams titleLP = new FrameLayout.LayoutParams(titleWidth, titleHeight);
                titleLP.topMargin =  titleY - finalTop;
                titleLP.leftMargin =  titleX - finalLeft;
                titleView.setLayoutParams(titleLP);


                FrameLayout.LayoutParams mediaContainerLP = new FrameLayout.LayoutParams(flWidth, flHeight);
                mediaContainerLP.topMargin = flY - finalTop;
                mediaContainerLP.leftMargin = flX - finalLeft;
                mediaContainer.setLayoutParams(mediaContainerLP);





            }
        } catch (JSONException | IllegalArgumentException e) {
            // A JSON or color error keeps whatever layout was set before the failure and still
            // falls through to the CTA step below.
            e.printStackTrace();
        }
        // The CTA row is placed at the bottom-right of mediaContainer whether or not the layout
        // was applied. ctaContainer can have only one parent, so this step expects one call per
        // instance.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        mediaContainer.addView(ctaContainer, lp);
        addSourceAndLogo(ctaContainer);
        // Background, media and title are appended to the inherited childViews in that order. The
        // method returns true on every path that does not end in an uncaught exception.
        childViews.add(backgroundView);
        childViews.add(mediaContainer);
        childViews.add(titleView);
        return true;
    }


    @Override
    public String getAdLayer() {
        // Returns a fixed layer name resolved through StringDecoder, the same value on every call.
        return StringDecoder.decrypt2(new byte[]{}, 181);
    }
}
