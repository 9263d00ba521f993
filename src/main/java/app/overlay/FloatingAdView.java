/*
 * Hosts a scene-driven ad view as a floating overlay on an anchor view group. The constructor
 * derives the ad's floating/ path, starts hidden, and loads content through a ViewLoader, whose
 * view becomes this container's child. When the listener's onAdLoaded fires, the container reads
 * size and position floats from the loader's engine and attaches itself to the anchor on the main
 * thread. show() makes it visible and resumes the loader, and measure and layout pin the content
 * at the top-left with its own measured size.
 */
package app.overlay;

import app.ads.core.callback.AdEventListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 悬浮广告的容器
 */
public class FloatingAdView extends FrameLayout {
    public View anchorView;
    public ViewLoader loader;
    public View contentView = null;
    public String adPath = null;
    public Context context = null;

    public FloatingAdView(Context context, View view, String basePath) {
        super(context);
        this.context = context;
        try {
            // Appends floating/ with exactly one separator, so "ads" and "ads/" both give
            // "ads/floating/". A null basePath throws here and is caught, which leaves adPath and
            // anchorView null.
            adPath = basePath.endsWith("/") ? (basePath + "floating/") : (basePath + "/floating/");
            anchorView = view;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);
            // Stays GONE until show() is called, even after onAdLoaded has attached it to the
            // anchor.
            setVisibility(View.GONE);
            // adListener is already set at this point, because field initializers run before the
            // constructor body.
            initAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAd() {
        loadAd();
    }

    public synchronized void loadAd() {
        try {
            if (loader == null) {
                // Created once and then reused. Width and height of 0 make the loader size its
                // bitmap cache from the screen.
                loader = new ViewLoader(context, 1, 0, 0);
            }
            // The loader returns the same view on later calls, so a repeated loadAd finds it
            // already parented and does not add it twice.
            contentView = loader.createAdView(adPath, adListener);
            if (contentView != null && contentView.getParent() == null) {
                addView(contentView);
                invalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void show() {
        setVisibility(VISIBLE);
        resumeAd();
    }

    public synchronized void resumeAd() {
        if (loader == null) return;
        loader.resume();
    }

    public AdEventListener adListener = new AdEventListener() {

        @Override
        public void onAdEvent(String eventName, int status, int flag, Map extraInfo) {
        }



        @Override
        public void onTouchDown(MotionEvent event, int screenWidth, int screenHeight) {

        }

        @Override
        public void onViewShown(View view, Map extraInfo) {

        }

        @Override
        public void onTouchMove(MotionEvent event, int screenWidth, int screenHeight) {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onEventComplete(String eventName, int status, int flag, int objId, Map extraInfo) {

        }

        @Override
        public void onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        }

        @Override
        public void onMessage(String eventName, int flag, String eventData) {

        }

        @Override
        public void onAdLoaded() {
            try {
                // The engine floats are truncated by the casts, so 120.9 becomes 120.
                final int adWidth = (int) loader.getEngine().getFloat("ad_width");
                final int adHeight = (int) loader.getEngine().getFloat("ad_height");
                final int x = (int) loader.getEngine().getFloat("ad_x");
                final int y = (int) loader.getEngine().getFloat("ad_y");
                // View-tree changes are posted to the main looper, so they run on the UI thread
                // whichever thread delivers this callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Attaches only once, so later onAdLoaded calls leave size and
                            // position alone. The anchor must be a ViewGroup, or the cast throws
                            // and the exception is caught.
                            if (getParent() == null) {
                                FrameLayout.LayoutParams adViewLP = new FrameLayout.LayoutParams(adWidth, adHeight);
                                ((ViewGroup) anchorView).addView(FloatingAdView.this, adViewLP);
                                // Translation offsets the view from the anchor's top-left corner,
                                // while the layout params keep the ad_width by ad_height size.
                                FloatingAdView.this.setTranslationX(x);
                                FloatingAdView.this.setTranslationY(y);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEventTrigger(String eventName, int status, int flag, int objId, Map extraInfo) {
        }

        @Override
        public void onEventData(String eventName, int status, int flag, int objId, Map extraInfo) {
        }

        @Override
        public void loadSound(String path) {
        }

    };

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null) {
            // The content is placed at the container's origin with its own measured size, whatever
            // bounds are passed in.
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            if (contentView != null) {
                // The content is measured with this container's specs, and then each direct child
                // gets the same specs. A content view that is not a ViewGroup throws at the cast
                // after it has been measured, and the exception is swallowed.
                contentView.measure(widthMeasureSpec, heightMeasureSpec);
                ViewGroup content = (ViewGroup) contentView;
                for (int i = 0; i < content.getChildCount(); i++) {
                    content.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
