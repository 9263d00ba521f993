/*
 * Drives the game's static calls through GameSdkFacade with the host's game activity built as in a
 * real run. Results come back as CallArgs events on the default EventBus, collected into results;
 * tearDown unregisters the test and resets VivoUnionSDK. Login must answer code 0 with true as its
 * first argument, and a custom event must appear among MobclickAgent's recorded events.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.game.host.GameActivity;
import com.umeng.analytics.MobclickAgent;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

// The game's calls through the facade, with the host's game activity up as in a real run.
@RunWith(RobolectricTestRunner.class)
public class GameSdkFacadeTest {
    private final List<CallArgs> results = new ArrayList<>();

    @Subscribe
    public void onResult(CallArgs args) {
        results.add(args);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        VivoUnionSDK.reset();
    }

    @Test
    public void loginAndEventsGoFromTheFacadeToTheChannel() {
        // Registered before the activity is built so no CallArgs posted from then on is missed.
        EventBus.getDefault().register(this);
        Robolectric.buildActivity(GameActivity.class).setup();
        VivoUnionSDK.setAccount("open9", "player", "token9");

        GameSdkFacade.login(0);
        // The facade posts its work to the main looper, so it must idle before results can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results.get(0).code);
        assertEquals(true, results.get(0).args[0]);

        GameSdkFacade.TJCustomEvent("level_up");
        shadowOf(Looper.getMainLooper()).idle();
        boolean reported = false;
        // MobclickAgent.events records each reported event as a name with its attribute map; the
        // name alone is checked.
        for (Map.Entry<String, Map<String, Object>> event : MobclickAgent.events) {
            reported |= "level_up".equals(event.getKey());
        }
        assertTrue(reported);
    }
}
