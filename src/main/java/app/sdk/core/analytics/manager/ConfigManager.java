/*
 * Holds three lookups parsed from the stored stats config, a set of realtime event names, a set of
 * allowed names and a name → list number map; loadConfig rebuilds them and the synchronized
 * getters answer for one event name. Until loadConfig runs, or when the setting is empty or
 * unreadable, the lookups stay empty, so no event is realtime or allowed and every list type is
 * -1. recordEvent and reportDeviceInfo stand apart: one counts a held event in PrefsStore, the
 * other sends device details as the device_info event.
 */
package app.sdk.core.analytics.manager;

import app.assets.Logger;
import app.assets.PrefsStore;
import app.core.analytics.device.DeviceInfo;
import app.sdk.prefs.SdkPreferences;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The own analytics' event lists, from the "stats_config" setting (JSON): "realtime" events are sent
 * at once, "allow" events pass where the region limits the statistics, and "lists" maps an event to
 * the list that holds it back.
 */
public class ConfigManager {
    public static final String CONFIG_KEY = "stats_config";
    private static final String TAG = "ConfigManager";
    private static ConfigManager instance;

    private final Set<String> realtime = new HashSet<>();
    private final Set<String> allowed = new HashSet<>();
    private final Map<String, Integer> listTypes = new HashMap<>();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public synchronized void loadConfig() {
        // Cleared first, so a reload keeps no names from an older config and an empty setting
        // leaves all three empty.
        realtime.clear();
        allowed.clear();
        listTypes.clear();
        String text = SdkPreferences.obtain().getString(CONFIG_KEY);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JSONObject config = new JSONObject(text);
            addAll(config.optJSONArray("realtime"), realtime);
            addAll(config.optJSONArray("allow"), allowed);
            JSONObject lists = config.optJSONObject("lists");
            if (lists != null) {
                for (Iterator<String> keys = lists.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    // getInt throws on a value that is not a number, which ends the loop through
                    // the catch below.
                    listTypes.put(name, lists.getInt(name));
                }
            }
        } catch (Exception e) {
            // A parse error keeps what was read before it: a bad lists entry after valid realtime
            // and allow arrays leaves those sets filled and the map partly filled.
            Logger.info(TAG, "bad config: " + e);
        }
    }

    private static void addAll(JSONArray array, Set<String> into) {
        // A missing array adds nothing; entries that are not strings are stored as their text.
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }

    public synchronized boolean isRealtime(String eventName) {
        return realtime.contains(eventName);
    }

    public synchronized boolean isAllowed(String eventName) {
        return allowed.contains(eventName);
    }

    public synchronized int getListType(String eventName) {
        Integer type = listTypes.get(eventName);
        // -1 marks an event that no list names.
        return type == null ? -1 : type;
    }

    // An event held back by a list is only counted.
    public void recordEvent(int listType, String eventName, Map<String, Object> map) {
        // One counter per list and event: list 3 with event level_up uses the key
        // stats_held_3_level_up, which goes from 0 to 1 on the first call; the map argument is not
        // stored.
        String key = "stats_held_" + listType + "_" + eventName;
        PrefsStore.putInt(key, PrefsStore.getInt(key, 0) + 1);
    }

    public void reportDeviceInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        info.put("resolution", DeviceInfo.getInstance().getScreenResolution());
        info.put("network", DeviceInfo.getInstance().getNetworkType());
        info.put("timezone", DeviceInfo.getInstance().getTimezone());
        // Sent through ServerEventTracker as device_info with six fields: brand, model, OS
        // release, resolution, network type and timezone.
        ServerEventTracker.getInstance().trackEvent("device_info", info);
    }
}
