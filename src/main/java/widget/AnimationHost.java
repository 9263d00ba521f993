/*
 * Builds and drives one scene. loadScene parses manifest.xml into a SceneGroup root, with extra
 * parsers for variable arrays, binders and external commands, and returns the LayoutHost as the
 * scene view. The constructor sets the screen-size statics and creates the variable store, a
 * scheduler holding a clock track, and a main-thread handler. Elements register in namedItems,
 * widgets and gestureHandlers, which pause, reset, setMuted and the video commands then walk.
 * resume and pause switch the scheduler and fire the scene's "resume" and "pause" triggers.
 * dispatchTouch routes touches to one pressed widget, every gesture handler and the
 * AdViewCallback, and images requested through the callback redraw their views via
 * notifyBitmapChanged.
 */
package widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import app.timeline.action.TriggerList;
import app.timeline.track.AnimationTrack;
import app.timeline.track.ClockTrack;
import app.timeline.track.TrackScheduler;
import app.ads.core.callback.AdEventListener;
import app.ads.core.callback.SceneImage;
import app.ads.core.callback.AdViewCallback;
import app.binder.xml.VariableListener;
import app.binder.xml.BinderXmlParser;
import app.binder.xml.VariableStore;
import app.binder.xml.VariableSet;
import app.bitmap.cache.BitmapRequest;
import app.formula.PropertyValue;
import app.timeline.scene.view.LayoutHost;
import app.vector.view.BaseDrawView;
import app.vector.view.VideoContainer;
import app.vector.view.element.SceneGroup;
import listener.Converter;
import listener.GestureHandler;
import listener.PropertySink;
import listener.TouchWidget;

/**
 * Root of one scene: reads manifest.xml from the scene folder into element views inside a
 * LayoutHost, keeps the variables, ticks the animation tracks on the main thread, hands touches to
 * buttons and sliders, and routes images, sounds, video and events to its AdViewCallback.
 */
public class AnimationHost {

    /** Scene file inside the scene folder. */
    public static final String MANIFEST = "manifest.xml";
    /** Width and height of the canvas layer that masked images composite in (screen size). */
    public static int layerWidth, layerHeight;
    /** Screen width and height, the default video size. */
    public static float defaultVideoWidth, defaultVideoHeight;

    public interface VideoListener {
        void onPlay(String name);

        void onPause(String name);
    }

    public Context context;
    public AdViewCallback manager;
    public AdEventListener eventListener;
    public VariableStore variables;
    public TrackScheduler scheduler;
    public ClockTrack clock;
    public Handler hostHandler;
    public Thread hostThread;
    public LayoutHost layoutHost;
    public SceneGroup root;
    public TriggerList externalCommands;
    /**
     * Elements registered by name; view lookup, video commands, pause, reset and setMuted read
     * this map and pick out VideoContainer entries.
     */
    public HashMap<String, PropertySink> namedItems = new HashMap<>();
    /**
     * Touch targets, checked in list order on a press; the first shown one that contains the point
     * wins.
     */
    public ArrayList<TouchWidget> widgets = new ArrayList<>();
    public ArrayList<GestureHandler> gestureHandlers = new ArrayList<>();
    /**
     * Views that requested each full image path, so one decoded bitmap for that path invalidates
     * all of them.
     */
    public HashMap<String, ArrayList<View>> imageViews = new HashMap<>();
    public String resourceDir = "";
    /**
     * Scene-to-screen factor set by parseRoot from the design width and passed along with every
     * image request.
     */
    public float scale = 1f;
    /**
     * Milliseconds between ticks; the default of 33 is about 30 per second, and a frameRate on the
     * root tag replaces it.
     */
    public long tickInterval = 33;
    /** True while paused: the scheduler drops its ticks. */
    public boolean paused = true;
    public long progressInterval = 1000;
    public boolean playbackBlocked;
    public boolean wideVideo;
    public VideoListener videoListener;
    public SceneImage listener;
    public int textSize;
    public String label;
    public int maxCount;
    public int count;
    /**
     * The widget taking the current press; only it gets the moves and the release, and it is
     * cleared on up and on cancel.
     */
    public TouchWidget pressed;
    /**
     * Uptime of the last click, shared by all widgets, for the 300 ms double-click window.
     */
    public long lastClickTime;
    public float screenWidth, screenHeight;

