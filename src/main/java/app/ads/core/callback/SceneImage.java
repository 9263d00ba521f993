package app.ads.core.callback;

import android.graphics.Bitmap;

/**
 * Handle to a scene image: a cached file bitmap or an offscreen buffer.
 */
public interface SceneImage {

    Bitmap getBitmap();

    /**
     * The size can be read without fetching the bitmap.
     */
    int getWidth();

    int getHeight();
}
