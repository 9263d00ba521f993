/*
 * Fans lifecycle and event calls out to two places. Start, resume, pause and home-ready
 * notifications go to every UsageTracker in modules, while event, callback and listener
 * registration pass through to the EventHub singleton. The instance comes from InstanceRegistry,
 * keyed by this class. init must run first: it installs the tracker and starts EventHub. Before
 * that, the lifecycle methods find an empty map and do nothing.
 */
package app.analytics;

import app.ads.manager.EventHub;
import app.assets.PrefsStore;
import app.assets.Logger;
import app.device.report.DataCallback;
import app.device.report.ErrorCallback;
import app.links.xml.SplashConfig;
import app.registry.InstanceRegistry;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;

public class LifecycleDispatcher extends InstanceRegistry {
    /**
     * init only ever uses key 0. Calling init again replaces that tracker and drops its in-memory
     * totals.
     */
    public final HashMap<Integer, UsageTracker> modules = new HashMap<>();

    public static LifecycleDispatcher getInstance() {
        return InstanceRegistry.getInstance(LifecycleDispatcher.class);
    }

    public void setLaunchCount(int launchCount) {
        // Overwrites the stored value; nothing is incremented here.
        PrefsStore.putInt(StringDecrypt.decrypt2(new byte[]{}, 69), launchCount);
    }

    public void onStart() {
        if (modules.size() > 0) {
            for (UsageTracker module : modules.values()) {
                module.onStart();
            }
        }
    }

    public void event(String key, HashMap<String, String> map) {
        EventHub.getInstance().dispatchEvent(key, map);
    }

    public void init() {
        modules.put(0, new UsageTracker());
        EventHub.getInstance().start();
    }

    public void addListener(String key, DataCallback map) {
        EventHub.getInstance().addCallback(key, map);
    }

    public void registerAdapter(ErrorCallback callback) {
        EventHub.getInstance().addListener(callback);
    }

    public void onResume() {
        if (modules.size() > 0) {
            for (UsageTracker module : modules.values()) {
                module.onResume();
            }
        }
    }

    public void onHomeActivityReady(Activity base) {
        // Only the Activity whose local class name matches the one from SplashConfig reaches the
        // trackers. A null Activity is skipped.
        if (base != null && TextUtils.equals(base.getLocalClassName(), SplashConfig.getInstance().getActivityName())) {
            if (modules.size() > 0) {
                Logger.info(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 144));
                for (UsageTracker module : modules.values()) {
                    module.onHomeActivityReady();
                }
            }
        }
    }


    public void onPause() {
        if (modules.size() > 0) {
            for (UsageTracker module : modules.values()) {
                module.onPause();
            }
        }
    }

}
