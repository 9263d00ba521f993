/*
 * Robolectric tests for CDKey redeeming, the update dialog and check, store and web openers, and
 * game notices. CDKey and update checks run off the main thread, so tests poll with short sleeps
 * or wait on a latch, then idle the main looper to run what those jobs posted back. The update
 * check test serves offers from a local HttpServer whose address is put in the app's meta-data;
 * SdkPreferences is dropped from InstanceRegistry so it is built again and reads that address.
 * tearDown unregisters and nulls any DownloadManager so the next test starts without one.
 */
package app.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.Button;
import android.widget.TextView;


import app.ads.config.NoticeDialogManager;
import app.download.worker.DownloadManager;
import app.launch.CdkeyManager;
import app.launch.ChannelGameApi;
import app.launch.GameSdkFacade;
import app.launch.GameSdkManager;
import app.registry.InstanceRegistry;
import app.sdk.prefs.SdkPreferences;
import app.task.executor.TaskExecutor;
import app.services.ServiceHolder;
import app.update.dialog.UpdateManager;
import app.update.dialog.UpdateTask;

import com.cdkey.server.RedeemServer;
import com.ex.app.vivo.R;
import com.game.host.GameActivity;
import com.sun.net.httpserver.HttpServer;
import com.sztz.Utils;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticesJobsTest {
    /**
     * Each Boolean the CDKey callback answers with, in arrival order.
     */
    private final List<Boolean> results = new ArrayList<>();

    @After
    public void tearDown() {
        // Only a test that made a DownloadManager has one to unregister; nulling it makes the next
        // test build a new one.
        if (DownloadManager.instance != null) {
            EventBus.getDefault().unregister(DownloadManager.instance);
            DownloadManager.instance = null;
        }
    }

    @Test
    public void cdkeyRedeemsThroughTheRegisteredServiceOnce() throws Exception {
        CdkeyManager.getInstance().setCallback(results::add);
        RedeemServer.addKey("GIFT-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CdkeyManager.getInstance().redeem(activity, "GIFT-1");
        // The same key twice: one redeem succeeds and the other fails, in either order, since the
        // two answers come back from background work.
        CdkeyManager.getInstance().redeem(activity, "GIFT-1");
        // Polls up to 100 times 20 ms, about two seconds, idling the main looper each time so
        // callbacks posted there run.
        for (int i = 0; i < 100 && results.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ServiceHolder.cdkeyService != null);
        assertEquals(2, results.size());
        assertTrue(results.contains(true) && results.contains(false));
    }

    @Test
    public void updateDialogHandsItsUrlToTheDownloader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.showOnStart(UpdateManager.getInstance(), activity,
                new UpdateTask("http://127.0.0.1:1/game.apk", 0, false, "v2"), true);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // DownloadManager.enqueue:107 cuts the file name at an empty hidden separator and throws
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> dialog.findViewById(R.id.update_ok).performClick());
        // The dialog is closed and the downloader made before the exception ends the click.
        assertFalse(dialog.isShowing());
        assertNotNull(UpdateManager.getInstance().downloader);
    }

    @Test
    public void forcedUpdateOffersExitAndHideClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.showOnStart(UpdateManager.getInstance(), activity,
                new UpdateTask("http://127.0.0.1:1/game.apk", 0, true, "v2"), true);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", ((Button) dialog.findViewById(R.id.update_cancel)).getText().toString());
        UpdateManager.getInstance().hideUpdateWin();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storeAndWebOpenersStartAViewIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The openers start their intents from the attached activity, where shadowOf can read
        // them.
        Utils.attach(activity);
        assertTrue(Utils.openStore("com.ex.app.vivo"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // openStore builds a market URL from the package name and returns true once the view
        // intent is started.
        assertEquals("market://details?id=com.ex.app.vivo", intent.getDataString());
        Utils.openUrl("https://127.0.0.1/page");
        assertEquals("https://127.0.0.1/page", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void gameNoticeIsDroppedAtTheUndecodedMarker() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // Nulling both singletons makes the notice config go to fresh managers built in this test.
        GameSdkManager.gameManager = null;
        NoticeDialogManager.instance = null;
        // NoticeDialogManager:277 looks for its marker, left undecoded with a trailing newline, in the
        // JSON text, where a newline is always escaped; past it, :278 reads the object under an empty name
        String json = new JSONObject().put("notice", "L0AnTiBuAXUcfxo=\n").toString();
        GameSdkManager.getInstance().CallNoticeConfigListener(json, 0, "");
        ShadowLooper.idleMainLooper();
        // The config is marked parsed with no items, so no notice dialog is shown.
        assertTrue(NoticeDialogManager.getInstance().configParsed);
        assertTrue(NoticeDialogManager.getInstance().items.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void gameCdkeyAndWebCallsReachTheirServices() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSdkManager.gameManager = null;
        GameSdkManager game = GameSdkManager.getInstance();
        CdkeyManager.getInstance().setCallback(results::add);
        RedeemServer.addKey("GIFT-2");
        // CDKey support is reported, and useCDKey reaches the same CdkeyManager callback,
        // answering true once for a fresh key.
        assertTrue(game.CDKeyIsSupport());
        game.useCDKey("GIFT-2");
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Collections.singletonList(true), results);
        game.openUrl("https://127.0.0.1/page");
        assertEquals("https://127.0.0.1/page", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // The game's update check, once the check has run: the dialog it showed, or null.
    private static Dialog checkForUpdate() throws InterruptedException {
        // Hiding any earlier dialog first means a dialog returned here came from this check.
        UpdateManager.getInstance().hideUpdateWin();
        GameSdkFacade.getVerForNet();
        CountDownLatch checked = new CountDownLatch(1);
        // Waits up to ten seconds for a task posted to TaskExecutor after the check, then idles
        // the main looper so a dialog posted from the result is shown.
        TaskExecutor.getInstance().post(checked::countDown);
        assertTrue(checked.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        return UpdateManager.getInstance().dialog;
    }

    @Test
    public void gameUpdateCheckShowsTheServersOffer() throws Exception {
        GameSdkManager.gameManager = null;
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A one-element array so the server's handler sees each new offer the test writes into it.
        String[] offer = {""};
        // Port 0 lets the system pick a free port; the handler sends a 200 with length 0, which
        // streams the body, then the current offer.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(offer[0].getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        try {
            info.metaData.putString(ChannelGameApi.KEY_UPDATE_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/update");
            // Drops the cached SdkPreferences so it is rebuilt and reads the new update URL from
            // the meta-data.
            InstanceRegistry.InstanceMap.instances.remove(SdkPreferences.class);

            // Type 1 with an empty url: OK opens the store page for the game's own package and
            // closes the dialog.
            offer[0] = "{\"url\":\"\",\"type\":1,\"forced\":false,\"content\":\"v2 in the store\"}";
            Dialog dialog = checkForUpdate();
            assertTrue(dialog.isShowing());
            assertEquals("v2 in the store", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
            assertEquals("v2 in the store", new JSONObject(GameSdkFacade.getUpdateInfo()).getString("content"));
            shadowOf(game).clearNextStartedActivities();
            dialog.findViewById(R.id.update_ok).performClick();
            assertEquals("market://details?id=" + game.getPackageName(), shadowOf(game).getNextStartedActivity().getDataString());
            assertFalse(dialog.isShowing());

            // An empty body shows no dialog and clears the stored update info.
            offer[0] = "";
            assertNull(checkForUpdate());
            assertEquals("", GameSdkFacade.getUpdateInfo());

            // Type 2 opens the offer's url, and as forced the dialog stays up after OK.
            offer[0] = "{\"url\":\"https://127.0.0.1/v3\",\"type\":2,\"forced\":true,\"content\":\"v3\"}";
            dialog = checkForUpdate();
            dialog.findViewById(R.id.update_ok).performClick();
            assertEquals("https://127.0.0.1/v3", shadowOf(game).getNextStartedActivity().getDataString());
            assertTrue(dialog.isShowing());

            // With the server down the check fails: no dialog and empty update info.
            server.stop(0);
            assertNull(checkForUpdate());
            assertEquals("", GameSdkFacade.getUpdateInfo());
        } finally {
            // Stopping again is harmless; the meta-data and registry entry are removed so later
            // tests read the settings without this URL.
            server.stop(0);
            info.metaData.remove(ChannelGameApi.KEY_UPDATE_URL);
            InstanceRegistry.InstanceMap.instances.remove(SdkPreferences.class);
        }
    }
}
