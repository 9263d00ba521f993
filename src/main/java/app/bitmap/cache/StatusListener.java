/*
 * Callback receiving a path, scale and whether its bitmap is now loaded.
 */
package app.bitmap.cache;

public interface StatusListener {
    void onStatusChanged(String imagePath, float scale, boolean loaded);
}
