/*
 * Entry screen that turns the launching intent into a flat string map of deep-link parameters,
 * gives it to GameSdkManager, and hands off to SplashHelper after a short delay. onCreate first
 * stores the parsed parameters. If the intent only brought an existing task to the front, it
 * forwards the intent to SdkBootstrap and finishes. Otherwise it marks the start time, copies the
 * extras and URI into fields, and dispatches the launch 500 ms later. Permission results for
 * request codes 1 and 2 continue the flow into either an ad or the main activity.
 */
package com.game;

import app.links.xml.SplashConfig;
import app.bootstrap.SdkBootstrap;
import app.bootstrap.StatsReporter;
import app.assets.ThreadUtils;
import app.assets.Logger;
import app.assets.PrefsStore;
import app.launch.SplashHelper;
import app.launch.GameSdkManager;
import app.ads.banner.AdLauncher;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.List;

public class SchemeEntryActivity extends Activity {
    private final String TAG = StringDecoder.decode(new byte[]{}, 242);
    private final String TASK_DATA = StringDecrypt.decrypt(new byte[]{}, 127);
    /**
     * Set only when the intent has a non-null data string, so dispatchLaunch receives null for
     * intents without a URI.
     */
    private Uri intentData;
    /**
     * Holds a new Bundle with the extras' mappings, taken when onCreate runs; it stays null when
     * the intent has no extras.
     */
    private Bundle intentBundle;

