/*
 * Declares the callbacks a scene view receives: ad and message events, touch down, touch move and
 * fling, the shown view, stop, loading done and sound loading. No order between them is declared
 * here.
 */
package app.ads.core.callback;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * Events of a loaded scene, forwarded by ViewLoader to the view that shows it.
 */
public interface AdEventListener {

    void onAdEvent(String eventName, int status, int flag, Map extraInfo);

    void onTouchDown(MotionEvent event, int x, int y);

    void onViewShown(View view, Map extraInfo);

    void onTouchMove(MotionEvent event, int x, int y);

    void onStop();

    /**
     * The three object events share this shape: name, status, flag, an object id and a map of
     * extra values.
     */
    void onEventComplete(String eventName, int status, int flag, int objId, Map extraInfo);

    void onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY);

    void onMessage(String eventName, int flag, String eventData);

    void onAdLoaded();

    void onEventTrigger(String eventName, int status, int flag, int objId, Map extraInfo);

    void onEventData(String eventName, int status, int flag, int objId, Map extraInfo);

    void loadSound(String path);
}
