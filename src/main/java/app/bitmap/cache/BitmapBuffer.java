/*
 * Holds one bitmap of a fixed width, height and config, created in the constructor. release
 * recycles it and clears the field, so getBitmap returns null until allocate creates a new one
 * from the stored size and config.
 */
package app.bitmap.cache;

import app.ads.core.callback.SceneImage;

import android.graphics.Bitmap;

public class BitmapBuffer implements SceneImage {

    public int width;
    public int height;
    public Bitmap bitmap;
    public Bitmap.Config config;

    public BitmapBuffer(int w, int h, Bitmap.Config config) {
        this.width = w;
        this.height = h;
        this.config = config;
        allocate();
    }


    public synchronized void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    synchronized public int getWidth() {
        return width;
    }

    @Override
    synchronized public int getHeight() {
        return height;
    }

    @Override
    synchronized public Bitmap getBitmap() {
        return bitmap;
    }

    synchronized public void allocate() {
        // An existing bitmap is kept, so calling allocate repeatedly creates nothing new; only a
        // released buffer gets a fresh bitmap.
        if (bitmap != null) return;
        bitmap = Bitmap.createBitmap(this.width, this.height, config);
    }

}