    /**
     * Returns null only for a null intent; any other intent gives a map, which may be empty.
     * Extras go in first, then matching URI query parameters, so a query parameter replaces an
     * extra with the same key.
     */
    private HashMap<String, String> parserIntentForScheme(Intent intent) {
        if (intent == null) return null;
        HashMap<String, String> hashMap = new HashMap<>();
        String action = intent.getAction();
        String TAG = StringDecrypt.decrypt(new byte[]{}, 113);
        Logger.debugTraced(TAG, StringDecrypt.decrypt(new byte[]{}, 196) + intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                String TAG1 = StringDecrypt.decrypt(new byte[]{}, 130);
                Logger.debugTraced(TAG1, StringDecrypt.decrypt(new byte[]{}, 74) + key + StringDecoder.decode(new byte[]{}, 196) + extras.get(key));
                Object obj = extras.get(key);
                // Extras whose value is null are skipped, so their keys never reach the map.
                if (obj != null) {
                    if (obj instanceof String) {
                        hashMap.put(key, extras.getString(key));
                    } else if (obj instanceof Long) {
                        // Boxed numbers and booleans become their text form; for example, an
                        // Integer extra 3 is stored as "3".
                        hashMap.put(key, String.valueOf(extras.getLong(key)));
                    } else if (obj instanceof Integer) {
                        hashMap.put(key, String.valueOf(extras.getInt(key)));
                    } else if (obj instanceof Boolean) {
                        hashMap.put(key, String.valueOf(extras.getBoolean(key)));
                    } else {
                        // Any other type is stored as String.valueOf of the object.
                        hashMap.put(key, String.valueOf(extras.get(key)));
                    }
                }
            }
        } else {
            String TAG1 = StringDecrypt.decrypt(new byte[]{}, 100);
            Logger.debugTraced(TAG1, StringDecrypt.decrypt(new byte[]{}, 89));
        }
        Uri data = intent.getData();
        String TAG1 = StringDecrypt.decrypt(new byte[]{}, 187);
        Logger.debugTraced(TAG1, StringDecrypt.decrypt(new byte[]{}, 61) + data);
        // Query parameters are read only when the intent has a non-empty action and a URI, the
        // scheme equals a fixed decoded value, and the host starts with a fixed decoded prefix.
        if (!TextUtils.isEmpty(action) && null != data) {
            String host = data.getHost();
            String scheme = data.getScheme();
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 99) + host + StringDecrypt.decrypt(new byte[]{}, 145) + scheme);
            if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 32), scheme) && host != null && host.startsWith(StringDecrypt.decrypt(new byte[]{}, 185))) {
                for (String s : data.getQueryParameterNames()) {
                    String value = data.getQueryParameter(s);
                    hashMap.put(s, value);
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 203), StringDecrypt.decrypt(new byte[]{}, 113) + s + StringDecrypt.decrypt(new byte[]{}, 148) + value);
                }
            }
        }
        return hashMap;
    }

    /**
     * Builds one string from the short names of the base activities of up to 10 running tasks,
     * separated by a decoded separator, and saves it to PrefsStore only if something was
     * collected. The separator follows every non-last entry, so a last entry with an empty name
     * leaves a trailing separator.
     */
    public void getActivityList() {
        ActivityManager mActivityManager = ((ActivityManager) getSystemService(StringDecrypt.decrypt(new byte[]{}, 98)));
        List<ActivityManager.RunningTaskInfo> list = mActivityManager.getRunningTasks(10);
        if (list != null) {
            StringBuffer start = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                Log.d(StringDecrypt.decrypt(new byte[]{}, 205), StringDecrypt.decrypt(new byte[]{}, 42) + list.get(i).baseActivity.toShortString() + StringDecoder.decode(new byte[]{}, 156) + list.get(i).id);
                String mName = list.get(i).baseActivity.toShortString();
                if (!TextUtils.isEmpty(mName)) {
                    if (i == list.size() - 1) {
                        start.append(mName);
                    } else {
                        start.append(mName + StringDecrypt.decrypt(new byte[]{}, 36));
                    }
                }
            }
            if (start.length() > 0) {
                PrefsStore.putString(StringDecoder.decode(new byte[]{}, 222), start.toString());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String TAG = StringDecrypt.decrypt(new byte[]{}, 251);
        Logger.debugTraced(TAG, StringDecrypt.decrypt(new byte[]{}, 36));
        SplashConfig.getInstance();
        Intent intent = this.getIntent();
        // Parsing happens before the brought-to-front check, so deep-link parameters are stored
        // even when this activity finishes at once.
        HashMap<String, String> intentParam = parserIntentForScheme(intent);
        // Parameters are handed over only when at least one was found.
        if (intentParam != null && intentParam.size() > 0) {
            GameSdkManager.getInstance().setDeeplinkParams(intentParam);
        }
        // the activity was brought to front from an existing task
        if (null != intent && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            SdkBootstrap.handleNewIntent(null, intent);
            finish();
            return;
        }
        // The start time is marked before the 500 ms delay, so that delay counts toward whatever
        // SplashHelper measures from it.
        SplashHelper.getInstance().markStartTime(this);
        StatsReporter.reportLevel(2);
        if (this.getIntent() != null) {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                intentBundle = new Bundle(extras);
            }
            String dataString = this.getIntent().getDataString();
            if (dataString != null) {
                intentData = this.getIntent().getData();
            }
        }
        // The runnable reads the fields when it runs, which is after they have been filled in
        // below.
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                SplashHelper.getInstance().dispatchLaunch(SchemeEntryActivity.this, intentData, intentBundle);
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home keys are swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so Back does not close this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String TAG = StringDecrypt.decrypt(new byte[]{}, 186);
        Logger.debug(TAG, StringDecrypt.decrypt(new byte[]{}, 119) + requestCode);
        boolean isRequest = false;
        // Results for any other request code are ignored after logging.
        if (requestCode == 1 || requestCode == 2) {
            isRequest = true;
        }
        if (!isRequest) return;
        // Assumes grantResults has one entry per permission. Each denial writes the current time
        // under the same key, so with two denials the later write wins.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                PrefsStore.putLong(StringDecoder.decode(new byte[]{}, 135), System.currentTimeMillis());
            }
            String TAG1 = StringDecrypt.decrypt(new byte[]{}, 31);
            Logger.debug(TAG1, StringDecrypt.decrypt(new byte[]{}, 105) + permissions[i] + StringDecoder.decode(new byte[]{}, 36) + grantResults[i]);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatsReporter.reportEvent(StringDecoder.decode(new byte[]{}, 39));
        }
        // When an ad is eligible, a flag is stored as true before launching it with type 2;
        // otherwise the main activity starts directly.
        if (AdLauncher.checkAdEligible(this)) {
            String TAG1 = StringDecoder.decode(new byte[]{}, 237);
            Logger.debug(TAG1, StringDecoder.decode(new byte[]{}, 138));
            PrefsStore.putBoolean(StringDecrypt.decrypt(new byte[]{}, 66), true);
            AdLauncher.launch(this, 2);
        } else {
            SplashHelper.getInstance().launchMainActivity(this);
        }
    }
}
