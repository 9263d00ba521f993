/*
 * Declares what the scene engine requests from its host (images, bitmaps, sound, vibration,
 * intents and engine refreshes) and the events it reports back. These match the listener's events,
 * plus touch up and an extra ad event. Only createBitmap and loadImage return a value; the rest
 * are one-way notifications.
 */
package app.ads.core.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * What the scene engine asks of its owner: images, sounds, sensors, vibration and the events it
 * reports.
 */
public interface AdViewCallback {

    void dispatchEvent(String channel, String[] args);

    void loadSound(String path);

    void playSound(String path, float volume, boolean loop, boolean isResume);

    void vibrateShort();

    void vibrate(long time);

    void onHostIdle();

    void refreshEngine();

    void openIntent(Intent intent);

    /**
     * Returns a SceneImage handle rather than a raw Bitmap, so the caller reads the size and
     * pixels through the handle.
     */
    SceneImage createBitmap(int w, int h, Bitmap.Config config);

    SceneImage loadImage(String url, float scale, int mode);

    void onAdEvent(String eventName, int status, int flag, Map extraInfo);

    void onStop();

    void onTouchDown(MotionEvent event, int screenWidth, int screenHeight);

    void onTouchMove(MotionEvent event, int screenWidth, int screenHeight);

    void onTouchUp(MotionEvent event, int screenWidth, int screenHeight);

    void onEventComplete(String eventName, int status, int flag, int objId, Map extraMap);

    void onEventData(String eventName, int status, int flag, int objId, Map data);

    void onEventTrigger(String eventName, int status, int flag, int objId, Map extraMap);

    void onViewShown(View view, Map extraMap);

    void onMessage(String eventName, int flag, String eventData);

    /**
     * The widest callback: a category and a type with their parameter and data arrays, plus an
     * extra value, its type, and arrays of extra keys and values.
     */
    void onAdExtraEvent(String eventCategory, String[] params, String eventType, String[] eventData, String extra, String extraType, String[] extraKeys, String[] extraValues);

    void onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY);
}
