/*
 * Builds a full-window prompt dialog that shows a message, an optional progress value and two
 * choices, picking one of three view setups when it is constructed. The constructor calls
 * configure, which reads a stored mode and looks up two resources by name, inflates the first one
 * found, and otherwise falls back to a third, simpler layout. Each builder stores the views it
 * finds in shared public fields, and later calls such as setTitle, setLeftListener,
 * setRightListener and setProgress rely on them, so which of those calls work depends on the
 * layout chosen. Callers attach click handling afterwards through the left and right listeners,
 * and the mode also decides which option starts highlighted.
 */
package app.device;

import app.assets.Logger;
import app.assets.PrefsStore;
import app.sdk.util.common.display.DensityUtil;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.zdbmtr.vivo.R;

import java.text.DecimalFormat;

/**
 * Each public view field is filled only by the builder configure runs; any field that builder does
 * not touch stays null.
 */
public class PromptDialog extends Dialog {
    /**
     * Java runs the field initializers (null listeners, leftSelected true) right after
     * super(context), so they have already run when configure is reached, and the builders can
     * overwrite leftSelected.
     */
    public PromptDialog(Context context, int iNotify, String msg) {
        super(context);
        configure(context, iNotify, msg);
    }

    /**
     * Set only by buildSimpleLayout; setTitle reads it.
     */
    public TextView title;
    public View.OnClickListener leftListener = null;
    public View.OnClickListener rightListener = null;

    @Override
    public void setTitle(CharSequence s) {
        // Text changes only when s is non-empty and title was found, so with the two inflated icon
        // layouts this does nothing. A null s throws NullPointerException from length(). The
        // window title itself is never set here.
        if (s.length() > 0) {
            if (title != null) {
                title.setText(s);
            } else {
                return;
            }
        }
    }

