/*
 * Robolectric tests for GameSdkManager's getters and helpers: settings and stored ids, device
 * state read through Robolectric's shadows, the key-enable countdown, the ID card check and the
 * deep-link launch option. setUp nulls the static gameManager so getInstance builds a fresh
 * manager for each test, with no state left by an earlier one. Device values are set on the
 * application context's shadows and system services, then read back through the manager.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.BatteryManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.HashMap;

import app.bootstrap.AppSdkManager;

@RunWith(RobolectricTestRunner.class)
public class ChannelGameApiTest {

    private GameSdkManager manager;

    @Before
    public void setUp() {
        GameSdkManager.gameManager = null;
        manager = GameSdkManager.getInstance();
    }

    @Test
    public void configAndIdsComeFromTheSettingsAndTheStore() {
        assertEquals("vivo", manager.getChannel());
        assertEquals("vivo", manager.getConfigValue(ChannelGameApi.KEY_CHANNEL));
        // With no app key in the settings the getter gives an empty string.
        assertEquals("", manager.getAppKey());
        // handleIdentity stores the buy channel and user id that the two getters then return.
        AppSdkManager.sharedInstance().handleIdentity("toutiao", "camp7", 0);
        assertEquals("toutiao", manager.getBuyChannel());
        assertEquals("camp7", manager.getBuyUserId());
        String uuid = manager.getUuid();
        // 36 characters is a hyphenated UUID string; the second call returns the same value, so it
        // is kept and not made again.
        assertEquals(36, uuid.length());
        assertEquals(uuid, manager.getUuid());
    }

    @Test
    public void deviceGettersReadTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Context context = AppSdkManager.sharedInstance().getContext();
        assertEquals(app.getPackageName(), manager.getPkgName());
        assertEquals("游戏", manager.getAppName());
        assertFalse(manager.grantedPermission(Manifest.permission.CAMERA));
        // Permission is granted on the shadow of the SDK's context, the same one grantedPermission
        // reads.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(manager.grantedPermission(Manifest.permission.CAMERA));
        // Battery capacity and charge status are set on the shadow BatteryManager that the getters
        // read through the context.
        shadowOf((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 63);
        assertEquals(63, manager.getCurBatteryLev());
        shadowOf((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, manager.getChargeStatus());
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        assertEquals(4, manager.getMusicVolume());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Cutout and safe-rect checks read the activity's window, so the manager needs the
        // activity first.
        manager.initContext(game);
        assertFalse(manager.checkHasCutout());
        JSONObject rect = new JSONObject(manager.getScreenSafeRect());
        assertTrue(rect.getInt("right") > rect.getInt("left"));
        assertTrue(rect.getInt("bottom") > rect.getInt("top"));
    }

    @Test
    public void keyIsEnabledWhenTheCountdownEnds() {
        // Disabled for 3: after 2000 ms the key is still off, after 3000 ms in all it is back on.
        manager.setKeyEnable(false, 3);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(manager.getKeyEnable());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(manager.getKeyEnable());
        assertTrue(manager.isKey());

        // A countdown of 0 does not re-enable the key even after five seconds.
        manager.setKeyEnable(false, 0);
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertFalse(manager.isKey());
    }

    @Test
    public void idCardChecksTheCheckCharacter() {
        // The check character X is accepted in either case; a wrong last digit or a 16-character
        // string fails, and null returns false.
        assertTrue(manager.identityCardVerification("11010519491231002X"));
        assertTrue(manager.identityCardVerification("11010519491231002x"));
        assertFalse(manager.identityCardVerification("110105194912310021"));
        assertFalse(manager.identityCardVerification("1101051949123100"));
        assertFalse(manager.identityCardVerification(null));
    }

    @Test
    public void deepLinkParamsAreTheLaunchOption() throws Exception {
        // Empty until deep-link parameters are set; then the launch option is those parameters as
        // a JSON object.
        assertEquals("", manager.getLaunchOption());
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "push");
        manager.setDeeplinkParams(params);
        assertEquals("push", new JSONObject(manager.getLaunchOption()).getString("from"));
    }
}
