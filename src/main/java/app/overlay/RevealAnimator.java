/*
 * Plays a circular reveal on an ad view and, once the reveal ends, shows a floating ad built from
 * the same resource path. showAd picks the view to animate from the config style, creates a
 * FloatingAdView on the activity's decor view, and hands a completion runnable to playReveal.
 * playReveal parses the config's coordinates string into a centre, two radii and a duration. The
 * runnable runs from the animator's end callback, so the floating ad appears only after the
 * animation finishes. Failures are logged and swallowed rather than thrown.
 */
package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 广告动画管理器
 */
public class RevealAnimator {

    public static int STYLE_NONE = 0;
    public static int STYLE_SLIDE = 1;
    /**
     * Created lazily by getInstance() and reused on later calls.
     */
    public static RevealAnimator instance;


    /**
     * This class reads only basePath, style, coordinates and scale. scale multiplies the four
     * geometric values but not the duration.
     */
    public static class AnimationConfig {
        public String basePath;            //广告资源路径
        public int style;                  // 动画样式
        public String coordinates;         // 揭示动画参数：x,y,起始半径,结束半径,时长
        public float scale = 1.0f;         // 缩放比例
        public boolean closeOnTap = false;
        public boolean autoHide = false;
        public int type;
        public boolean repeatable = false;
        public boolean enabled = false;
    }

    public static RevealAnimator getInstance() {   //动画管理器
        if (instance == null) {
            instance = new RevealAnimator();
        }
        return instance;
    }

    public void playReveal(View container, AnimationConfig config, Runnable closeAction) {
        try {
            startCircularReveal(container, config.coordinates, config.scale, closeAction);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void startCircularReveal(final View container, String coordinates, float scale, final Runnable onEnd) {
        try {
            // Circular reveal needs API 21. On older devices this returns at once, so the view is
            // not made visible and onEnd does not run.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
            int centerX = 0;
            int centerY = 0;
            // These defaults apply when coordinates is empty or does not split into exactly five
            // fields: centre 0,0 and a radius shrinking from 2500 to 0 over 1000 ms.
            int startRadius = 2500;
            int endRadius = 0;
            int duration = 1000;
            try {
                if (!TextUtils.isEmpty(coordinates)) {
                    String[] coordinatePoints = coordinates.split(",");
                    if (coordinatePoints != null && coordinatePoints.length == 5) {
                        // Adding 0.5 before the int cast rounds non-negative values to the nearest
                        // integer. For example, "100,200,0,800,500" with scale 1.5 gives centre
                        // 150,300, radius 0 to 1200, and duration 500.
                        centerX = (int) (Integer.parseInt(coordinatePoints[0]) * scale + 0.5f);
                        centerY = (int) (Integer.parseInt(coordinatePoints[1]) * scale + 0.5f);
                        startRadius = (int) (Integer.parseInt(coordinatePoints[2]) * scale + 0.5f);
                        endRadius = (int) (Integer.parseInt(coordinatePoints[3]) * scale + 0.5f);
                        duration = Integer.parseInt(coordinatePoints[4]);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            Animator anim = ViewAnimationUtils.createCircularReveal(container, centerX, centerY, startRadius, endRadius);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(duration);
            anim.setStartDelay(0);
            // The view is made visible just before the animator starts, so the reveal shows from
            // its first frame.
            container.setVisibility(View.VISIBLE);
            anim.start();
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // After the reveal the container is hidden but stays in the hierarchy, and
                        // then onEnd runs.
                        container.setVisibility(View.INVISIBLE);
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void showAd(OverlaySceneView sceneView, Context context, Activity anchor, final AnimationConfig config) {
        try {
            // The decor view is both the anchor for the floating ad and the new parent for the
            // scene view. The cast assumes it is a ViewGroup.
            ViewGroup contentView = (ViewGroup) anchor.getWindow().getDecorView();
            final FloatingAdView floatingView = new FloatingAdView(context, contentView, config.basePath);
            // onEnd always shows the floating view. It dismisses the scene view only for
            // STYLE_NONE.
            final Runnable onEnd = new Runnable() {
                public void run() {
                    if (floatingView != null) {
                        floatingView.show();
                    }
                    if (config.style == STYLE_NONE) {
                        if (sceneView != null) {
                            sceneView.dismiss();
                        }
                    }

                }
            };
            // Slide style reveals the overlay once it closes. Every other style reveals the
            // scene view instead.
            if (config.style == STYLE_SLIDE) {
                // The overlay gets the same decor view and base path as the floating ad.
                final OverlayFrameLayout overlayView = new OverlayFrameLayout(context, contentView, config.basePath);
                overlayView.setOnCloseAction(new Runnable() {
                    public void run() {
                        playReveal(overlayView, config, onEnd);
                    }
                });
                overlayView.close();
            } else {
                if (sceneView != null) {
                    // The scene view is moved out of its current parent into the decor view
                    // before the reveal. If it is null, nothing animates and the floating ad is
                    // never shown.
                    ViewGroup currentParent = (ViewGroup) sceneView.getParent();
                    if (currentParent != null) {
                        currentParent.removeView(sceneView);
                    }
                    contentView.addView(sceneView);
                    playReveal(sceneView, config, onEnd);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