    /**
     * Resources.getIdentifier returns 0 when no resource matches, so the checks below pick the
     * first layout that exists: resId first, then resIconId, else the simple layout. layoutMode
     * must be read before any builder runs, because the builders branch on it; it defaults to 0
     * when nothing is stored.
     */
    public void configure(Context context, int iNotify, String msg) {
        int resIconId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 69), this.getContext().getPackageName());
        int resId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 243), this.getContext().getPackageName());
        layoutMode = PrefsStore.getScopedInt(StringDecoder.decode(new byte[]{}, 7), StringDecrypt.decrypt2(new byte[]{}, 33), 0);
        Logger.debug(StringDecoder.decode(new byte[]{}, 79),
                StringDecoder.decode(new byte[]{}, 107) + layoutMode
                        + StringDecoder.decode(new byte[]{}, 200) + iNotify
                        + StringDecrypt.decrypt2(new byte[]{}, 46) + resIconId
                        + StringDecrypt.decrypt2(new byte[]{}, 102) + resId);
        if (resId > 0) {
            buildLayoutFromResource(context, iNotify, msg, resId);
        } else if (resIconId > 0) {
            buildIconLayout(context, iNotify, msg, resIconId);
        } else {
            buildSimpleLayout(context, iNotify, msg);
        }
    }

    /**
     * Identifiers of the two option rows in the icon layout, kept in fields because the
     * relative-layout rules below anchor one row to the other by id.
     */
    public int upperResId;
    public int lowerResId;
    public LinearLayout upperView;
    public LinearLayout lowerView;

    /**
     * Inflates resId without a parent, then finds the content, header, title, progress, buttons
     * and both option rows through names resolved at runtime. The close, positive and negative
     * views must exist, because their listeners are attached without null checks and a missing one
     * throws NullPointerException. The window feature and content view are set only at the end,
     * after every params object is in place.
     */
    public final void buildIconLayout(Context context, int iNotify, String msg, int resId) {
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(resId, null);
        int contentId = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 243), this.getContext().getPackageName());
        int headerId = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 10), this.getContext().getPackageName());
        contentLayout = rootView.findViewById(contentId);
        headerImage = rootView.findViewById(headerId);
        int resIdTitle = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 227), StringDecrypt.decrypt2(new byte[]{}, 208), this.getContext().getPackageName());
        mTitleText = rootView.findViewById(resIdTitle);
        int resIdProgressText = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 104), this.getContext().getPackageName());
        mProgressText = rootView.findViewById(resIdProgressText);
        int positiveId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 183), this.getContext().getPackageName());
        positiveButton = rootView.findViewById(positiveId);
        int negativeId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 219), StringDecrypt.decrypt2(new byte[]{}, 171), this.getContext().getPackageName());
        negativeButton = rootView.findViewById(negativeId);
        int closeId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 69), this.getContext().getPackageName());
        closeButton = rootView.findViewById(closeId);
        upperResId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 43), StringDecrypt.decrypt2(new byte[]{}, 150), this.getContext().getPackageName());
        lowerResId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 156), StringDecrypt.decrypt2(new byte[]{}, 114), this.getContext().getPackageName());
        upperView = rootView.findViewById(upperResId);
        lowerView = rootView.findViewById(lowerResId);
        // The layout mode decides which of the two option rows sits on top
        if (layoutMode == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Mode 0 anchors the lower row below the upper one with a 10dp gap. A mode other than
            // 0 or 1 leaves both rows with their XML params.
            params.addRule(RelativeLayout.BELOW, upperResId);
            params.topMargin = DensityUtil.dp2px(context, 10f);
            lowerView.setLayoutParams(params);
        } else if (layoutMode == 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Mode 1 reverses the order by anchoring the upper row below the lower one; only the
            // row that moves gets new params.
            params.addRule(RelativeLayout.BELOW, lowerResId);
            params.topMargin = DensityUtil.dp2px(context, 10f);
            upperView.setLayoutParams(params);
        }

        // Progress text appears only for a positive iNotify, and the value is divided by 100.0
        // before formatting, so 4550 reaches the formatter as 45.5 and a suffix string is
        // appended. Zero or negative values keep the layout's own text.
        if (iNotify > 0) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 115));
            if (mProgressText != null) {
                String progressText = df.format(iNotify / 100.0) + StringDecrypt.decrypt2(new byte[]{}, 140);
                mProgressText.setText(progressText);
            }
        }
        // msg must be non-null here, since length() on null throws. A repeat limit of -1 makes a
        // marquee repeat without end, and a TextView marquee runs only while the view holds focus,
        // which is why focus is requested.
        if (msg.length() > 0 && (mTitleText != null)) {
            mTitleText.setText(msg);
            mTitleText.setHorizontallyScrolling(true);
            mTitleText.setMarqueeRepeatLimit(-1);
            mTitleText.setClickable(true);
            mTitleText.setFocusableInTouchMode(true);
            mTitleText.requestFocus();
            // Clicking the title takes focus back, so the scrolling can resume after another view
            // has held focus.
            mTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getTitleText(PromptDialog.this).setClickable(true);
                    getTitleText(PromptDialog.this).setFocusableInTouchMode(true);
                    getTitleText(PromptDialog.this).requestFocus();
                }
            });
        }
        // Close only dismisses the dialog; neither listener is notified.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // In this layout the buttons call the listeners directly, and a click while no listener is
        // set does nothing.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getLeftListener(PromptDialog.this) != null) {
                    getLeftListener(PromptDialog.this).onClick(view);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRightListener(PromptDialog.this) != null) {
                    getRightListener(PromptDialog.this).onClick(view);
                }
            }
        });
        // Screen size in pixels drives the sizing below. Only width greater than height counts as
        // landscape, so a square screen takes the portrait branch.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindow().getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The header is 60dp high and the default content height is 350dp, both converted to
        // pixels by DensityUtil.dp2px.
        int imageHeight = DensityUtil.dp2px(this.getContext(), 60f);
        int layoutHeight = DensityUtil.dp2px(this.getContext(), 350f);
        String s = (StringDecrypt.decrypt2(new byte[]{}, 205) + layoutHeight + StringDecrypt.decrypt2(new byte[]{}, 47) + screenWidth
                + StringDecrypt.decrypt2(new byte[]{}, 76) + screenHeight);
        Logger.debug(StringDecoder.decode(new byte[]{}, 170), s);
        if (screenWidth > screenHeight) {
            // Landscape: keep the dialog within the screen height
            if (layoutHeight > screenHeight) {
                layoutHeight = screenHeight;
            }
            // Example: with layoutHeight clamped to a 720 px screen height and imageHeight 180 px,
            // the content box is 540 px wide and 540 px minus the 10dp gap high.
            int contentSize = layoutHeight - imageHeight;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    contentSize,
                    contentSize - DensityUtil.dp2px(this.getContext(), 10f)
            );
            params.bottomMargin = (-1 * imageHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(params);

            {
                String message = StringDecoder.decode(new byte[]{}, 16) + layoutHeight;
                Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 213), message);
            }
            {
                String message = StringDecoder.decode(new byte[]{}, 86) + imageHeight;
                Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 133), message);
            }

            // The header spans layoutHeight less 70dp on each side, so 720 px minus two 210 px
            // margins gives 300 px. It sits above the content id, and its negative bottom margin
            // pulls it down over the content's top edge.
            int headerMargin = DensityUtil.dp2px(this.getContext(), 70f);
            params = new RelativeLayout.LayoutParams(
                    layoutHeight - headerMargin * 2, imageHeight
            );
            params.bottomMargin = DensityUtil.dp2px(this.getContext(), -34);
            params.topMargin = DensityUtil.dp2px(this.getContext(), 10);
            params.addRule(RelativeLayout.ABOVE, contentId);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            headerImage.setLayoutParams(params);

            // The close button is a 40dp square placed to the right of the header, offset 10dp
            // sideways and 18dp down.
            int closeSize = DensityUtil.dp2px(this.getContext(), 40f);
            params = new RelativeLayout.LayoutParams(
                    closeSize, closeSize
            );
            params.addRule(RelativeLayout.RIGHT_OF, headerId);
            params.leftMargin = DensityUtil.dp2px(this.getContext(), 10);
            params.topMargin = DensityUtil.dp2px(this.getContext(), 18);
            closeButton.setLayoutParams(params);
        } else {
            // Portrait: the content fills the width less 30dp on each side at the fixed 350dp
            // height and is centered. The header keeps 70dp side margins and overlaps the content
            // by 22dp through its negative bottom margin.
            int dialogPadding = DensityUtil.dp2px(this.getContext(), 30f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    layoutHeight);
            params.rightMargin = dialogPadding;
            params.leftMargin = dialogPadding;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(params);

            int headerMargin = DensityUtil.dp2px(this.getContext(), 70f);
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    imageHeight
            );
            params.rightMargin = headerMargin;
            params.leftMargin = headerMargin;
            params.bottomMargin = DensityUtil.dp2px(this.getContext(), -22);
            params.addRule(RelativeLayout.ABOVE, contentId);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            headerImage.setLayoutParams(params);
        }
        // The platform throws if a window feature is requested after content has been added, so
        // this call must precede setContentView. applyWindowStyle comes last so that the window is
        // resized once the content is attached.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyWindowStyle();
    }

    /**
     * Uses the same lookup pattern as buildIconLayout, plus an action icon and two option rows
     * with selected and normal backgrounds. Here the positive and negative buttons only move the
     * highlight between the rows, and the icon is the control that invokes a listener. Close,
     * positive, negative, the icon and both option rows must exist, because they are used without
     * null checks.
     */
    public final void buildLayoutFromResource(Context context, int iNotify, String msg, int resId) {
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(resId, null);
        int contentId = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 33), this.getContext().getPackageName());
        contentLayout = rootView.findViewById(contentId);
        int resIdTitle = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 18), StringDecrypt.decrypt2(new byte[]{}, 237), this.getContext().getPackageName());
        mTitleText = rootView.findViewById(resIdTitle);
        int resIdProgressText = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 5), StringDecrypt.decrypt2(new byte[]{}, 49), this.getContext().getPackageName());
        mProgressText = rootView.findViewById(resIdProgressText);
        int positiveId = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 223), StringDecrypt.decrypt2(new byte[]{}, 40), this.getContext().getPackageName());
        positiveButton = rootView.findViewById(positiveId);
        int negativeId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 122), StringDecrypt.decrypt2(new byte[]{}, 58), this.getContext().getPackageName());
        negativeButton = rootView.findViewById(negativeId);
        int closeId = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 56), StringDecrypt.decrypt2(new byte[]{}, 204), this.getContext().getPackageName());
        closeButton = rootView.findViewById(closeId);
        int ivIcon = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 184), this.getContext().getPackageName());
        imageIcon = rootView.findViewById(ivIcon);

        int selectedResId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 113), StringDecrypt.decrypt2(new byte[]{}, 236), this.getContext().getPackageName());
        int normalResId = this.getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 168), StringDecrypt.decrypt2(new byte[]{}, 255), this.getContext().getPackageName());
        int leftOptionId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 253), this.getContext().getPackageName());
        int rightOptionId = this.getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 246), StringDecrypt.decrypt2(new byte[]{}, 54), this.getContext().getPackageName());
        LinearLayout leftOption = rootView.findViewById(leftOptionId);
        LinearLayout rightOption = rootView.findViewById(rightOptionId);
        // Mode 0 highlights the left row and marks it selected, and mode 1 does the same for the
        // right row. Any other value leaves the backgrounds as inflated and leftSelected at its
        // initial true.
        if (layoutMode == 0) {
            leftSelected = true;
            leftOption.setBackgroundResource(selectedResId);
            rightOption.setBackgroundResource(normalResId);
        } else if (layoutMode == 1) {
            leftSelected = false;
            rightOption.setBackgroundResource(selectedResId);
            leftOption.setBackgroundResource(normalResId);
        }

        // Same scaling by 100.0 as in the icon layout, but here the formatted value follows a
        // prefix string instead of preceding a suffix.
        if (iNotify > 0) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 209));
            if (mProgressText != null) {
                String s = df.format(iNotify / 100.0);
                mProgressText.setText(StringDecrypt.decrypt2(new byte[]{}, 33) + s);
            }
        }
        // TextUtils.isEmpty accepts null, so a null msg is simply skipped here, whereas the other
        // two builders throw on it.
        if (!TextUtils.isEmpty(msg) && null != mTitleText) {
            mTitleText.setText(msg);
            mTitleText.setHorizontallyScrolling(true);
            mTitleText.setMarqueeRepeatLimit(-1);
            mTitleText.setClickable(true);
            mTitleText.setFocusableInTouchMode(true);
            mTitleText.requestFocus();
            mTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getTitleText(PromptDialog.this).setClickable(true);
                    getTitleText(PromptDialog.this).setFocusableInTouchMode(true);
                    getTitleText(PromptDialog.this).requestFocus();
                }
            });
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Choosing left records the choice in leftSelected and swaps the two backgrounds; no
        // listener runs until the icon is tapped.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                setLeftSelected(PromptDialog.this, true);
                leftOption.setBackgroundResource(selectedResId);
                rightOption.setBackgroundResource(normalResId);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                setLeftSelected(PromptDialog.this, false);
                rightOption.setBackgroundResource(selectedResId);
                leftOption.setBackgroundResource(normalResId);
            }
        });
        // The icon dispatches on the current selection: after the negative button is tapped, for
        // example, it calls rightListener. If the chosen listener is null, the click is ignored.
        imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = StringDecrypt.decrypt2(new byte[]{}, 31) + isLeftSelected(PromptDialog.this);
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 78), s);
                if (isLeftSelected(PromptDialog.this)) {
                    if (getLeftListener(PromptDialog.this) == null)
                        return;
                    getLeftListener(PromptDialog.this).onClick(view);
                } else {
                    if (getRightListener(PromptDialog.this) == null)
                        return;
                    getRightListener(PromptDialog.this).onClick(view);
                }
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindow().getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int imageHeight = DensityUtil.dp2px(this.getContext(), 60f);
        int layoutHeight = DensityUtil.dp2px(this.getContext(), 350f);
        String s = StringDecrypt.decrypt2(new byte[]{}, 51)
                + layoutHeight + StringDecoder.decode(new byte[]{}, 169)
                + screenHeight + StringDecoder.decode(new byte[]{}, 24)
                + screenWidth + StringDecoder.decode(new byte[]{}, 132)
                + imageHeight;
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 58), s);
        // Only landscape changes sizes in this layout; portrait keeps the XML dimensions.
        if (screenWidth > screenHeight) {
            // Both captions shrink to 12sp only when both are found; otherwise each keeps its XML
            // size.
            TextView leftCaption = rootView.findViewById(getContext().getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 199), StringDecrypt.decrypt2(new byte[]{}, 205), this.getContext().getPackageName()));
            TextView rightCaption = rootView.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 241), StringDecrypt.decrypt2(new byte[]{}, 108), this.getContext().getPackageName()));
            if (leftCaption != null && rightCaption != null) {
                leftCaption.setTextSize(12f);
                rightCaption.setTextSize(12f);
                Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 16));
            }

            // Seventy percent of the screen height, raised to at least 280dp: a 720 px height
            // gives 504 px, unless 280dp converts to more, in which case the floor wins.
            int minHeight = (int) (screenHeight * 0.7);
            int minHeightFloor = DensityUtil.dp2px(this.getContext(), 280f);
            if (minHeight < minHeightFloor) {
                minHeight = minHeightFloor;
            }

            // The content becomes a fixed 320dp wide, centered, with its height taken from its
            // children.
            int imageWidth = DensityUtil.dp2px(this.getContext(), 320f);

            RelativeLayout.LayoutParams params = null;
            String message = StringDecrypt.decrypt2(new byte[]{}, 123) + imageWidth + StringDecoder.decode(new byte[]{}, 196) + minHeight;
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 250), message);
            params = new RelativeLayout.LayoutParams(
                    imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(params);
        }
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyWindowStyle();
    }

    /**
     * Makes the dialog window cover the whole screen with the fullscreen flag, zero decor padding,
     * a transparent background and MATCH_PARENT size, so the inflated root's own rules place the
     * visible content. Everything behind is dimmed at half strength. If the window is null,
     * nothing changes.
     */
    public final void applyWindowStyle() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.setDimAmount(0.5f);
        }
    }

    /**
     * Unlike the other builders, this one sizes the window to wrap its content, centers it, and
     * never requests FEATURE_NO_TITLE or calls applyWindowStyle. It is the only builder that fills
     * title, mPercentText and mPercentIcon, which setTitle and setProgress need.
     */
    public final void buildSimpleLayout(Context context, int iNotify, String msg) {
        int resId;
        String packageName = context.getPackageName();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        resId =
                context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 221), packageName);
        ViewGroup simpleView = (ViewGroup) LayoutInflater.from(context).inflate(resId, null);
        // This view is found by its compile-time id rather than by a runtime name, and it must
        // exist, because setText is called on it without a check.
        TextView servicePhoneText = simpleView.findViewById(R.id.txt_kfdh);
        servicePhoneText.setText(StringDecrypt.decrypt2(new byte[]{}, 245));
        // setContentView has to come before the dialog's findViewById calls below, which would
        // otherwise find nothing.
        this.setContentView(simpleView);

        resId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 45), StringDecrypt.decrypt2(new byte[]{}, 3), packageName);
        // The window background comes from a drawable whose name is resolved at runtime.
        this.getWindow().setBackgroundDrawableResource(resId);

        // Same scaling as in the icon layout: a positive iNotify is divided by 100.0, formatted,
        // and followed by a suffix.
        if (iNotify > 0) {
            DecimalFormat df = new DecimalFormat(StringDecrypt.decrypt2(new byte[]{}, 38));
            TextView tvNotify = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 26), StringDecrypt.decrypt2(new byte[]{}, 94), packageName));
            if (tvNotify != null) {
                tvNotify.setText(df.format(iNotify / 100.0) + StringDecoder.decode(new byte[]{}, 4));
            }
        }
        // length() throws on a null msg; with empty text the view keeps its inflated text.
        if (msg.length() > 0) {
            TextView textView = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 64), packageName));
            if (textView != null) {
                textView.setHorizontallyScrolling(true);
                textView.setMarqueeRepeatLimit(-1);
                textView.setClickable(true);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                textView.setText(msg);
            }
        }
        // Stored as found, possibly null; setProgress later dereferences both.
        mPercentText = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 72), packageName));
        mPercentIcon = findViewById(context.getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 80), packageName));
        ImageView simpleCloseButton = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 99), StringDecrypt.decrypt2(new byte[]{}, 159), packageName));
        if (simpleCloseButton != null) {
            simpleCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        // Both buttons start GONE. A non-null listener passed to setLeftListener or
        // setRightListener makes the matching button visible, so a button whose listener is never
        // set stays hidden.
        positiveButton = findViewById(context.getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 225), StringDecrypt.decrypt2(new byte[]{}, 30), packageName));
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getLeftListener(PromptDialog.this) == null) return;
                    getLeftListener(PromptDialog.this).onClick(view);
                }
            });
            positiveButton.setVisibility(View.GONE);
        }

        negativeButton = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 245), StringDecrypt.decrypt2(new byte[]{}, 40), packageName));
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getRightListener(PromptDialog.this) == null) return;
                    getRightListener(PromptDialog.this).onClick(view);
                }
            });
            negativeButton.setVisibility(View.GONE);
        }
        // The only place title is assigned.
        title = findViewById(context.getResources().getIdentifier(StringDecrypt.decrypt2(new byte[]{}, 24), StringDecrypt.decrypt2(new byte[]{}, 144), packageName));
    }

    /**
     * The container sized by the landscape and portrait rules; the simple layout leaves it null.
     */
    public LinearLayout contentLayout;
    public View positiveButton;
    public View negativeButton;
    public TextView mTitleText;
    public TextView mProgressText;
    public TextView mPercentText;
    public ImageView mPercentIcon;
    public ImageView closeButton;
    /**
     * Mode read from PrefsStore in configure; 0 and 1 are the only values the builders act on.
     */
    public int layoutMode;
    public ImageView imageIcon;
    /**
     * Decides which listener the icon click runs in the resource layout; it starts true.
     */
    public boolean leftSelected = true;
    public ImageView headerImage;

    /**
     * Static accessors through which the anonymous listeners read the enclosing dialog's fields at
     * click time.
     */
    public static TextView getTitleText(PromptDialog dialog) {
        return dialog.mTitleText;
    }

    /**
     * Shows the positive button for a non-null listener and hides it for null; if the button was
     * never found, only the field changes. The click handlers read the field when clicked, so
     * replacing the listener later takes effect without reattaching anything.
     */
    public void setLeftListener(View.OnClickListener leftListener) {
        if (positiveButton != null) {
            if (leftListener == null) {
                positiveButton.setVisibility(View.GONE);
            } else {
                positiveButton.setVisibility(View.VISIBLE);
            }
        }

        this.leftListener = leftListener;
    }

    /**
     * Mirrors setLeftListener for the negative button and rightListener.
     */
    public void setRightListener(View.OnClickListener rightListener) {
        if (negativeButton != null) {
            if (rightListener == null) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setVisibility(View.VISIBLE);
            }
        }

        this.rightListener = rightListener;
    }

    public static View.OnClickListener getRightListener(PromptDialog dialog) {
        return dialog.rightListener;
    }

    public static View.OnClickListener getLeftListener(PromptDialog dialog) {
        return dialog.leftListener;
    }

    public static boolean isLeftSelected(PromptDialog dialog) {
        return dialog.leftSelected;
    }

    /**
     * Returns the value it stored, so a caller can use the new selection directly.
     */
    public static boolean setLeftSelected(PromptDialog dialog, boolean leftSelected) {
        dialog.leftSelected = leftSelected;
        return leftSelected;
    }

    /**
     * progress is treated as a fraction: 0.456 becomes (int) 45.6 = 45, truncated rather than
     * rounded, and placed between a prefix and a suffix. Zero or negative values change nothing,
     * and the views are only ever made visible, never hidden again. mPercentText and mPercentIcon
     * are set only by buildSimpleLayout, so with the other layouts a positive value throws
     * NullPointerException.
     */
    public void setProgress(float progress) {
        if (progress > 0) {
            mPercentText.setText(StringDecoder.decode(new byte[]{}, 94) + (int) (progress * 100) + StringDecrypt.decrypt2(new byte[]{}, 173));

            mPercentText.setVisibility(View.VISIBLE);
            mPercentIcon.setVisibility(View.VISIBLE);
        }
    }
}
