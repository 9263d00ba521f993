/*
 * Shows a consent prompt for the user agreement and privacy policy in a window-sized activity, and
 * turns the user's choice into an accept or reject call on ProtocolHelper before finishing.
 * onCreate fills the texts from SplashConfig, builds clickable link spans through
 * createSpannableString, and tags the buttons so onClick can dispatch by tag. The agreement mode
 * from getAgreementFlag decides whether the negative button is visible and whether closing rejects
 * at once or first opens a confirmation dialog from createCancelDialog. Accepting can schedule an
 * age-limit notice that appears after this activity has finished. The back key is swallowed, so
 * only a button ends the prompt.
 */
package com.valvatec;

import app.sdk.util.common.display.DensityUtil;
import app.assets.DeviceUtils;
import app.assets.Logger;
import app.assets.ThreadUtils;
import sdk.core.lib.platform.agreement.AgreementManager;
import app.bootstrap.AppSdkManager;
import sdk.core.lib.platform.app.ConsentEventReporter;
import app.links.xml.SplashConfig;
import sdk.protocol.ProtocolHelper;
import sdk.protocol.dialog.SizedDialog;
import app.util.crypto.StringDecoder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.ex.app.vivo.R;

public class ProtocolDialogActivity extends FragmentActivity implements View.OnClickListener {


    private Button closeBtn;

    private Button negativeBtn;

    private Button positiveBtn;

    private ImageView ageAppropriateTips;

    private View rootView = null;

    /**
     * Holds the SplashConfig priority read in onCreate; it picks the badge drawable and is passed
     * back to getNoticeText when the badge is tapped.
     */
    public int ageTipLevel = 0;

    /**
     * Read from the launching intent, 0 when absent, and passed to every AgreementManager open
     * call made by the link spans.
     */
    public int companyIndex = 0;

    /**
     * Delay in milliseconds before the age-limit dialog is posted to the main handler after
     * acceptance.
     */
    private static final long DELAYED_SHOW_AGE_TIP = 1500;

    private final String TAG = StringDecoder.decode(new byte[]{}, 11);

    /**
     * Replaced on each showAgeDialog call; its close listener cancels whatever dialog the field
     * holds at click time.
     */
    private Dialog mLimitDialog;

