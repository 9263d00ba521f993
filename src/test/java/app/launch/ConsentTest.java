/*
 * Robolectric tests for the privacy consent step that SplashHelper.proceedToConsent starts from an
 * entry activity. Accepting through ProtocolHelper and starting its session records consent and
 * leads to a phone-state permission request; a second launch skips the consent screen and asks
 * permissions with request code 2. Rejecting and closing the session leaves consent unset and
 * finishes the entry activity.
 */
package app.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvatec.ProtocolDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.bootstrap.AppSdkManager;
import sdk.protocol.ProtocolHelper;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Builds a set-up entry activity and asks SplashHelper to move on to consent from it.
     */
    private Activity askConsent() {
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        SplashHelper.proceedToConsent(SplashHelper.getInstance(), entry);
        return entry;
    }

    @Test
    public void acceptGoesOnToPermissionsAndIsAskedOnce() {
        Activity entry = askConsent();
        Intent consent = shadowOf(entry).getNextStartedActivity();
        assertEquals(ProtocolDialogActivity.class.getName(), consent.getComponent().getClassName());

        ProtocolHelper helper = ProtocolHelper.getInstance(entry);
        helper.accept();
        // Accept only records the choice; starting the session and idling 200 ms runs what
        // follows, the permission request.
        helper.session.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(AppSdkManager.sharedInstance().isPrivacyAccepted());
        ShadowActivity.PermissionsRequest request = shadowOf(entry).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Once consent is given, READ_PHONE_STATE is requested with code 1.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);

        Activity again = askConsent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Drains every started intent, allowing ones with no component, and none may open the
        // consent screen again.
        for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals(ProtocolDialogActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertEquals(2, shadowOf(again).getLastRequestedPermission().requestCode);
    }

    @Test
    public void rejectEndsTheLaunch() {
        Activity entry = askConsent();
        ProtocolHelper helper = ProtocolHelper.getInstance(entry);
        // Reject and then close the session finishes the entry activity without recording consent.
        helper.reject();
        helper.session.close();
        assertFalse(AppSdkManager.sharedInstance().isPrivacyAccepted());
        assertTrue(entry.isFinishing());
    }
}
