/*
 * Bridges a SceneEngine to Android services: it builds the engine's scene view, supplies images
 * from a BitmapCache, plays sounds through a SoundPool, starts sensors through a SensorHub,
 * vibrates, and launches intents. The engine is given this loader as its callback, and most event
 * callbacks are forwarded to the AdEventListener last passed to createAdView. A host calls
 * createAdView, then resume() and pause() around visibility, then destroy(). The resumed flag
 * links these calls, because sensors are re-registered only while it is true. Many methods swallow
 * exceptions, so failures show up as silence or null results.
 */
package app.overlay;

import app.bitmap.cache.BitmapCache;
import app.sensor.SensorHub;
import widget.SceneEngine;
import app.ads.core.callback.AdEventListener;
import app.ads.core.callback.SceneImage;
import app.ads.core.callback.AdViewCallback;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 内部使用，广告控制接口
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ViewLoader implements AdViewCallback {
    /**
     * SensorHub, BitmapCache and SceneEngine are one per instance; destroy() releases the engine
     * and sound pool, and later engine calls that check for null then return null or do nothing.
     */
    public SceneEngine engine;
    public Context context;
    public BitmapCache bitmapCache;
    public SensorHub sensorHub;
    /**
     * True between resume() and pause(). resumeSensors() reads it, and dispatchEvent passes it to
     * the hub.
     */
    public boolean resumed;
    /**
     * Replaced on each createAdView call. The forwarding callbacks drop events while it is null.
     */
    public AdEventListener eventListener;
    public View adView;
    /**
     * Filled by updateScreenSize(), with the longer side as width and the shorter side as height.
     */
    public int screenWidth;
    public int screenHeight;
    public SoundPool soundPool;
    public HashMap<String, Integer> soundIds;
    /**
     * Stream id from the last play() call. 0 means no stream is tracked, which is also what
     * SoundPool.play returns on failure.
     */
    public int soundStreamId;
    public boolean muted = false;

    public ViewLoader(Context context, int flag, int width, int height) {
        this.context = context;
        engine = new SceneEngine(context, this);
        engine.setCount(flag);
        bitmapCache = new BitmapCache();
        // A zero in either dimension replaces both with the measured screen size before the bitmap
        // cache is sized.
        if (width == 0 || height == 0) {
            updateScreenSize();
            width = screenHeight;
            height = screenWidth;
        }
        bitmapCache.setScreenSize(width, height);
        bitmapCache.setWarmupThreshold(0);
        bitmapCache.setViewLoader(this);
    }

    @Override
    public void dispatchEvent(String channel, String[] args) {
        try {
            if (sensorHub == null) {
                sensorHub = new SensorHub(this.context, this.engine);
            }
            sensorHub.startSensor(channel, args, resumed);
        } catch (Throwable e) {
        }
    }


    @Override
    public void loadSound(String path) {
        try {
            if (this.soundIds == null) {
                this.soundIds = new HashMap<String, Integer>();
            }
            if (soundPool == null) {
                // The pool plays at most MAX_SOUND_NUM streams at once, on the music stream.
                soundPool = new SoundPool(MAX_SOUND_NUM, AudioManager.STREAM_MUSIC, 0);
            }
            int soundId = soundPool.load(path, 1);
            // Loading the same path again replaces its id in the map with the new one.
            soundIds.put(path, Integer.valueOf(soundId));
        } catch (Throwable e) {
        }
    }


    @Override
    public void playSound(String path, float volume, boolean loop, boolean isResume) {
        try {
            if (this.muted) return;
            // A non-resume call first stops the tracked stream, so the new sound replaces the
            // previous one. A resume call leaves that stream playing.
            if (!isResume && soundStreamId != 0) {
                soundPool.stop(soundStreamId);
                this.soundStreamId = 0;
            }

            // SoundPool treats -1 as loop forever and 0 as play once.
            int repeatTime = loop ? -1 : 0;
            Integer soundId = soundIds.get(path);
            if (soundId == null) {
                // An unknown path is loaded on demand and then looked up again.
                loadSound(path);
                soundId = soundIds.get(path);
            }
            this.soundStreamId = soundPool.play(soundId, volume, volume, 0, repeatTime, 1.0f);
        } catch (Throwable e) {
        }
    }


    public SceneEngine getEngine() {
        return engine;
    }

    @Override
    public void vibrateShort() {
        vibrate(300);
    }

    @Override
    public void vibrate(long time) {
        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Needs the VIBRATE permission. The SecurityException thrown when it is missing is
            // caught and logged.
            v.vibrate(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int MAX_SOUND_NUM = 10;

    @Override
    public void onHostIdle() {

    }

    @Override
    public void refreshEngine() {
        if (bitmapCache == null) return;
        // Does nothing once destroy() has cleared the cache.
        bitmapCache.wakeDecoder();
    }

    @Override
    public void openIntent(Intent intent) {
        try {
            // Failures, such as no matching activity, are swallowed, so the caller gets no signal.
            this.context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    public void destroy() {
        try {
            // All of these steps share one try block, so if reset throws, the cache, the sound
            // pool and the sensors are left as they were.
            engine.reset();
            if (bitmapCache != null) {
                // Once the cache is null, createBitmap and loadImage return null and refreshEngine
                // does nothing.
                bitmapCache.release();
                bitmapCache = null;
            }
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            if(soundIds!=null){
                soundIds.clear();
                soundIds = null;
            }
            // Sensors are unregistered before the hub's entries are cleared.
            stopSensors();
            if (sensorHub != null) {
                sensorHub.clearEntries();
            }
            adView = null;
        } catch (Throwable e) {
        }
    }

    public final void stopSensors() {
        if (sensorHub != null) {
            sensorHub.unregisterAll();
        }
    }

    public final void resumeSensors() {
        // Re-registers only while resumed, so a call after pause() does nothing.
        if (resumed) {
            if (sensorHub != null) {
                sensorHub.registerAll();
            }
        }
    }

    public void resume() {
        try {
            // resumed is set before re-registering because resumeSensors() checks it.
            resumed = true;
            engine.resume();
            // Streams paused by pause()'s autoPause() play on.
            if (soundPool != null) {
                soundPool.autoResume();
            }
            resumeSensors();
        } catch (Throwable e) {
        }

    }


    public void pause() {
        try {
            // Cleared so later resumeSensors calls do nothing until resume(). autoPause pauses
            // every active stream so that resume()'s autoResume can restart them.
            resumed = false;
            engine.pause();
            if (soundPool != null) {
                soundPool.autoPause();
            }
            stopSensors();
        } catch (Throwable e) {
        }
    }



    @Override
    public SceneImage createBitmap(int w, int h, Bitmap.Config config) {
        if (bitmapCache != null)
            return bitmapCache.createBitmap(w, h, config);
        return null;
    }

    @Override
    public SceneImage loadImage(String url, float scale, int mode) {
        if (bitmapCache != null)
            return bitmapCache.loadEntry(url, scale, mode);
        return null;
    }


    public synchronized View createAdView(String adPath, AdEventListener eventListener) {
        this.eventListener = eventListener;
        // Only the first call loads a scene. Later calls return the same view and just swap the
        // listener, so their adPath is ignored.
        if (adView == null) {
            adView = engine.loadScene(adPath, eventListener);
        }
        return adView;
    }


    public final void updateScreenSize() {

        if (context == null) return;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        // API 15 and 16 read the raw size through hidden Display methods by reflection, and API 17
        // and up use getRealSize. Both can give a larger size than DisplayMetrics, and a failure
        // keeps the metrics values.
        if (Build.VERSION.SDK_INT >= 15 && Build.VERSION.SDK_INT < 17) {
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                w = (Integer) mGetRawW.invoke(display);
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                h = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Method mRealSize = Display.class.getMethod("getRealSize", Point.class);
                mRealSize.invoke(display, realSize);
                w = realSize.x;
                h = realSize.y;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // w 取长边，h 取短边
        if(w<=h){
                int t = w;
                w = h;
                h = t;
            }

        screenHeight = h;
        screenWidth = w;
    }

    @Override
    public void onAdEvent(String eventName, int status, int flag, Map extraInfo) {
        if (eventListener != null) {
            eventListener.onAdEvent(eventName, status, flag, extraInfo);
        }
    }

    @Override
    public void onStop() {
        if (eventListener != null) {
            eventListener.onStop();
        }
    }

    @Override
    public void onTouchDown(MotionEvent event, int screenWidth, int screenHeight) {
        if (eventListener != null) {
            eventListener.onTouchDown(event, screenWidth, screenHeight);
        }
    }

    @Override
    public void onTouchMove(MotionEvent event, int screenWidth, int screenHeight) {
        if (eventListener != null) {
            eventListener.onTouchMove(event, screenWidth, screenHeight);
        }
    }

    /**
     * Touch-up is not forwarded to the listener.
     */
    @Override
    public void onTouchUp(MotionEvent event, int screenWidth, int screenHeight) {
    }


    @Override
    public void onEventComplete(String eventName, int status, int flag, int objId, Map extraMap) {
        if (eventListener != null) {
            eventListener.onEventComplete(eventName, status, flag, objId, extraMap);
        }
    }


    @Override
    public void onEventData(String eventName, int status, int flag, int objId, Map data) {
        if (eventListener != null) {
            eventListener.onEventData(eventName, status, flag, objId, data);
        }
    }

    @Override
    public void onEventTrigger(String eventName, int status, int flag, int objId, Map extraMap) {
        if (eventListener != null) {
            eventListener.onEventTrigger(eventName, status, flag, objId, extraMap);
        }
    }

    @Override
    public void onViewShown(View view, Map extraMap) {
        if (eventListener != null) {
            eventListener.onViewShown(view, extraMap);
        }
    }

    @Override
    public void onMessage(String eventName, int flag, String eventData) {
        // A null event name is dropped before it reaches the listener, and listener errors are
        // swallowed.
        if (eventName == null) return;
        try {
            if (eventListener != null) {
                this.eventListener.onMessage(eventName, flag, eventData);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onAdExtraEvent(String eventCategory, String[] params, String eventType, String[] eventData, String extra, String extraType, String[] extraKeys, String[] extraValues) {
    }

    public void setMuted(boolean muted) {
        try {
            if (engine != null) {
                // The muted flag and the engine state change only while the engine is set.
                // playSound checks the flag and returns without playing.
                this.muted = muted;
                engine.setMuted(muted);
                engine.setVariable("mute_external", muted ? "1" : "0");
            }
            // Muting pauses active streams, but unmuting does not resume them; that is left to
            // resume().
            if (muted && soundPool != null) {
                soundPool.autoPause();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        if (eventListener != null) {
            eventListener.onFling(startEvent, endEvent, velocityX, velocityY);
        }
    }
}