    /**
     * Kept as a field so the anonymous listeners in showCancelDialog can cancel it; it is assigned
     * before the dialog is shown, so clicks always see it set.
     */
    private  Dialog cancelDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Orientation is left unset on API 26-27 when targeting API 28 or higher
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // On those API levels only a debug message is logged, and no orientation is requested
            // at all.
            Logger.debug(StringDecoder.decode(new byte[]{}, 5),
                    StringDecoder.decode(new byte[]{}, 188));
        } else {
            setRequestedOrientation(SplashConfig.getInstance().getScreenOrientation());
        }

        SplashConfig.getInstance().applyFullScreen(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_protocol_dialog);

        rootView = findViewById(R.id.t2d);

        // Full width and content height, centered, so the activity appears as a box in the middle
        // of the screen.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        TextView protocolTxt = findViewById(R.id.fx2);
        TextView privacyTxt = findViewById(R.id.klb);
        TextView authorityTxt = findViewById(R.id.dw_);

        // All three link texts start hidden; the loop below reveals only those whose marker
        // appears in a config entry.
        protocolTxt.setVisibility(View.GONE);
        privacyTxt.setVisibility(View.GONE);
        authorityTxt.setVisibility(View.GONE);

        String[] newLinks = SplashConfig.getInstance().getConfigConstants();
        // Each entry is tested against all three markers independently, so one entry can reveal
        // several texts, and a repeated entry just sets the same text again. With a null or empty
        // list only the privacy text is shown.
        if(newLinks != null && newLinks.length > 0){
            for (int i = 0; i < SplashConfig.getInstance().getConfigConstants().length; i++) {
                String linkUrl = SplashConfig.getInstance().getConfigConstants()[i];
                if(linkUrl.contains(StringDecoder.decode(new byte[]{}, 133))){
                    privacyTxt.setVisibility(View.VISIBLE);
                    privacyTxt.setText(getResources().getString(R.string.x1n) + getResources().getString(R.string.ixl));
                }
                if(linkUrl.contains(StringDecoder.decode(new byte[]{}, 104))){
                    protocolTxt.setVisibility(View.VISIBLE);
                    protocolTxt.setText(getResources().getString(R.string.izd) + getResources().getString(R.string.zue));
                }

                if(linkUrl.contains(StringDecoder.decode(new byte[]{}, 236))){
                    authorityTxt.setVisibility(View.VISIBLE);
                    authorityTxt.setText(getResources().getString(R.string.ccp) + getResources().getString(R.string.ppm));
                }
            }
        }else{
            privacyTxt.setVisibility(View.VISIBLE);
            privacyTxt.setText(getResources().getString(R.string.x1n) + getResources().getString(R.string.ixl));
        }


        // Must be read before the user can tap a span, since the span click handlers use it.
        companyIndex = this.getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, 184), 0);

        TextView contentTxt = findViewById(R.id.xn3);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links are
        // only colored text. Argument 0 selects the main-text offsets.
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        contentTxt.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = findViewById(R.id.n39);
        // Tags drive onClick: 1 is close, 3 is negative, 2 is positive. The age badge gets no tag,
        // so its clicks fall through to the id check.
        closeBtn.setTag(1);

        negativeBtn = findViewById(R.id.z5f);
        negativeBtn.setTag(3);

        positiveBtn = findViewById(R.id.svd);
        positiveBtn.setTag(2);

        ageAppropriateTips = findViewById(R.id.ojp);

        Logger.debug(StringDecoder.decode(new byte[]{}, 120),
                StringDecoder.decode(new byte[]{}, 66)
                        + SplashConfig.getInstance().getPriority());
        ageTipLevel = SplashConfig.getInstance().getPriority();
        // Values 1, 2 and 3 each show their own badge drawable; -1, 0 and any other value hide it.
        switch (ageTipLevel) {
            case -1:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
            case 0:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.ca3));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.l6a));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.us5));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        closeBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);


        int flag = getAgreementFlag();
        // The negative button is visible only for modes 4, 5 and 6; since getAgreementFlag maps -1
        // to 6, an unset mode also shows it.
        switch (flag) {
            case 4:
            case 5:
            case 6:
                negativeBtn.setVisibility(View.VISIBLE);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                negativeBtn.setVisibility(View.GONE);
        }

        DeviceUtils.setFullScreen(this);

        ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 237));
    }

    /**
     * Picks one of four string resources by id (0 for the main prompt, 1 for the cancel dialog)
     * and by whether the extra text is empty, then colors and links fixed character ranges. For id
     * 0 the ranges are 7 to 13, 14 to 20 and 21 to 29; for id 1 they are 2 to 6, 7 to 11 and 12 to
     * 18. The offsets must match the resource texts: if a string is shortened past a range end,
     * setSpan throws, and any other edit puts links on the wrong words.
     */
    private SpannableStringBuilder createSpannableString(int id) {
        String linkUrl = SplashConfig.getInstance().getExtraText();

        // Span offsets for the main protocol text; id 1 is the shorter text of the cancel dialog
        int priStartIn = 21;
        int priPriNum = 8;
        int userStartIn = 14;
        int nameNum = 6;
        int pStartIn = 7;
        String tipString = TextUtils.isEmpty(linkUrl) ? getResources().getString(R.string.xwj) : getResources().getString(R.string.et4);
        if (id == 1) {
            pStartIn = 2;
            priStartIn = 12;
            userStartIn = 7;
            priPriNum = 6;
            nameNum = 4;
            tipString = TextUtils.isEmpty(linkUrl) ? getResources().getString(R.string.qi7) : getResources().getString(R.string.l0p);
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(tipString);
        // Without extra text only the first two ranges are colored and linked; the third range
        // exists only when extra text is set.
        if (TextUtils.isEmpty(linkUrl)) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 148)))
                    , pStartIn, pStartIn + nameNum, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 96)))
                    , userStartIn, userStartIn + nameNum, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 230)))
                    , pStartIn, pStartIn + nameNum, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 36)))
                    , userStartIn, userStartIn + nameNum, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 25)))
                    , priStartIn, priStartIn + priPriNum, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // First range opens the user agreement, reporting the event before opening.
        // updateDrawState replaces the default link color and drops the underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 229));
                AgreementManager.getInstance().openUserAgreement(ProtocolDialogActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 163)));
                ds.setUnderlineText(false);
            }

        }, pStartIn, pStartIn + nameNum, 0);


        // Second range opens the privacy policy; here the event is reported after opening.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                AgreementManager.getInstance().openPrivacyPolicy(ProtocolDialogActivity.this, companyIndex);
                ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 106));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 77)));
                ds.setUnderlineText(false);
            }

        }, userStartIn, userStartIn + nameNum, 0);


        // Third range links the extra text and is added only when that text is non-empty, matching
        // the coloring branch above.
        if (!TextUtils.isEmpty(linkUrl)) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    AgreementManager.getInstance().openExtraLink(ProtocolDialogActivity.this, companyIndex);
                    ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 158));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 84)));
                    ds.setUnderlineText(false);
                }
            }, priStartIn, priStartIn + priPriNum, 0);
        }
        return spannableString;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the prompt cannot be dismissed without choosing a button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Tagged views dispatch by tag; an untagged view is checked by id, which only matches the
        // age badge.
        if (v.getTag() != null) {
            int type = (int) v.getTag();
            switch (type) {
                case 1:
                    ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 156));

                    // Close button: modes 2, 3, 5 and 6 (including unset, mapped to 6) ask for
                    // confirmation; 0, 1, 4 and unknown modes reject immediately.
                    int flag = getAgreementFlag();
                    switch (flag) {
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                            showCancelDialog(flag);
                            break;
                        case 0:
                        case 1:
                        case 4:
                        default:
                            closeDialog();
                            break;
                    }
                    break;
                case 2:
                    ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 196));
                    // Accept must happen before the session starts; the session is optional, so it
                    // is null-checked.
                    ProtocolHelper.getInstance(ProtocolDialogActivity.this).accept();
                    if (ProtocolHelper.getInstance(ProtocolDialogActivity.this).session != null) {
                        ProtocolHelper.getInstance(ProtocolDialogActivity.this).session.start();
                    }
                    // The runnable fires after finish(), so it shows the dialog on whatever
                    // activity AppSdkManager reports as current rather than on this one; a null
                    // result is ignored in showAgeDialog.
                    if (enableEighteenAgeLimit()) {
                        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAgeDialog(AppSdkManager.sharedInstance().getCurrentActivity());
                            }
                        }, DELAYED_SHOW_AGE_TIP);
                    }

                    finish();
                    break;
                case 3:
                    ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 157));
                    // Negative button confirms only for modes 5 and 6 and unset; any other mode
                    // rejects immediately. Modes 2 and 3 land here too, but the button is hidden
                    // for them.
                    int agreementFlag = getAgreementFlag();
                    if (agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
            }
        } else if (v.getId() == R.id.ojp) {
            // The badge opens a notice for the current level only when SplashConfig returns a
            // non-empty text.
            String url = SplashConfig.getInstance().getNoticeText(this, ageTipLevel);
            if (!TextUtils.isEmpty(url)) {
                SplashConfig.getInstance().showNoticeDialog(this,url);
            }
        }
    }

    /**
     * Rejects, closes the session if one exists, then finishes; the same path serves close,
     * negative and the confirmation's decline.
     */
    private void closeDialog() {
        ProtocolHelper.getInstance(ProtocolDialogActivity.this).reject();

        if (ProtocolHelper.getInstance(ProtocolDialogActivity.this).session != null) {
            ProtocolHelper.getInstance(ProtocolDialogActivity.this).session.close();
        }

        finish();
    }

    /**
     * INVISIBLE keeps the prompt's space in the layout, so it reappears unchanged when the
     * confirmation returns to it. Positive accepts exactly as the main positive button does.
     * Negative rejects and finishes for modes 3 and 6; for 2 and 5 it returns to the prompt, so
     * mode 5 lets the user reconsider while mode 6 does not. The icon always returns to the
     * prompt.
     */
    private void showCancelDialog(final int flag) {
        ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 176));
        cancelDialog = createCancelDialog(this, ""
                , getString(R.string.xd2),
                getString(R.string.gsl),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 85));
                        cancelDialog.cancel();
                        ProtocolHelper.getInstance(ProtocolDialogActivity.this).accept();
                        if (ProtocolHelper.getInstance(ProtocolDialogActivity.this).session != null) {
                            ProtocolHelper.getInstance(ProtocolDialogActivity.this).session.start();
                        }

                        if (enableEighteenAgeLimit()) {
                            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showAgeDialog(AppSdkManager.sharedInstance().getCurrentActivity());
                                }
                            }, DELAYED_SHOW_AGE_TIP);
                        }

                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 196));

                        if (flag == 3 || flag == 6) {
                            cancelDialog.cancel();
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConsentEventReporter.report(StringDecoder.decode(new byte[]{}, 85));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });

        // Not cancelable and ignoring outside touches, so only the three listeners can close it.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();

        rootView.setVisibility(View.INVISIBLE);
    }


    /**
     * Builds the confirmation from layout pls with the shorter id 1 span text; a null listener
     * leaves its view without a click handler.
     */
    private Dialog createCancelDialog(Context context, String title, String positive, String negative,
                                  View.OnClickListener positiveListener,
                                  View.OnClickListener negativeListener, View.OnClickListener darkListener) {
        Dialog noticeDialog = new SizedDialog(context, 330, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.pls, R.style.afr);
        noticeDialog.setContentView(R.layout.pls);

        TextView titleTxt = noticeDialog.findViewById(R.id.yb6);
        Button positiveButton = noticeDialog.findViewById(R.id.btn_positive);
        Button negativeButton = noticeDialog.findViewById(R.id.btn_negative);

        AppCompatImageView darkIcon = noticeDialog.findViewById(R.id.wog);

        titleTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // Uses id 1 so the span offsets match the shorter cancel-dialog strings.
        titleTxt.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        positiveButton.setText(positive);
        negativeButton.setText(negative);

        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        }

        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        }

        if (darkListener != null) {
            darkIcon.setOnClickListener(darkListener);
        }

        return noticeDialog;

    }

    /**
     * Returns the AgreementManager mode unchanged apart from -1; callers send any unexpected value
     * to their default branches.
     */
    private int getAgreementFlag() {
        int status = AgreementManager.getInstance().getAgreementMode();
        // -1 means no status was set; it is treated as 6
        if (status == -1) {
            status = 6;
        }
        return status;
    }


    /**
     * True only when the config entry is non-empty and, lowercased, equals the constant; only the
     * config side is lowercased.
     */
    private boolean enableEighteenAgeLimit() {

        String ageLimit = SplashConfig.getInstance().getConfigEntry(StringDecoder.decode(new byte[]{}, 189));
        if (TextUtils.isEmpty(ageLimit))
            return false;

        return ageLimit.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 158)) ;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skips the default Activity touch handling, which for a floating window can finish the
        // activity on an outside touch.
        return false;
    }

    private void showAgeDialog(Context context) {
        // The current activity can be null by the time the delayed runnable runs, in which case no
        // dialog is shown.
        if (context == null) {
            return;
        }
        mLimitDialog = new Dialog(context, R.style.d0f);
        // Inflated without a parent, so the window attributes set below decide the dialog size.
        View view = LayoutInflater.from(context).inflate(R.layout.uxw, null);
        TextView ivClose = view.findViewById(R.id.e4z);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close view is the only way out, since the dialog is made non-cancelable
                // below.
                mLimitDialog.cancel();

            }
        });
        mLimitDialog.setContentView(view);
        mLimitDialog.setCancelable(false);
        mLimitDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mLimitDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 300 dp is converted to pixels for the current density; height follows the content.
        lp.width = DensityUtil.dpToPx(context, 300);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mLimitDialog.show();
    }

}
