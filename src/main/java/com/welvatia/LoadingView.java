/*
 * Draws a pulsing loading indicator from two rings, a background ring, a centre label and three
 * dots, all created in code. Nothing is sized or animated until onMeasure first sees an exact,
 * nonzero width and height; it then derives the ring size and calls layoutAndStart, which
 * positions every child and starts looping AnimatorSets kept in animators. onDetachedFromWindow
 * cancels and clears them and resets sizeResolved, so after reattaching the next measure pass
 * rebuilds and restarts everything.
 */
package com.welvatia;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.sdk.util.common.display.DensityUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.zdbmtr.vivo.R;
import com.ringview.RingView;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends RelativeLayout {

    private RingView secondRing;
    private TextView centerText;
    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView dotThree;
    private RingView firstRing;
    private RingView backgroundView;
    /**
     * Updated only from EXACTLY measure specs; under wrap_content they stay 0 and the animations
     * never start.
     */
    private int width;
    private int height;
    /**
     * Holds two ring sets, then three dot sets; filled by layoutAndStart and emptied on detach.
     */
    private List<AnimatorSet> animators = new ArrayList<>();
    /**
     * Keeps repeated measure passes from laying out again and adding duplicate animators.
     */
    private boolean sizeResolved;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        firstRing = new RingView(getContext());
        secondRing = new RingView(getContext());
        backgroundView = new RingView(getContext());
        centerText = new TextView(getContext());
        dotOne = new ImageView(getContext());
        dotTwo = new ImageView(getContext());
        dotThree = new ImageView(getContext());
        // Later children draw on top, so backgroundView sits above both rings, and the label and
        // dots above it.
        addView(firstRing);
        addView(secondRing);
        addView(backgroundView);
        addView(centerText);
        addView(dotOne);
        addView(dotTwo);
        addView(dotThree);

        centerText.setBackgroundColor(Color.TRANSPARENT);
        centerText.setId(R.id.hl3);
        centerText.setGravity(Gravity.CENTER);
        centerText.setTypeface(Typeface.DEFAULT_BOLD);
        centerText.setTextColor(Color.WHITE);
        // dpToPx returns pixels, so the size is given in COMPLEX_UNIT_PX to avoid scaling it
        // twice.
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(getContext(), 9.0F));
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            for (AnimatorSet animator : animators) {
                animator.cancel();
            }
            animators.clear();
            sizeResolved = false;
        } catch (Exception e) {
        }
    }

    private void layoutAndStart(int ringWidth, int ringHeight) {
        // The background ring gets layout but no animator; the second ring starts 1000 ms late,
        // half the 2000 ms cycle, so the two pulses alternate.
        layoutRing(backgroundView, ringWidth, ringHeight);
        layoutRing(firstRing, ringWidth, ringHeight);
        animators.add(createRingAnimator(firstRing, 0, ringWidth, ringHeight));
        layoutRing(secondRing, ringWidth, ringHeight);
        animators.add(createRingAnimator(secondRing, 1000, ringWidth, ringHeight));

        // addView gave each child RelativeLayout.LayoutParams, so this cast and the one in
        // layoutRing hold.
        LayoutParams params = (LayoutParams) centerText.getLayoutParams();
        params.height = ringHeight;
        params.width = ringWidth;
        params.addRule(CENTER_IN_PARENT);
        centerText.setLayoutParams(params);

        dotOne.setImageResource(R.drawable.r28);
        dotTwo.setImageResource(R.drawable.r28);
        dotThree.setImageResource(R.drawable.r28);

        setupDot(dotOne, 0, ringWidth, ringHeight);
        setupDot(dotTwo, 400, ringWidth, ringHeight);
        setupDot(dotThree, 800, ringWidth, ringHeight);

        // Everything starts together only after all five sets are built.
        for (AnimatorSet animatorSet : animators) {
            animatorSet.start();
        }
    }

    private void setupDot(ImageView dot, long startDelay, int ringWidth, int ringHeight) {
        int dotSize = DensityUtil.dpToPx(getContext(), 10.0F);
        int imageWidth = ringHeight / 5;
        LayoutParams params = new LayoutParams(imageWidth, imageWidth);
        // Example: width 1000, ringWidth 500, ringHeight 100 gives a 20 px dot with margin
        // (1000-250)/2-25 = 350.
        params.rightMargin = (width - ringWidth / 2) / 2 - ringHeight / 4;
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);

        dot.setLayoutParams(params);

        // The travel passed on is 350-(1000-500)/2-dotSize; with a 30 px dotSize that is 70.
        // dotSize is 10 dp, not the dot's own width.
        animators.add(createFadeAnimator(dot, startDelay, params.rightMargin - (width - ringWidth) / 2 - dotSize));
    }

    private void layoutRing(RingView ring, int width, int height) {
        LayoutParams params = (LayoutParams) ring.getLayoutParams();
        params.width = width;
        params.height = height;
        params.addRule(CENTER_IN_PARENT);
        ring.setLayoutParams(params);
        ring.setRadius(height / 2);
    }

    /**
     * Only the background ring takes this colour; both animated rings share one drawable from
     * setRingColor.
     */
    public void setInnerColor(int color) {
        ColorDrawable drawable = new ColorDrawable(color);
        backgroundView.setImageDrawable(drawable);
    }

    public void setRingColor(int color) {
        ColorDrawable drawable = new ColorDrawable(color);
        firstRing.setImageDrawable(drawable);
        secondRing.setImageDrawable(drawable);
    }

    /**
     * super.onMeasure runs first so children are measured; non-EXACTLY modes keep the previous
     * width and height.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        if (!sizeResolved && width > 0 && height > 0) {
            sizeResolved = true;
            // Ring is five times as wide as high, capped at 80% of the width: height 150 gives 100
            // by 500, and a 600 px width caps 500 to 480.
            int ringHeight = height * 2 / 3;
            int ringWidth = ringHeight * 5;
            if (ringWidth > width * 4 / 5) {
                ringWidth = width * 4 / 5;
            }
            layoutAndStart(ringWidth, ringHeight);
        }
    }

    private AnimatorSet createRingAnimator(RingView ring, long startDelay, int ringWidth, int ringHeight) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Example: height 150, ring 500 by 100 gives edgeSpan 33, end values 533/500 ≈ 1.066 and
        // 133/100 = 1.33, and middle keyframes 1 + (end-1)*2/3, about 1.044 and 1.22.
        int edgeSpan = (height - ringHeight) * 2 / 3;
        float endXFactor = 1.0f * (ringWidth + edgeSpan) / ringWidth;
        float endYFactor = 1.0f * (ringHeight + edgeSpan) / ringHeight;
        ObjectAnimator animX = ObjectAnimator.ofFloat(ring, StringDecrypt.decrypt2(new byte[]{}, 63), 1, 1 + (endXFactor - 1) * 2 / 3, endXFactor);
        ObjectAnimator animY = ObjectAnimator.ofFloat(ring, StringDecrypt.decrypt2(new byte[]{}, 98), 1, 1 + (endYFactor - 1) * 2 / 3, endYFactor);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(ring, StringDecoder.decode(new byte[]{}, 232), 1, 0.7f, 0);

        animX.setRepeatCount(ObjectAnimator.INFINITE);
        animY.setRepeatCount(ObjectAnimator.INFINITE);
        animAlpha.setRepeatCount(ObjectAnimator.INFINITE);

        // The set's duration overrides each child's; children repeat forever, so the start delay
        // shifts only the first cycle.
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startDelay);
        animatorSet.play(animX).with(animY).with(animAlpha);
        return animatorSet;
    }

    private AnimatorSet createFadeAnimator(View view, long startDelay, int maxMargin) {
        AnimatorSet animatorSet = new AnimatorSet();
        // With maxMargin 70: step ≈ 2.33, frames 0–34 climb to about 65.7, then frames 35–39 add
        // step/5 each from 67.67, ending exactly on 70.
        float progressStep = maxMargin / 30f;
        float progressFactor = progressStep * 29 / 35f;
        float[] progressFrames = new float[40];

        for (int i = 0; i < 35; i++) {
            progressFrames[i] = i * progressFactor;
        }

        int k = 1;
        float progressTail = progressStep / 5;
        for (int j = 35; j < 40; j++) {
            progressFrames[j] = (maxMargin - progressStep) + (progressTail * k++);
        }

        ObjectAnimator animatorProgress = ObjectAnimator.ofFloat(view, StringDecrypt.decrypt2(new byte[]{}, 151), progressFrames);
        // Forty alpha values pair with the forty progress frames: up from 0 to 1 over ten frames,
        // six frames at 1, then down in steps of 1/24 to 0.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, StringDecrypt.decrypt2(new byte[]{}, 26), 0, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f,
                1, 1, 1, 1, 1, 1, 0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f,
                0.75f, 0.7083334f, 0.6666667f, 0.625f, 0.5833334f, 0.5416667f, 0.5f, 0.45833334f,
                0.4166667f, 0.375f, 0.33333334f, 0.2916667f, 0.25f, 0.20833334f, 0.16666667f,
                0.125f, 0.083333336f, 0.041666668f, 0);
        animatorProgress.setRepeatCount(ObjectAnimator.INFINITE);
        animatorAlpha.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startDelay);
        animatorSet.play(animatorProgress).with(animatorAlpha);
        return animatorSet;
    }

    /**
     * Callers set the label's text here; its size and position are managed by layoutAndStart.
     */
    public TextView getCenterText() {
        return centerText;
    }
}
