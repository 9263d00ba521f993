/*
 * Wraps a single VideoTextureView child that fills it and takes its measured size, and passes
 * nearly every call straight to that child. Until the video reports prepared, it paints a
 * placeholder image over the child, decoded from a file under the host's resource directory. When
 * the video starts rendering, RecycleCallback recycles that bitmap and posts a redraw. release
 * drops the child, so the delegating methods must not be called after it.
 */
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

public class VideoContainer extends ViewGroup implements PropertySink {

    public AnimationHost host;

    public String imagePath;

    public VideoTextureView video;

    public Bitmap cachedBitmap;

    public VideoContainer(AnimationHost host) {
        super(host.context);
        this.host = host;

        video = new VideoTextureView(host, new RecycleCallback());
        addView(video);
    }

    @Override
    public void applyVisibility(String value) {
        video.applyVisibility(value);
    }

    public void setAutoPlay(boolean play, boolean reload) {
        video.setAutoPlay(play, reload);
    }

    public void playScene(String source, int sceneType, String sceneName, String extra, String report) {
        video.playScene(source, sceneType, sceneName, extra, report);
    }

    public float getYValue() {
        return video.getYValue();
    }

    public void setVolume(float volume) {
        video.setVolume(volume);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the placeholder paints over the video until it is
        // prepared.
        super.dispatchDraw(canvas);
        // Once prepared, only the child's output is shown.
        if (video.prepared)
            return;

        // Placeholder image drawn until the video is ready
        if (imagePath != null) {
            if (cachedBitmap == null) {
                // The file is decoded once and cached. A failed decode leaves null, so the next
                // draw tries again.
                cachedBitmap = BitmapFactory.decodeFile(imagePath);
            }

            if (cachedBitmap != null) {
                // A null source rect draws the whole bitmap, scaled to the container's full
                // measured area.
                canvas.drawBitmap(cachedBitmap, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), null);
            }
        }
    }

    public void pause() {
        video.pause();
    }

    public void requestPlay() {
        video.requestPlay();
    }

    public boolean parseAttributes(XmlPullParser parser, String tag) {
        return video.parseAttributes(parser);
    }

    public void setImagePath(String path) {
        // The path is appended directly to resourceDir, so any separator must already be part of
        // one of them.
        imagePath = host.resourceDir + path;
    }

    public void setMuted(boolean muted) {
        this.video.setMuted(muted);
    }

    @Override
    public String getName() {
        return video.getResourceName();
    }

    public float getHeightValue() {
        return video.getHeightValue();
    }

    public float getXValue() {
        return video.getXValue();
    }

    public float getWidthValue() {
        return video.getWidthValue();
    }

    public void release() {
        // A second call does nothing because video is nulled.
        if (video != null) {
            video.releaseSurface();
            video = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child always spans the whole container, whatever bounds the container itself
        // receives.
        video.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        video.measure(widthMeasureSpec, heightMeasureSpec);
        // The container adopts the size the video chose from the same specs.
        setMeasuredDimension(video.getMeasuredWidth(), video.getMeasuredHeight());
    }

    /**
     * Ends and events are accepted and ignored.
     */
    public void onEnd(String endName) {
    }

    @Override
    public void onEvent(String startName) {
    }

    /**
     * Static accessors that the inner callback uses to read and clear the cached placeholder.
     */
    public static Bitmap setCachedBitmap(VideoContainer container, Bitmap cachedBitmap) {
        container.cachedBitmap = cachedBitmap;
        return cachedBitmap;
    }

    public static Bitmap getCachedBitmap(VideoContainer container) {
        return container.cachedBitmap;
    }

    // Frees the placeholder bitmap once the video starts rendering, then redraws
    public class RecycleCallback implements VideoTextureView.OnRenderStartListener {
        @Override
        public void onRenderStart() {
            // The recycled check keeps the same bitmap from being recycled twice.
            if (getCachedBitmap(VideoContainer.this) != null && !getCachedBitmap(VideoContainer.this).isRecycled()) {
                getCachedBitmap(VideoContainer.this).recycle();
                setCachedBitmap(VideoContainer.this, null);
            }

            // The handler is null while the view is detached, and then no redraw is queued.
            Handler handler = VideoContainer.this.getHandler();
            if (handler != null) {
                // A zero delay still queues the invalidate on the view's handler thread instead of
                // running it inside the render callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VideoContainer.this.invalidate();
                    }
                }, 0);
            }
        }
    }
}
