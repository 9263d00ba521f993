/*
 * Builds a full-screen, transparent, untitled dialog from a layout resource that is looked up by
 * name at runtime, then binds its content area, header image, two rows and three buttons. The
 * constructor runs setupLayout once. That method inflates the layout, orders the two rows from a
 * stored layout mode, wires each button to forward clicks to an optional listener, and sizes the
 * content and header by comparing screen width with height. The middle and confirm setters also
 * show or hide their buttons, so those buttons keep the layout's default visibility until a setter
 * is called.
 */
package app.device;

import app.assets.Logger;
import app.assets.PrefsStore;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.sdk.util.common.display.DensityUtil;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The public fields are filled by setupLayout; the three listener fields are read at click time,
 * so they can be replaced at any point after construction.
 */
public class DebugDialog extends Dialog {
    public View confirmButton;
    public ImageView headerImage;
    public View middleButton;
    /**
     * Null by default; each wired button checks its listener for null before forwarding the click.
     */
    public View.OnClickListener middleClickListener = null;
    public View.OnClickListener confirmClickListener = null;
    public View.OnClickListener closeClickListener = null;
    public LinearLayout contentLayout;
    public ImageView closeButton;
    /**
     * Resource ids used both to find the two rows and as RelativeLayout anchors when one row is
     * placed below the other.
     */
    public int firstRowId;
    public int secondRowId;
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    /**
     * Read from PrefsStore with a default of 0. A value of 0 puts the second row below the first,
     * 1 puts the first below the second, and any other value keeps the positions from the layout
     * XML.
     */
    public int layoutMode;

    public DebugDialog(Context context) {
        super(context);
        // All views are built here, so setters called after construction find the buttons already
        // bound.
        setupLayout(context);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    public void setMiddleClickListener(View.OnClickListener listener) {
        // A null listener sets the button to GONE, so it also takes up no space in the layout.
        this.middleButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        this.middleClickListener = listener;
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        this.confirmButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        this.confirmClickListener = listener;
    }

    public void setupLayout(Context context) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        // Load layout
        int layoutId = resources.getIdentifier(
                StringDecoder.decrypt2(new byte[]{}, 195),
                StringDecrypt.decrypt2(new byte[]{}, 83),
                packageName
        );

        // This is read before the layoutId check, so layoutMode is stored even when the layout
        // cannot be found.
        this.layoutMode = PrefsStore.getScopedInt(
                StringDecoder.decrypt2(new byte[]{}, 68),
                StringDecrypt.decrypt2(new byte[]{}, 22),
                0
        );

        // getIdentifier returns 0 when no resource matches, so the method stops before inflating;
        // no content view is set and the view fields stay null.
        if (layoutId == 0) {
            return;
        }

        // The view is inflated with a null parent, so its root layout params from XML are dropped;
        // setContentView at the end supplies MATCH_PARENT instead.
        RelativeLayout rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);

        int contentId = context.getResources().getIdentifier(
                StringDecrypt.decrypt2(new byte[]{}, 23),
                StringDecoder.decrypt2(new byte[]{}, 175),
                context.getPackageName()
        );
        int headerId = context.getResources().getIdentifier(
                StringDecrypt.decrypt2(new byte[]{}, 145),
                StringDecrypt.decrypt2(new byte[]{}, 113),
                context.getPackageName()
        );

        contentLayout = rootLayout.findViewById(contentId);
        headerImage = rootLayout.findViewById(headerId);

        middleButton = rootLayout.findViewById(context.getResources().getIdentifier(
                StringDecoder.decrypt2(new byte[]{}, 95),
                StringDecrypt.decrypt2(new byte[]{}, 6),
                context.getPackageName()
        ));

        confirmButton = rootLayout.findViewById(context.getResources().getIdentifier(
                StringDecoder.decrypt2(new byte[]{}, 5),
                StringDecoder.decrypt2(new byte[]{}, 29),
                context.getPackageName()
        ));

        closeButton = rootLayout.findViewById(context.getResources().getIdentifier(
                StringDecrypt.decrypt2(new byte[]{}, 194),
                StringDecoder.decrypt2(new byte[]{}, 201),
                context.getPackageName()
        ));

        firstRowId = getContext().getResources().getIdentifier(
                StringDecrypt.decrypt2(new byte[]{}, 205),
                StringDecoder.decrypt2(new byte[]{}, 248),
                getContext().getPackageName()
        );
        secondRowId = getContext().getResources().getIdentifier(
                StringDecrypt.decrypt2(new byte[]{}, 0),
                StringDecoder.decrypt2(new byte[]{}, 23),
                getContext().getPackageName()
        );

        firstRow = rootLayout.findViewById(firstRowId);
        secondRow = rootLayout.findViewById(secondRowId);