    /**
     * Each new host overwrites the screen-size statics, so they reflect the most recently created
     * host; the clock track goes into the scheduler before any scene track.
     */
    public AnimationHost(Context context, AdViewCallback manager) {
        this.context = context;
        this.manager = manager;
        hostHandler = new Handler(Looper.getMainLooper());
        hostThread = Looper.getMainLooper().getThread();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        layerWidth = dm.widthPixels;
        layerHeight = dm.heightPixels;
        defaultVideoWidth = dm.widthPixels;
        defaultVideoHeight = dm.heightPixels;
        variables = new VariableStore(this);
        scheduler = new TrackScheduler(this);
        clock = new ClockTrack(this);
        scheduler.addTrack(clock);
        layoutHost = new LayoutHost(this);
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    /**
     * Reads adPath + manifest.xml and returns the scene's root view, or null when the file cannot
     * be read or parsed. The root tag may give frameRate and the design screenWidth (which sets
     * the scale); its content is parsed like a Group.
     */
    public View loadScene(String adPath, AdEventListener listener) {
        eventListener = listener;
        // With the trailing slash made certain, the manifest path and every image path are built
        // by plain concatenation.
        resourceDir = adPath.endsWith("/") ? adPath : adPath + "/";
        InputStream in = null;
        try {
            in = new FileInputStream(resourceDir + MANIFEST);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Skips the prolog and anything else up to the first start tag; a document without one
            // returns null.
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event != XmlPullParser.START_TAG || !parseRoot(parser)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
        // onAdLoaded fires only after a successful parse, once the stream is closed.
        if (listener != null) {
            listener.onAdLoaded();
        }
        return layoutHost;
    }

    public final boolean parseRoot(XmlPullParser parser) {
        String frameRate = parser.getAttributeValue(null, "frameRate");
        if (frameRate != null && PropertyValue.toFloat(frameRate) > 0) {
            // frameRate 60 gives 1000 / 60 = 16 ms; the 4 ms floor caps the rate at 250 ticks per
            // second.
            tickInterval = Math.max(4, (long) (1000 / PropertyValue.toFloat(frameRate)));
        }
        String designWidth = parser.getAttributeValue(null, "screenWidth");
        if (designWidth != null && PropertyValue.toFloat(designWidth) > 0) {
            // The shorter screen side over the design width, independent of orientation; a 1080 x
            // 1920 screen with design width 720 gives 1.5.
            scale = Math.min(screenWidth, screenHeight) / PropertyValue.toFloat(designWidth);
        }
        // Created before the root so that the ExternalCommands parser has a list to fill; each
        // load replaces the previous list.
        externalCommands = new TriggerList(this);
        root = new SceneGroup(this);
        // These child tags are handled by the host instead of being built as elements.
        root.parsers.put("VarArray", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser p) {
                new VariableSet(AnimationHost.this).parseVariableBlock(p);
                return null;
            }
        });
        root.parsers.put("VariableBinders", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser p) {
                new BinderXmlParser(AnimationHost.this).parseUntilEndTag(p, "VariableBinders");
                return null;
            }
        });
        root.parsers.put("ExternalCommands", new Converter<XmlPullParser, Void>() {
            @Override
            public Void convert(XmlPullParser p) {
                externalCommands.parseTriggers(p, "ExternalCommands");
                return null;
            }
        });
        // The root's attributes and children are parsed like a group, and the result decides
        // whether loadScene succeeds.
        return root.parseAttributes(parser, parser.getName());
    }

    public void addAnimation(AnimationTrack track) {
        scheduler.addTrack(track);
    }

    public void watchVariable(String name, VariableListener listener) {
        variables.addListener(name, listener);
    }

    /**
     * Starts (or restarts) the ticks and fires the scene's "resume" commands.
     */
    public void resume() {
        // The guard makes repeated calls no-ops, so the "resume" triggers fire once per pause.
        if (!paused) return;
        paused = false;
        scheduler.resume();
        if (externalCommands != null) externalCommands.fireTriggers("resume");
    }

    public void pause() {
        if (paused) return;
        paused = true;
        scheduler.pause();
        // resume() does not restart these videos.
        for (PropertySink item : namedItems.values()) {
            if (item instanceof VideoContainer) ((VideoContainer) item).pause();
        }
        if (externalCommands != null) externalCommands.fireTriggers("pause");
    }

    public void invalidate() {
        layoutHost.invalidate();
    }

    /**
     * Destroys the scene: stops the ticks, drops variables and releases the videos.
     */
    public void reset() {
        // Sets paused directly, so a later resume() passes its guard; no "pause" triggers fire
        // here.
        paused = true;
        scheduler.clear();
        for (PropertySink item : namedItems.values()) {
            if (item instanceof VideoContainer) ((VideoContainer) item).release();
        }
        namedItems.clear();
        widgets.clear();
        gestureHandlers.clear();
        variables.clear();
        layoutHost.removeAllViews();
    }

    /** Mutes or unmutes the scene's videos. */
    public void setMuted(boolean muted) {
        for (PropertySink item : namedItems.values()) {
            if (item instanceof VideoContainer) ((VideoContainer) item).setMuted(muted);
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAlpha(int alpha) {
        // Maps 0-255 to view alpha 0-1; 128 gives about 0.5.
        layoutHost.setAlpha(alpha / 255f);
    }

    public void setListener(SceneImage listener) {
        this.listener = listener;
    }

    public float getFloat(String key) {
        return PropertyValue.toFloat(variables.getValue(key));
    }

    public View findView(String name) {
        return findViewByName(name);
    }

    public View findViewByName(String name) {
        PropertySink item = namedItems.get(name);
        return item instanceof View ? (View) item : null;
    }

    public android.graphics.Rect getDrawViewBounds(BaseDrawView view) {
        int x = (int) view.getTranslationX();
        int y = (int) view.getTranslationY();
        // Elements are placed by translation, so the position comes from it and the size from the
        // drawing bounds.
        return new android.graphics.Rect(x, y, x + view.boundsRect.width(), y + view.boundsRect.height());
    }

    public android.graphics.Rect getVideoBounds(VideoContainer view) {
        int x = (int) view.getTranslationX();
        int y = (int) view.getTranslationY();
        return new android.graphics.Rect(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
    }

    /**
     * One image of the scene folder, decoded by the owner's cache at the scene scale; the view is
     * redrawn when the bitmap arrives.
     */
    public SceneImage obtainImage(String src, View view, int mode) {
        // The full path is the key that notifyBitmapChanged later matches against request.key.
        String path = resourceDir + src;
        ArrayList<View> views = imageViews.get(path);
        if (views == null) {
            views = new ArrayList<>();
            imageViews.put(path, views);
        }
        // A view is recorded once per path, so repeated requests for it don't make it redraw
        // twice.
        if (!views.contains(view)) views.add(view);
        return manager.loadImage(path, scale, mode);
    }

    public void notifyBitmapChanged(BitmapRequest request) {
        ArrayList<View> views = imageViews.get(request.key);
        if (views == null) return;
        for (View view : views) {
            view.invalidate();
        }
    }

    // Video commands, routed to the Video element of that name.

    public final VideoContainer video(String name) {
        PropertySink item = namedItems.get(name);
        return item instanceof VideoContainer ? (VideoContainer) item : null;
    }

    public void storeVideoVolume(String name, float value) {
        // Kept as a string variable; video "v1" at 0.5 sets "v1.sound" to "0.5".
        variables.setValue(name + ".sound", "" + value);
    }

    public void setVideoVolume(String name, float value) {
        // Names that are unknown or not videos are ignored, here and in the other video commands.
        VideoContainer video = video(name);
        if (video != null) video.setVolume(value);
    }

    public void loadVideo(String name, String path, String scene, int sceneType, String extend, String report) {
        VideoContainer video = video(name);
        if (video != null) video.playScene(path, sceneType, scene, extend, report);
    }

    public void playVideo(String name, boolean play, boolean reset) {
        VideoContainer video = video(name);
        if (video != null) video.setAutoPlay(play, reset);
    }

    /**
     * A press goes to the first shown widget under it, which then gets the moves and the release;
     * a release inside it is a click, two within 300 ms a double click. Mask images get every
     * touch, and the owner is told of them.
     */
    public boolean dispatchTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int w = (int) screenWidth;
        int h = (int) screenHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = null;
                // Iterates a copy, so a widget that changes the list from onPress doesn't break
                // the loop.
                for (TouchWidget widget : new ArrayList<>(widgets)) {
                    if (!widget.isHidden() && widget.contains(x, y)) {
                        pressed = widget;
                        widget.onPress(x, y);
                        break;
                    }
                }
                // Gesture handlers and the owner get every touch, whether or not a widget took it.
                for (GestureHandler handler : gestureHandlers) handler.onTouchDown(x, y);
                manager.onTouchDown(event, w, h);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed != null) pressed.onMove(x, y);
                for (GestureHandler handler : gestureHandlers) handler.onTouchMove(x, y);
                manager.onTouchMove(event, w, h);
                break;
            case MotionEvent.ACTION_UP:
                if (pressed != null) {
                    // pressed is cleared before the callbacks run, so the widget's handlers see no
                    // pressed widget.
                    TouchWidget widget = pressed;
                    pressed = null;
                    widget.onUp(x, y);
                    // A release outside the widget is only a release. A release inside is a click,
                    // and it is also a double click if the previous click, on any widget, was
                    // under 300 ms earlier; clicks at 1000 and 1250 ms give both callbacks on the
                    // second.
                    if (widget.contains(x, y)) {
                        long now = SystemClock.uptimeMillis();
                        widget.onClick();
                        if (now - lastClickTime < 300) widget.onDoubleClick();
                        lastClickTime = now;
                    }
                }
                for (GestureHandler handler : gestureHandlers) handler.onTouchUp(x, y);
                manager.onTouchUp(event, w, h);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel releases the widget without a click, and the owner is not told.
                if (pressed != null) pressed.onUp(x, y);
                pressed = null;
                for (GestureHandler handler : gestureHandlers) handler.onTouchEnd(x, y);
                break;
            default:
                break;
        }
        // Returns true for every action.
        return true;
    }
}
