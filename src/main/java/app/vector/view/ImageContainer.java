package app.vector.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import widget.AnimationHost;
import listener.PropertySink;

public class ImageContainer extends ViewGroup implements PropertySink {

    public AnimationHost context;

    public String imagePath;

    public VideoTextureView childLayer;

    public Bitmap cachedBitmap;

    public ImageContainer(AnimationHost context) {
        super(context.context);
        this.context = context;

        childLayer = new VideoTextureView(context, new RecycleCallback());
        addView(childLayer);
    }

    @Override
    public void applyVisibility(String path) {
        childLayer.applyVisibility(path);
    }

    public void setAutoPlay(boolean start, boolean loop) {
        childLayer.setAutoPlay(start, loop);
    }

    public void playScene(String text, int type, String path, String params, String cmd) {
        childLayer.playScene(text, type, path, params, cmd);
    }

    public float getContentOffset() {
        return childLayer.getYValue();
    }

    public void setContentScale(float scale) {
        childLayer.setVolume(scale);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the placeholder paints over the child layer until it is
        // prepared.
        super.dispatchDraw(canvas);
        if (childLayer.prepared)
            return;

        // Placeholder image drawn until the child layer is ready
        if (imagePath != null) {
            // Decoded once and kept. A failed decode leaves it null, so decoding is tried again on
            // every draw.
            if (cachedBitmap == null) {
                cachedBitmap = BitmapFactory.decodeFile(imagePath);
            }

            if (cachedBitmap != null) {
                canvas.drawBitmap(cachedBitmap, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), null);
            }
        }
    }

    public void reset() {
        childLayer.pause();
    }

    public void refreshContent() {
        childLayer.requestPlay();
    }

    public boolean parseAttributes(XmlPullParser parser, String tag) {
        return childLayer.parseAttributes(parser);
    }

    public void setImagePath(String path) {
        // The path is appended to resourceDir as is, with no separator added.
        imagePath = context.resourceDir + path;
    }

    public void setAnimated(boolean enabled) {
        this.childLayer.setMuted(enabled);
    }

    @Override
    public String getName() {
        return childLayer.getResourceName();
    }

    public float getContentDepth() {
        return childLayer.getHeightValue();
    }

    public float getContentWidth() {
        return childLayer.getXValue();
    }

    public float getContentLength() {
        return childLayer.getWidthValue();
    }

    public void release() {
        // A second call does nothing because childLayer is nulled.
        if (childLayer != null) {
            childLayer.releaseSurface();
            childLayer = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child always fills the container's full measured area.
        childLayer.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container reports exactly the child's measured size.
        childLayer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(childLayer.getMeasuredWidth(), childLayer.getMeasuredHeight());
    }

    /**
     * Start and end events are ignored here.
     */
    public void onEnd(String endName) {
    }

    @Override
    public void onEvent(String startName) {
    }

    /**
     * Static accessors used by the inner callback to read and write the placeholder.
     */
    public static Bitmap setCachedBitmap(ImageContainer container, Bitmap cachedBitmap) {
        container.cachedBitmap = cachedBitmap;
        return cachedBitmap;
    }

    public static Bitmap getCachedBitmap(ImageContainer container) {
        return container.cachedBitmap;
    }

    // Frees the placeholder bitmap once the child layer starts rendering, then redraws
    public class RecycleCallback implements VideoTextureView.OnRenderStartListener {
        @Override
        public void onRenderStart() {
            // The isRecycled check keeps an already recycled bitmap from being recycled twice.
            if (getCachedBitmap(ImageContainer.this) != null && !getCachedBitmap(ImageContainer.this).isRecycled()) {
                getCachedBitmap(ImageContainer.this).recycle();
                setCachedBitmap(ImageContainer.this, null);
            }

            // getHandler is null while the view is detached, and then no redraw is queued.
            Handler handler = ImageContainer.this.getHandler();
            if (handler != null) {
                // The invalidate is posted to the view's handler, not called from the callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageContainer.this.invalidate();
                    }
                }, 0);
            }
        }
    }
}
