/*
 * Connects a host activity's callbacks to a LifecycleRegistry, to SdkBootstrap and to deep-link
 * capture. onCreate registers GameSdkManager as an observer before it sends ON_CREATE, so that
 * observer receives every event this class dispatches after that. onResume and onNewIntent both
 * pass an intent to collectDeeplinkParams. That method accepts only intents whose target class
 * matches SplashConfig's activity name, turns extras and URI query parameters into strings, and
 * hands a non-empty map to GameSdkManager. The host must call these methods in the activity's own
 * order, starting with onCreate, because the registry has no observer before that call.
 */
package app.launch;

import app.ad.manager.AdManager;
import app.assets.Logger;
import app.bootstrap.SdkBootstrap;
import app.bootstrap.StatsReporter;
import app.links.xml.SplashConfig;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;
import java.util.Set;

public class ActivityLifecycleDelegate {

    /**
     * Public, and the same object that getLifecycle returns; assigning a new registry here would
     * drop the GameSdkManager observer added in onCreate.
     */
    public LifecycleRegistry lifecycleRegistry;

    /**
     * The registry reports the given owner as the source of its events, so pass the owner whose
     * lifecycle this delegate mirrors.
     */
    public ActivityLifecycleDelegate(LifecycleOwner provider) {
        lifecycleRegistry = new LifecycleRegistry(provider);
    }

    // Copies the intent's extras and URI query parameters into the SDK's deeplink params
    public final void collectDeeplinkParams(Intent intent) {
        // A null intent does nothing.
        if (intent != null) {
            ComponentName componentName = intent.getComponent();
            // Intents with no explicit component are skipped. The match is a substring test: a
            // configured name "Splash" accepts "com.example.SplashActivity".
            if (componentName == null || !componentName.getClassName().contains(SplashConfig.getInstance().getActivityName())) {
                return;
            }
            Bundle extras = intent.getExtras();
            // With no extras the method returns here, so query parameters in the intent's URI are
            // not read either.
            if (extras == null) {
                return;
            }

            HashMap<String, String> deeplinkMap = new HashMap<>();
            Set<String> keySet = extras.keySet();
            for (String key : keySet) {
                // Logs every key and its value, including keys whose value is null and is dropped
                // just below.
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 198) + key + StringDecrypt.decrypt2(new byte[]{}, 239) + extras.get(key));
                Object param = extras.get(key);
                // Null extras leave no entry, so the key is missing from the map rather than
                // mapped to "null".
                if (null != param) {
                    // Every value becomes a string: a Long 5 gives "5", a Boolean true gives
                    // "true", and types without their own branch, such as Float or Short, go
                    // through String.valueOf in the last branch.
                    if (param instanceof String) {
                        deeplinkMap.put(key, extras.getString(key));
                    } else if (param instanceof Long) {
                        deeplinkMap.put(key, String.valueOf(extras.getLong(key)));
                    } else if (param instanceof Integer) {
                        deeplinkMap.put(key, String.valueOf(extras.getInt(key)));
                    } else if (param instanceof Boolean) {
                        deeplinkMap.put(key, String.valueOf(extras.getBoolean(key)));
                    } else {
                        deeplinkMap.put(key, String.valueOf(extras.get(key)));
                    }
                }
            }
            // Query parameters are added after extras, so a name present in both keeps the URI
            // value: extra a=1 with URI ?a=2 leaves "2".
            Uri uri = intent.getData();
            if (uri != null) {
                Set<String> uris = uri.getQueryParameterNames();
                for (String key : uris) {
                    String value = uri.getQueryParameter(key);
                    deeplinkMap.put(key, value);
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 35), StringDecrypt.decrypt2(new byte[]{}, 208) + key + StringDecrypt.decrypt2(new byte[]{}, 57) + value);
                }
            }

            // An empty map is never sent, so this method never replaces GameSdkManager's params
            // with an empty set.
            if (deeplinkMap.size() > 0) {
                GameSdkManager.getInstance().setDeeplinkParams(deeplinkMap);
            }
        }
    }

    /**
     * The ad opens only when urlAvailable is true and the hide flag is not 1. Flags 0 and 2 both
     * show the ad; flag 1 suppresses it.
     */
    public void maybeShowAd(boolean urlAvailable) {
        int hideAdFlag = GameSdkManager.getInstance().getHideAdFlag();
        if (urlAvailable && hideAdFlag != 1) {
            AdManager.getManager().showAd();
        }
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * The registry moves to the paused state before SdkBootstrap is told about the pause.
     */
    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        SdkBootstrap.onActivityPaused(activity);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 82));
    }

    /**
     * Forwards only; no lifecycle event is dispatched for an activity result.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkBootstrap.handleActivityResult(activity, requestCode, resultCode, data);
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Activity.getIntent returns the launch intent unless the host has called setIntent, so each
     * resume collects the same launch params again.
     */
    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        SdkBootstrap.onActivityResumed(activity);
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 66), StringDecrypt.decrypt2(new byte[]{}, 49));
        collectDeeplinkParams(activity.getIntent());
    }

    /**
     * The new intent is not stored on the activity here, so the next onResume reads the old intent
     * from getIntent unless the host calls setIntent itself.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        SdkBootstrap.handleNewIntent(activity, intent);
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 81), StringDecrypt.decrypt2(new byte[]{}, 252) + intent);
        collectDeeplinkParams(intent);
    }

    /**
     * The observer is added before ON_CREATE is dispatched so that GameSdkManager sees that event.
     * savedInstanceState is not used. Full-screen setup is applied only after bootstrap and the
     * stats report.
     */
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        lifecycleRegistry.addObserver(GameSdkManager.getInstance());
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        SdkBootstrap.onActivityCreated(activity);
        StatsReporter.reportLevel(4);
        SplashConfig.getInstance().applyFullScreen(activity);
    }

    /**
     * After this event the registry is destroyed and sends no further events.
     */
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Intentionally empty; the ON_START that follows a restart arrives through onStart.
     */
    public void onRestart() {

    }
}