        // Order the two rows according to the stored layout mode
        if (layoutMode == 0) {
            // second row below the first row
            RelativeLayout.LayoutParams secondRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A new params object replaces any rules from the XML, so the second row only carries
            // BELOW plus a 20dp top margin.
            secondRowParams.addRule(RelativeLayout.BELOW, firstRowId);
            secondRowParams.topMargin = DensityUtil.dpToPx(context, 20.0f);
            secondRow.setLayoutParams(secondRowParams);
        } else if (layoutMode == 1) {
            // first row below the second row
            RelativeLayout.LayoutParams firstRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            firstRowParams.addRule(RelativeLayout.BELOW, secondRowId);
            firstRowParams.topMargin = DensityUtil.dpToPx(context, 20.0f);
            firstRow.setLayoutParams(firstRowParams);
        }

        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // Fades the close view in from 0 to 1 alpha over 300 ms, while dismiss
                        // below runs in the same call.
                        ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();
                        if (closeClickListener != null) {
                            closeClickListener.onClick(view);
                        }
                        // Dismiss comes after the listener, so the listener runs while the dialog
                        // is still showing.
                        dismiss();
                    }
                }
        );

        middleButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        if (middleClickListener != null) {
                            middleClickListener.onClick(view);
                        }
                    }
                }
        );

        confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        if (confirmClickListener != null) {
                            confirmClickListener.onClick(view);
                        }
                    }
                }
        );

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The default display's metrics give pixel sizes for the current orientation. A square
        // screen, where width equals height, takes the portrait branch.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int buttonHeight = DensityUtil.dpToPx(context, 60.0f);
        int contentHeight = DensityUtil.dpToPx(context, 340.0f);
        // Logs the computed content height and the screen width and height, using tag and message
        // strings from the decoder classes.
        Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 172), StringDecrypt.decrypt2(new byte[]{}, 199) + contentHeight + StringDecoder.decrypt2(new byte[]{}, 70) + screenWidth + StringDecoder.decrypt2(new byte[]{}, 209) + screenHeight);

        RelativeLayout.LayoutParams headerParams;
        RelativeLayout.LayoutParams contentParams;
        RelativeLayout.LayoutParams targetParams;
        ImageView targetView;

        if (screenWidth > screenHeight) {
            // Landscape mode
            int contentSize = contentHeight <= screenHeight ? contentHeight : screenHeight;
            int contentSizeAdjusted = contentSize - buttonHeight;
            contentParams = new RelativeLayout.LayoutParams(contentSizeAdjusted, contentSizeAdjusted - DensityUtil.dpToPx(context, 10.0f));
            contentParams.bottomMargin = buttonHeight * -1;
            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(contentParams);
            Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 107), StringDecrypt.decrypt2(new byte[]{}, 113) + contentSize);
            Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 167), StringDecrypt.decrypt2(new byte[]{}, 251) + buttonHeight);
            int headerMargin = DensityUtil.dpToPx(context, 70.0f);
            // With 70dp = 140 px, the header width is 680 - 280 = 400 px and its height is 120 px.
            // Its -34dp bottom margin pulls it down over the top edge of the content.
            int headerWidth = contentSize - (headerMargin * 2);
            headerParams = new RelativeLayout.LayoutParams(headerWidth, buttonHeight);
            headerParams.bottomMargin = DensityUtil.dpToPx(context, -34.0f);
            headerParams.topMargin = DensityUtil.dpToPx(context, 10.0f);
            headerParams.addRule(RelativeLayout.ABOVE, contentId);
            headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            headerImage.setLayoutParams(headerParams);
            int closeButtonSize = DensityUtil.dpToPx(context, 40.0f);
            // The close button is 40dp square (80 px at density 2). It sits right of the header
            // and is offset 10dp left and 18dp down.
            targetParams = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
            targetParams.addRule(RelativeLayout.RIGHT_OF, headerId);
            targetParams.leftMargin = DensityUtil.dpToPx(context, 10.0f);
            targetParams.topMargin = DensityUtil.dpToPx(context, 18.0f);
            targetView = closeButton;
        } else {
            // Portrait mode
            int margin = DensityUtil.dpToPx(context, 30.0f);
            // In portrait the content spans the width minus 30dp on each side and keeps its full
            // 340dp height. Example at density 2: 680 px tall with 60 px side margins.
            contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
            contentParams.rightMargin = margin;
            contentParams.leftMargin = margin;
            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(contentParams);
            int headerMargin2 = DensityUtil.dpToPx(context, 70.0f);
            headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
            headerParams.rightMargin = headerMargin2;
            headerParams.leftMargin = headerMargin2;
            // The negative bottom margin of -22dp (-44 px at density 2) overlaps the header onto
            // the content's top edge. The 70dp side margins narrow it.
            headerParams.bottomMargin = DensityUtil.dpToPx(context, -22.0f);
            headerParams.addRule(RelativeLayout.ABOVE, contentId);
            headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // In portrait the header params are applied through targetView, and the close button
            // keeps its XML params. In landscape the header is set inside the branch and
            // targetView is the close button.
            targetParams = headerParams;
            targetView = headerImage;
        }
        targetView.setLayoutParams(targetParams);

        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            // Clearing the dim flag, zeroing the decor padding and using a transparent background,
            // together with a MATCH_PARENT window, leaves only the inflated views visible across
            // the whole screen.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.0f);
        }
    }
}
