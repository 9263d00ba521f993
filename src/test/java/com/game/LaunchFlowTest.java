/*
 * Tests of the launch path that starts at SchemeEntryActivity. launch() builds the entry activity
 * with a MAIN intent carrying from=icon and idles the main looper for one second. Without stored
 * consent, the first started activity must be ProtocolDialogActivity. With consent stored in
 * PrefsStore, the entry asks for permissions with request code 1. Granting them leads to
 * GameActivity, which keeps the from extra, and creating that activity hands it to GameSdkManager.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.game.host.GameActivity;
import com.valvatec.ProtocolDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.assets.PrefsStore;
import app.bootstrap.AppSdkManager;
import app.bootstrap.StatsReporter;
import app.launch.GameSdkManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private static SchemeEntryActivity launch() {
        SchemeEntryActivity entry = Robolectric.buildActivity(SchemeEntryActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("from", "icon")).setup().get();
        // The one-second idle lets posts delayed up to that time run, so that the entry has
        // started its next activity before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return entry;
    }

    @Test
    public void firstLaunchAsksForConsent() {
        SchemeEntryActivity entry = launch();
        // getNextStartedActivity returns the earliest intent still queued, so this checks the
        // first activity the entry started.
        assertEquals(ProtocolDialogActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchWithConsentGoesThroughPermissionsToTheGameActivity() {
        // The consent is stored before the launch, so the entry takes the consented path from its
        // first step.
        PrefsStore.putBoolean(AppSdkManager.KEY_PRIVACY_ACCEPTED, true);
        SchemeEntryActivity entry = launch();
        assertEquals(1, shadowOf(entry).getLastRequestedPermission().requestCode);
        // Drops the intent the entry queued before the permission answer, so that the read after
        // the grant returns what the grant leads to.
        shadowOf(entry).getNextStartedActivity();

        // Calls the result callback directly with one granted permission, as the system would
        // after its dialog, using the same request code 1.
        entry.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Five seconds of idle time let the delayed steps after the grant run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent game = shadowOf(entry).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("icon", game.getStringExtra("from"));

        // The game intent is handed to a new GameActivity. The test expects creating that activity
        // to make it GameSdkManager's context, set StatsReporter's level to 4 and carry from=icon
        // into the deeplink parameters.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, game).setup();
        assertSame(controller.get(), GameSdkManager.getInstance().context);
        assertEquals(4, StatsReporter.getLevel());
        assertEquals("icon", GameSdkManager.getInstance().getDeeplinkParams().get("from"));
    }
}
