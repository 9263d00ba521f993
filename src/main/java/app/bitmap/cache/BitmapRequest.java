/*
 * Represents one image at a key and scale, and asks its BitmapSource for size and bitmap on every
 * call instead of storing them. Construction requests a decode with a third argument of 1,
 * getBitmap passes 0, and the request registers itself as a listener whose status changes go
 * straight back to the source.
 */
package app.bitmap.cache;

import app.ads.core.callback.SceneImage;

import android.graphics.Bitmap;

public class BitmapRequest implements SceneImage, StatusListener {
    public BitmapSource cache;
    public String key;
    public float scale;


    public BitmapRequest(BitmapSource cache, String key, float scale) {
        this.cache = cache;
        this.key = key;
        this.scale = scale;
        cache.decodeBitmap(key, scale, 1);

        cache.addListener(key, scale, this);
    }

    @Override
    public void onStatusChanged(String key, float scale, boolean success) {
        cache.onStatusChanged(key, scale, success);
    }

    @Override
    public int getWidth() {
        return cache.getWidth(key, scale);
    }

    @Override
    public int getHeight() {
        return cache.getHeight(key, scale);
    }

    @Override
    public Bitmap getBitmap() {
        return cache.decodeBitmap(key, scale, 0);
    }

}
