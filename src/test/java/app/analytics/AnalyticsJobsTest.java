/*
 * Robolectric tests that the game's analytics calls reach each reporter: SolarEngine through a
 * loaded hxcool component, the Umeng game and event agents, the LifecycleDispatcher listener bus,
 * and the own server through EventReporter and HeartbeatTimer. Some delivery happens off the test
 * thread, so results are polled with waitFor. The server test starts a loopback HTTP server and
 * points the app's metadata at it. It steps the main looper by one heartbeat period per upload and
 * restores the metadata and cached preferences in finally, because the singletons outlive the
 * test.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.stats.core.api.AnalyticsManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.db.EventReporter;
import app.registry.InstanceRegistry;
import app.sdk.core.analytics.manager.ConfigManager;
import app.sdk.core.analytics.manager.HeartbeatTimer;
import app.sdk.prefs.SdkPreferences;

/** The game's analytics calls, from the started application, reach each reporter. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    /**
     * Polls up to 100 times, 50 ms apart, so it gives up after about 5 s. The final call is a
     * fresh check, so a condition met on the last wait still passes.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    // The plugin bus: AnalyticsDispatcher hands a key-behaviour event through the hub to hxcool, which
    // tracks it in SolarEngine. The component list's asset key is a hidden (empty) string, so the
    // adapter is loaded the way AnalyticsDispatcher loads a listed component.
    @Test
    public void customEventReachesSolarEngineThroughHxcool() throws Exception {
        // setAccessible lets the test call the method even though it is not public.
        Method load = AnalyticsDispatcher.class.getDeclaredMethod("loadComponent", String.class);
        load.setAccessible(true);
        // A true result means the component loaded; initialising SolarEngine is one of the effects
        // checked below.
        assertTrue((Boolean) load.invoke(AnalyticsDispatcher.getInstance(), "com.garnoro.hxcool"));
        assertTrue(SolarEngineManager.getInstance().initialized);

        HashMap<String, String> params = new HashMap<>();
        params.put("", "level_up"); // the adapter's hidden data key
        AnalyticsManager.getInstance().TJCustomEvent("", params);

        // The tracked list is read under its own lock because events are tracked on another thread
        // while this loop iterates.
        assertTrue(waitFor(() -> {
            synchronized (SolarEngineManager.getInstance().tracked) {
                for (Object model : SolarEngineManager.getInstance().tracked) {
                    if (model instanceof SECustomEventModel && "level_up".equals(((SECustomEventModel) model).eventName)) {
                        return true;
                    }
                }
            }
            return false;
        }));
    }

    // An event sent while the worker hands on a batch is not left waiting for a later one.
    @Test
    public void eventSentDuringABatchIsDelivered() throws Exception {
        // A copy-on-write list lets the listener's thread add entries while the test thread reads
        // them.
        java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The listener sends a second event while it is still handling the first, so the test
        // passes only if an event sent mid-batch is delivered without any later event arriving.
        LifecycleDispatcher.getInstance().addListener("probe", (event, data) -> {
            heard.add(data);
            if (data.equals("first")) {
                HashMap<String, String> next = new HashMap<>();
                next.put("probe", "second");
                AnalyticsDispatcher.getInstance().event("probe_event", next);
            }
        });
        HashMap<String, String> first = new HashMap<>();
        first.put("probe", "first");
        AnalyticsDispatcher.getInstance().event("probe_event", first);
        assertTrue(waitFor(() -> heard.contains("second")));
    }

    @Test
    public void levelsPayAndEventsReachUmeng() {
        assertTrue(UMConfigure.initialized);
        AnalyticsManager.getInstance().startLevel("L1");
        AnalyticsManager.getInstance().finishLevel("L1", "win");
        AnalyticsManager.getInstance().TJPay(6.0, 60.0, 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("shop", "gems");
        AnalyticsManager.getInstance().TJEventValue("shop_open", params, 3);

        // The Umeng agent records each call as its method name followed by its bracketed
        // arguments.
        assertTrue(UMGameAgent.calls.contains("startLevel[L1]"));
        assertTrue(UMGameAgent.calls.contains("finishLevel[L1]"));
        assertTrue(UMGameAgent.calls.contains("pay[6.0, 60.0, 1]"));
        Map<String, Object> shop = null;
        // The last shop_open event wins. If none was logged, shop stays null and the next
        // assertion fails with a NullPointerException.
        for (Map.Entry<String, Map<String, Object>> event : MobclickAgent.events) {
            if (event.getKey().equals("shop_open")) {
                shop = event.getValue();
            }
        }
        assertEquals("gems", shop.get("shop"));
        // The third argument of TJEventValue arrives under the value key as an Integer.
        assertEquals(3, shop.get("value"));
    }

    // The own server: events wait in the store and the heartbeat posts them to the configured
    // address; a failed post keeps them for the next beat. The region check lets only the allowed
    // events pass (the hidden region value is empty, as the stored one is on every device here).
    @Test
    public void ownServerUploadsCachedEventsAndKeepsThemWhenThePostFails() throws Exception {
        // Request bodies pass from the server thread to the test, and poll with a timeout waits
        // for the next one.
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // The response code lives in an array so the test can switch it while the server thread
        // runs. It starts at 500 so the first upload fails.
        int[] status = {500};
        // Port 0 takes any free port, with a backlog of 10, bound to loopback only.
        ServerSocket server = new ServerSocket(0, 10, java.net.InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    // Headers are read until the blank line; substring(15) skips the 15 characters
                    // of "content-length:".
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] body = new char[length];
                    // read may return fewer characters than asked for, so the loop continues until
                    // length characters are in.
                    for (int n = 0; n < length; ) {
                        n += in.read(body, n, length - n);
                    }
                    bodies.add(new String(body));
                    OutputStream out = socket.getOutputStream();
                    // Each reply carries the current status, an empty body and Connection: close,
                    // so every post uses a new connection.
                    out.write(("HTTP/1.1 " + status[0] + " X\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        // A daemon thread cannot keep the JVM alive if the test leaves it running.
        thread.setDaemon(true);
        thread.start();
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager hands back the ApplicationInfo whose metaData the app reads,
        // so keys put here take effect.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        try {
            info.metaData.putString(EventReporter.URL_KEY, "http://127.0.0.1:" + server.getLocalPort() + "/stats");
            // Only level_start and pay may pass, so not_allowed must never appear in an uploaded
            // body.
            info.metaData.putString(ConfigManager.CONFIG_KEY, "{\"allow\":[\"level_start\",\"pay\"]}");
            // Dropping the registered SdkPreferences means a later lookup does not reuse the
            // instance built before the metadata changed.
            InstanceRegistry.InstanceMap.instances.remove(SdkPreferences.class);
            ConfigManager.getInstance().loadConfig();
            // The own analytics started with the first application of this JVM; Robolectric has
            // since emptied the main looper, so its heartbeat is armed again.
            HeartbeatTimer.getInstance().start();

            AnalyticsManager.getInstance().startLevel("L7");
            AnalyticsManager.getInstance().TJPay(12.0, 120.0, 2);
            AnalyticsManager.getInstance().TJCustomEvent("not_allowed");
            // At least the level start and the pay are stored; events left from earlier tests in
            // this JVM may add to the count.
            int waiting = EventReporter.getInstance().countEvents();
            assertTrue(waiting >= 2);

            // One heartbeat period of looper time fires the upload, which the server answers with
            // 500.
            ShadowLooper.idleMainLooper(HeartbeatTimer.PERIOD_MS, TimeUnit.MILLISECONDS);
            String failed = bodies.poll(5, TimeUnit.SECONDS);
            assertTrue(failed.contains("L7"));
            // The pause lets the failed post finish, so the count is checked after its outcome and
            // must still equal the earlier count.
            Thread.sleep(200);
            assertEquals(waiting, EventReporter.getInstance().countEvents());

            status[0] = 200;
            ShadowLooper.idleMainLooper(HeartbeatTimer.PERIOD_MS, TimeUnit.MILLISECONDS);
            String body = bodies.poll(5, TimeUnit.SECONDS);
            // The body carries the level id and the pay amount 120.
            assertTrue(body.contains("L7") && body.contains("120"));
            assertFalse(body.contains("not_allowed"));
            // Once a post succeeds, the uploaded events are removed from the store.
            assertTrue(waitFor(() -> EventReporter.getInstance().countEvents() == 0));
        } finally {
            // Closing the socket stops the server thread; removing the keys and the cached
            // preferences leaves the shared application as other tests expect it.
            server.close();
            info.metaData.remove(EventReporter.URL_KEY);
            info.metaData.remove(ConfigManager.CONFIG_KEY);
            InstanceRegistry.InstanceMap.instances.remove(SdkPreferences.class);
        }
    }
}
