/*
 * Two device checks under Robolectric. Setting the application's debuggable flag alone makes
 * RootDetector.checkDebuggable report true. checkHasCutout answers false when GameSdkManager holds
 * an activity that has only been created.
 */
package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.check.RootDetector;
import app.launch.GameSdkManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest {

    @Test
    public void debuggableAppIsFoundWhenTheCommandGivesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // OR-ing the flag in keeps the application's other flags intact.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(RootDetector.checkDebuggable(app));
    }

    @Test
    public void cutoutCheckDuringOnCreateAnswersNoCutout() throws Exception {
        // Clearing the static instance makes getInstance build a fresh manager instead of
        // returning one set up by another test.
        GameSdkManager.gameManager = null;
        GameSdkManager manager = GameSdkManager.getInstance();
        // The activity is only created, never started or resumed, matching a check made from
        // onCreate.
        Activity created = Robolectric.buildActivity(Activity.class).create().get();
        manager.initContext(created);
        assertFalse(manager.checkHasCutout());
    }
}
