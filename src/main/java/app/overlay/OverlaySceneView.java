/*
 * Wraps a ViewLoader: the constructor builds the scene view for the path, adds it as the frame's
 * child and passes the first parameters, and later calls reach the loader's engine to set
 * variables or find views. initPosition attaches the frame to the activity's decor view and moves
 * it by translation. show, pause and destroy forward to the loader. The scene's stop event calls
 * dismiss, which destroys the loader, empties the frame and detaches it. getKey returns the path,
 * so the path identifies the view.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

import app.ads.core.callback.AdEventListener;

/**
 * A scene view for the wrapper SDK: shows the scene folder path through its own ViewLoader, placed
 * over the activity's window. The parameters are handed to the scene as variables (key name →
 * value), the mode as the variable "mode".
 */
public class OverlaySceneView extends FrameLayout {
    public Activity activity;
    public int isSdk;
    public String path;
    public int source;
    public Map listener;
    public ZkViewSDK.ActionCallBack callBack;
    public ViewLoader loader;
    public View contentView;
    public int mode;

    /**
     * Only onStop acts; every other scene event is ignored here.
     */
    public AdEventListener sceneListener = new AdEventListener() {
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

        /** The scene's unlock command closes it. */
        @Override
        public void onStop() {
            dismiss();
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

    public OverlaySceneView(Activity activity, Context context, int isSdk, String path, HashMap<ZkViewSDK.KEY, Object> map, int source, Map listener, ZkViewSDK.ActionCallBack callback) {
        super(context);
        this.activity = activity;
        this.isSdk = isSdk;
        this.path = path;
        this.source = source;
        this.listener = listener;
        this.callBack = callback;
        // Created before updateParams runs below, which needs the loader's engine.
        loader = new ViewLoader(context, 1, 0, 0);
        contentView = loader.createAdView(path, sceneListener);
        // When createAdView gives null the frame stays empty, yet the loader still takes the
        // parameters.
        if (contentView != null) {
            addView(contentView);
        }
        updateParams(map);
    }

    public String getKey() {
        return path;
    }

    /** Puts the view over the activity's window at the given place. */
    public void initPosition(int top, int left) {
        // Attaches only when the view has no parent, so repeated calls just move it; with a null
        // activity it stays unattached but the translation is still set.
        if (getParent() == null && activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
        }
        setPosition(top, left);
    }

    public void setPosition(int top, int left) {
        // Placed by translation rather than layout params: top 100 and left 40 shift the view 40
        // px right and 100 px down from where the decor view lays it out.
        setTranslationX(left);
        setTranslationY(top);
    }

    public void show() {
        // Besides becoming visible, the scene is resumed, unlike setVisible, which changes only
        // visibility.
        setVisibility(VISIBLE);
        loader.resume();
    }

    public void pause() {
        loader.pause();
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // The mode reaches the scene as text: mode 2 sets the variable mode to "2".
        loader.getEngine().setVariable("mode", String.valueOf(mode));
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public View findViewByKey(String id) {
        return loader.getEngine().findView(id);
    }

    public void updateParams(HashMap<ZkViewSDK.KEY, Object> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<ZkViewSDK.KEY, Object> entry : map.entrySet()) {
            // Each key goes in under its enum constant name with String.valueOf of its value, so a
            // null value becomes the text "null"; keys not in the map keep their earlier values.
            loader.getEngine().setVariable(entry.getKey().name(), String.valueOf(entry.getValue()));
        }
    }

    public void destroy() {
        // The frame stays in its parent here; release also detaches it.
        loader.destroy();
        removeAllViews();
    }

    public void release() {
        destroy();
        // Nothing to remove when the view was never attached by initPosition.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Closes the view: it leaves the window and its scene is released. */
    public void dismiss() {
        release();
    }
}
