/*
 * Robolectric tests of the scene engine through the AnimationHost of a ViewLoader's engine.
 * scene() parses inline XML into a host, and eval() evaluates a single expression against it. The
 * tests cover expression arithmetic and variable listeners, button triggers with conditions and
 * visibility, slider drags, timed image sources, replaying video after an error, and a gyroscope
 * binder across pause, resume and reader replacement. The sensor test reaches work done off the
 * main thread, so it polls with await().
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;

import java.io.StringReader;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.xmlpull.v1.XmlPullParser;

import app.timeline.action.SceneButton;
import app.timeline.track.AnimationTrack;
import app.timeline.track.SourceTrack;
import app.formula.FormulaNode;
import app.formula.PropertyValue;
import app.overlay.ViewLoader;
import app.sensor.SensorReader;
import app.timeline.xml.SliderItem;
import app.vector.view.VideoContainer;
import app.vector.view.VideoTextureView;
import app.vector.view.element.SceneGroup;

@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {

    static AnimationHost scene(String xml) throws Exception {
        return scene(new ViewLoader(RuntimeEnvironment.getApplication(), 1, 0, 0), xml);
    }

    /**
     * nextTag() moves the parser onto the root start tag, which parseRoot expects. parseRoot must
     * return true for the scene to count as parsed.
     */
    static AnimationHost scene(ViewLoader loader, String xml) throws Exception {
        AnimationHost host = loader.getEngine().delegate;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        assertTrue(host.parseRoot(parser));
        return host;
    }

    /**
     * -99 is the fallback value: a malformed expression such as "1 + * 2" evaluates to it. There
     * is no variable name and no listener. The last flag is false, so the value is not multiplied
     * by host.scale.
     */
    static float eval(AnimationHost host, String expr) {
        return new PropertyValue(host, null, expr, -99, null, false).getValue();
    }

    @Test
    public void expressionsKeepPrecedenceAndFollowTheirVariables() throws Exception {
        AnimationHost host = scene("<Scene/>");
        // 2 + 3*4 gives 14, so multiplication binds before addition. 10 - 6 - 3 gives 1, not 7, so
        // subtraction groups from the left.
        assertEquals(14, eval(host, "2 + 3*4"), 0);
        assertEquals(-6, eval(host, "-(1+2)*2"), 0);
        assertEquals(1, eval(host, "10 - 6 - 3"), 0);
        assertEquals(1, eval(host, "7 % 3"), 0);
        assertEquals(-99, eval(host, "1 + * 2"), 0);
        // A variable that has never been set evaluates to 0.
        assertEquals(0, eval(host, "#unset"), 0);

        final float[] heard = {Float.NaN};
        // ifelse takes condition and value pairs, then a default. With a unset (0) it gives -1.
        // With a = 1, eq matches and gives 5. With a = 3, gt(3,1) gives 3*10 = 30. The listener
        // receives each new value when a changes, without getValue being called again.
        PropertyValue value = new PropertyValue(host, "v", "ifelse(gt(#a,1), #a*10, eq(#a,1), 5, -1)", 0,
                (name, v) -> heard[0] = v, false);
        assertEquals(-1, value.getValue(), 0);
        host.variables.setValue("a", "1");
        assertEquals(5, heard[0], 0);
        host.variables.setValue("a", "3");
        assertEquals(30, heard[0], 0);
        // FormulaNode can give string results; int(#a) prints 3 rather than 3.0.
        assertEquals("three", new FormulaNode(host, "ifelse(eq(#a,3),'three','other')", null).getValue());
        assertEquals("a = 3", new FormulaNode(host, "'a = ' + int(#a)", null).getValue());

        host.scale = 2;
        // With the scale flag true, the constant 5 is multiplied by host.scale 2 and gives 10.
        assertEquals(10, new PropertyValue(host, null, "5", 0, null, true).getValue(), 0);
        // Arguments are split only at top-level commas, skipping commas inside parentheses and
        // quotes, and the spaces around them are trimmed.
        assertEquals(Arrays.asList("a", "f(b,c)", "'x,y'"), PropertyValue.splitArguments("a, f(b,c), 'x,y'"));
    }

    @Test
    public void buttonCommandsRespectConditionsVisibilityAndArrayBindings() throws Exception {
        // word takes the item of its VarArray at index #i. A click increases i only while lt(#i,1)
        // holds, then sets g.visibility to false. The button is visible only while hide is 0.
        AnimationHost host = scene("<Scene>"
                + "<VarArray><Var name=\"word\" index=\"#i\"/><Item value=\"zero\"/><Item value=\"one\"/></VarArray>"
                + "<Group name=\"g\"><Group name=\"inner\"/><Button name=\"b\" w=\"10\" h=\"10\" visibility=\"eq(#hide,0)\">"
                + "<Trigger action=\"click\"><VariableCommand name=\"i\" expression=\"#i+1\" condition=\"lt(#i,1)\"/>"
                + "<Command target=\"g.visibility\" value=\"false\"/></Trigger></Button></Group></Scene>");
        SceneButton button = (SceneButton) host.namedItems.get("b");
        SceneGroup group = (SceneGroup) host.namedItems.get("g");
        // i is unset, which counts as 0, so word holds item 0.
        assertEquals("zero", host.variables.getValue("word"));

        // The first click raises i to 1, so word becomes "one". The group is hidden, and its
        // visibility is published as "0.0" for the group and for its inner child. The button
        // inside it counts as hidden too.
        button.onClick();
        assertEquals("one", host.variables.getValue("word"));
        assertEquals(0, group.getEffectiveVisibility(), 0);
        assertEquals("0.0", host.variables.getValue("g.visibility"));
        assertEquals("0.0", host.variables.getValue("inner.visibility"));
        assertTrue(button.isHidden());

        group.applyVisibility("true");
        assertEquals(false, button.isHidden());
        // With i already 1, lt(#i,1) is false, so the second click leaves i at "1.0".
        button.onClick();
        assertEquals("1.0", host.variables.getValue("i"));

        // Setting hide to 1 makes eq(#hide,0) false, which hides the button on its own without a
        // click.
        host.variables.setValue("hide", "1");
        assertTrue(button.isHidden());
    }

    /**
     * Every event has time 0 and y 10; only the action and x vary.
     */
    static void touch(AnimationHost host, int action, float x) {
        host.dispatchTouch(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void sliderFiresOnlyWhenReleasedAtThePathEndAndOtherwiseSpringsBack() throws Exception {
        // The knob's path runs from x 0 to x 200. Only the reached trigger sets done.
        AnimationHost host = scene("<Scene><Group><Slider name=\"s\" w=\"50\" h=\"50\">"
                + "<Normal><Text text=\"o\"/></Normal><Pressed><Text text=\"O\"/></Pressed>"
                + "<Path><Position x=\"0\" y=\"0\"/><Position x=\"200\" y=\"0\"/></Path>"
                + "<Trigger action=\"reached\"><VariableCommand name=\"done\" expression=\"1\"/></Trigger>"
                + "</Slider></Group></Scene>");
        SliderItem slider = (SliderItem) host.namedItems.get("s");
        View knob = (View) slider.pressedState.children.get(0);
        View normal = (View) slider.normalState.children.get(0);
        // The pressed state stays hidden until the slider is touched.
        assertEquals(View.INVISIBLE, knob.getVisibility());

        touch(host, MotionEvent.ACTION_DOWN, 10);
        touch(host, MotionEvent.ACTION_MOVE, 120);
        assertEquals(View.VISIBLE, knob.getVisibility());
        assertEquals(View.INVISIBLE, normal.getVisibility());
        // The knob follows the drag distance: moving from 10 to 120 moves it 110.
        assertEquals(110, knob.getTranslationX(), 0.5f);
        touch(host, MotionEvent.ACTION_UP, 120);
        // Released part way along the path, the knob springs back within the three idle seconds,
        // the normal state returns, and done is never set, so it reads "".
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, knob.getTranslationX(), 0.5f);
        assertEquals(View.VISIBLE, normal.getVisibility());
        assertEquals("", host.variables.getValue("done"));

        touch(host, MotionEvent.ACTION_DOWN, 10);
        touch(host, MotionEvent.ACTION_MOVE, 400);
        // The drag of 390 px is clamped to the path end at 200.
        assertEquals(200, knob.getTranslationX(), 0.5f);
        touch(host, MotionEvent.ACTION_UP, 400);
        // Releasing at the path end fires the trigger at once, with no idle, so done becomes
        // "1.0".
        assertEquals("1.0", host.variables.getValue("done"));
    }

    @Test
    public void imageSourcesSwitchWhenTheirTimeIsReached() throws Exception {
        // Sources switch at 0, 500 and 1000 ms.
        AnimationHost host = scene("<Scene><Group><Image name=\"img\" src=\"a.png\"><SourcesAnimation>"
                + "<Source src=\"a.png\" time=\"0\"/><Source src=\"b.png\" time=\"500\"/><Source src=\"a.png\" time=\"1000\"/>"
                + "</SourcesAnimation></Image></Group></Scene>");
        SourceTrack track = null;
        // Finds the image's SourceTrack among the scheduler's tracks; if there were more than one,
        // the last would win.
        for (AnimationTrack t : host.scheduler.tracks) {
            if (t instanceof SourceTrack) track = (SourceTrack) t;
        }
        // resume() starts the timeline. After 200 ms the first source is still shown, and after
        // 700 ms the one from 500 ms is shown.
        host.resume();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("a.png", track.currentSource);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("b.png", track.currentSource);
    }

    @Test
    public void videoPreparesAgainAfterAPlaybackError() throws Exception {
        AnimationHost host = scene("<Scene><Group><Video name=\"v\" src=\"v.mp4\"/></Group></Scene>");
        VideoContainer container = (VideoContainer) host.namedItems.get("v");
        VideoTextureView video = container.video;
        // Gives the view's source URL a 5000 ms duration, so that the shadow player can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.sourceUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Players fail calls made in the wrong state, as on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Play is requested before the surface exists, so playback must start once the surface
        // becomes available.
        container.requestPlay();
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 10, 10);
        ShadowLooper.idleMainLooper();
        assertTrue(video.mediaPlayer.isPlaying());

        // Under EMULATE, a player left in its error state fails later calls, so playing again
        // after this error means the video was prepared anew.
        shadowOf(video.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        container.requestPlay();
        ShadowLooper.idleMainLooper();
        assertTrue(video.mediaPlayer.isPlaying());
    }

    /**
     * Polls every 10 ms, up to 300 times (about three seconds), for work done off the main thread,
     * then asserts on the final result.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each event has values {1, 0, 0} and the given timestamp in nanoseconds.
     */
    static void turn(SensorManager sensors, Sensor gyro, long nanos) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyro).setValues(new float[]{1, 0, 0}).setTimestamp(nanos).build());
    }

    @Test
    public void gyroscopeTurnSkipsThePauseAndAReplacedReaderIsUnregistered() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensors).addSensor(gyro);
        ViewLoader loader = new ViewLoader(RuntimeEnvironment.getApplication(), 1, 0, 0);
        // The loader is resumed before the scene is parsed, and the binder maps value index 3 of
        // the gyroscope to the variable turn.
        loader.resume();
        AnimationHost host = scene(loader, "<Scene><VariableBinders><SensorBinder type=\"gyroscope\">"
                + "<Variable index=\"3\" name=\"turn\"/></SensorBinder></VariableBinders></Scene>");
        // Sensor registration happens off the test thread, so the test waits until the hub listens
        // to the gyroscope.
        await(() -> shadowOf(sensors).hasListener(loader.sensorHub, gyro));
        turn(sensors, gyro, 1_000_000_000L);
        // Two events 20 ms apart must give a turn of about 1.15.
        turn(sensors, gyro, 1_020_000_000L);
        float turned = Float.parseFloat(host.variables.getValue("turn"));
        assertEquals(1.15f, turned, 0.01f);

        loader.pause();
        loader.resume();
        // The next event comes 59 s after the last one, across the pause. The turn must stay
        // unchanged, so the time spent paused is not added.
        turn(sensors, gyro, 60_000_000_000L);
        assertEquals(turned, Float.parseFloat(host.variables.getValue("turn")), 0.001f);

        SensorReader registered = loader.sensorHub.sensorEntries.get("gyroscope");
        // Starting gyroscope again replaces its reader. After destroy, the hub must have no
        // gyroscope listener, which also covers the reader that was replaced.
        loader.sensorHub.startSensor("gyroscope", new String[4], false);
        await(() -> loader.sensorHub.sensorEntries.get("gyroscope") != registered);
        loader.destroy();
        assertFalse(shadowOf(sensors).hasListener(loader.sensorHub, gyro));
    }
}
