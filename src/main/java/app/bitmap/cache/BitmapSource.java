/*
 * Defines what a bitmap provider offers: decoding by path, scale and preload level, size queries,
 * listener registration and a status callback.
 */
package app.bitmap.cache;

import android.graphics.Bitmap;

public interface BitmapSource {

    Bitmap decodeBitmap(String path, float resScale, int preloadLevel);

    void onStatusChanged(String path, float resScale, boolean loaded);

    int getWidth(String imagePath, float scale);

    void addListener(String imagePath, float scale, StatusListener listener);

    int getHeight(String imagePath, float scale);

}
