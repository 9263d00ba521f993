/*
 * Tests that load one small scene from files in the activity's cache folder, in two ways: directly
 * through ViewManager, and through RevealAnimator.showAd, which ends in a FloatingAdView.
 * writeScene puts the shared SCENE markup and a blank 40x30 PNG into cacheDir/ad/floating, and
 * each test calls it before building views. The first test follows a view from creation to
 * release, including the image loader thread. The second test checks the floating ad's size, that
 * touches pass through to the game, the running animations and the button's effect on a text bound
 * to a variable.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.timeline.action.SceneButton;
import app.vector.view.MaskedImageView;
import app.vector.view.element.TextItem;
import widget.AnimationHost;

@RunWith(RobolectricTestRunner.class)
public class OverlaySceneTest {

    /**
     * The two VarArray entries set ad_width to 120 and ad_height to 90, which the second test
     * reads back as the floating view's layout size. The Text shows 'n=' plus int(#count), so it
     * reads n=0 until the button's click trigger adds 1 to count. The position animation (x 0 to
     * 100) and the alpha animation (255 to 0) both run over 1000 ms and are children of group g,
     * so they move the image and the label together.
     */
    static final String SCENE = "<Scene frameRate=\"50\">"
            + "<VarArray type=\"number\"><Var name=\"ad_width\" index=\"0\"/><Item value=\"120\"/></VarArray>"
            + "<VarArray type=\"number\"><Var name=\"ad_height\" index=\"0\"/><Item value=\"90\"/></VarArray>"
            + "<Group name=\"g\" x=\"10\" y=\"20\">"
            + "<Image name=\"img\" src=\"a.png\"><SourcesAnimation><Source src=\"a.png\" time=\"0\"/></SourcesAnimation></Image>"
            + "<Text name=\"label\" y=\"100\" size=\"20\" color=\"#000000\" textExp=\"'n='+int(#count)\"/>"
            + "<PositionAnimation><Position x=\"0\" y=\"0\" time=\"0\"/><Position x=\"100\" y=\"0\" time=\"1000\"/></PositionAnimation>"
            + "<AlphaAnimation><Alpha a=\"255\" time=\"0\"/><Alpha a=\"0\" time=\"1000\"/></AlphaAnimation>"
            + "<Button name=\"btn\" y=\"200\" w=\"100\" h=\"50\">"
            + "<Trigger action=\"click\"><VariableCommand name=\"count\" expression=\"#count+1\"/></Trigger>"
            + "</Button></Group></Scene>";

    /**
     * Sends a down and an up event at the same point, 50 ms apart, through dispatchTouchEvent, so
     * the view's normal touch routing picks the receiver, as it would for a real tap.
     */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /**
     * The second test sets its basePath to cacheDir/ad, so this floating folder must sit directly
     * under it.
     */
    static File writeScene(Activity activity) throws Exception {
        File folder = new File(activity.getCacheDir(), "ad/floating");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, AnimationHost.MANIFEST))) {
            out.write(SCENE.getBytes(StandardCharsets.UTF_8));
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.png"))) {
            // The bitmap is never drawn on, only encoded as PNG; its 40x30 size is what the first
            // test expects the image bounds to be, because the Image in SCENE gives no w or h.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return folder;
    }

    // In the start's graphics mode, where an image without w/h is measured from its file.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewManagerCreatesShowsAndReleasesSceneViews() throws Exception {
        // setup() takes the activity through create, start and resume, so its decor view exists
        // before views are attached to it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File folder = writeScene(activity);
        ViewManager manager = new ViewManager();
        manager.setContext(activity);
        // Of the numeric arguments, the test expects 15 to come back as the view's translation X.
        View view = manager.createView(activity, folder.getPath(), 30, 15, true, new HashMap<>(), null, 0, null, 0);
        // Runs the work posted to the main looper so that the view is attached before the checks
        // below.
        ShadowLooper.idleMainLooper();
        // The manager keys its views by the folder path given to createView.
        assertSame(view, manager.views.get(folder.getPath()));
        assertSame(activity.getWindow().getDecorView(), view.getParent());
        assertEquals(15, view.getTranslationX(), 0);
        MaskedImageView img = (MaskedImageView) manager.findSubView(view, "img");
        assertEquals(40, img.boundsRect.width());
        assertEquals(30, img.boundsRect.height());
        // The loader thread is read before releaseAll, because the check after release needs the
        // thread itself.
        HandlerThread loader = img.loaderThread;
        manager.releaseAll();
        assertNull(view.getParent());
        // Waits up to one second for the thread to end, so releaseAll must make the image's loader
        // thread quit, not only detach the view.
        loader.join(1000);
        assertFalse(loader.isAlive());
        assertTrue(manager.views.isEmpty());
    }

    @Test
    public void showAdRendersAnimatesAndReactsToTheButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The game view counts its clicks; the tap outside the floating ad must raise this count
        // to exactly 1.
        final int[] gameTaps = {0};
        View game = new View(activity);
        game.setOnClickListener(v -> gameTaps[0]++);
        activity.setContentView(game);
        File folder = writeScene(activity);
        OverlaySceneView closing = new OverlaySceneView(activity, activity, 0, folder.getPath(), null, 0, null, null);
        RevealAnimator.AnimationConfig config = new RevealAnimator.AnimationConfig();
        config.basePath = new File(activity.getCacheDir(), "ad").getPath();
        config.style = RevealAnimator.STYLE_NONE;
        // The coordinate string is passed to the animator exactly as given.
        config.coordinates = "0,0,100,0,300";

        RevealAnimator.getInstance().showAd(closing, activity, activity, config);
        // 400 ms of main-looper time lets the reveal finish, the closing view be dismissed and the
        // floating ad be attached.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        // The reveal ran over the closing view, which is then dismissed; the floating ad shows.
        assertNull(closing.getParent());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FloatingAdView floating = null;
        // Scans the decor's direct children; if there were more than one FloatingAdView, the last
        // one would win.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FloatingAdView) floating = (FloatingAdView) decor.getChildAt(i);
        }
        assertNotNull(floating);
        assertEquals(View.VISIBLE, floating.getVisibility());
        // The floating ad keeps the scene's ad_width and ad_height; a tap outside it reaches the game.
        assertEquals(120, floating.getLayoutParams().width);
        assertEquals(90, floating.getLayoutParams().height);
        // The point (200, 300) lies outside the 120x90 ad, so the click only counts if the
        // floating view leaves the event unconsumed.
        tap(decor, 200, 300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, gameTaps[0]);

        // The scene's named items are reached through the floating view's loader, engine and host,
        // in that order.
        AnimationHost host = floating.loader.getEngine().delegate;
        MaskedImageView img = (MaskedImageView) host.namedItems.get("img");
        TextItem label = (TextItem) host.namedItems.get("label");
        // The label reads n=0 because count has not been set yet.
        assertEquals("n=0", label.text);

        float x0 = img.getTranslationX();
        float a0 = img.getAlpha();
        // Half of the 1000 ms animations has passed, so the image must have moved more than 20 px
        // to the right and faded. The label must share its translation because both sit in the
        // animated group.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(img.getTranslationX() > x0 + 20);
        assertTrue(img.getAlpha() < a0);
        assertEquals(img.getTranslationX(), label.getTranslationX(), 0.01f);

        SceneButton button = (SceneButton) host.namedItems.get("btn");
        // Taps the button's centre in layoutHost coordinates. The label must read n=1 straight
        // away, with no looper idle, so the click updates the variable and the text in the same
        // call.
        tap(host.layoutHost, button.bounds.centerX(), button.bounds.centerY());
        assertEquals("n=1", label.text);
        // A point 10 px above the button's top is outside its bounds, so the count must stay at 1.
        tap(host.layoutHost, button.bounds.centerX(), button.bounds.top - 10);
        assertEquals("n=1", label.text);
    }
}
