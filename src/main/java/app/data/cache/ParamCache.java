/*
 * Lazily created singleton over PrefsStore and an in-memory event list. Session and common
 * parameters live both in memory and in preferences as JSON text, so setters write both and the
 * load methods rebuild the maps from the stored text. Counters, the stats switch, the user id and
 * the per-appkey zid are read straight from preferences. Events saved before the analytics starts
 * are held in order until flushCachedEvents moves them into EventReporter's cache records.
 */
package app.data.cache;

import app.assets.NetworkTimeSync;
import app.assets.PrefsStore;
import app.db.EventReporter;
import app.sdk.core.analytics.manager.ServerEventTracker;

import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The own analytics' parameters: the session parameters the game sets, the common parameters added
 * to every event, counters, and the events kept until the analytics has started.
 */
public class ParamCache {
    private static final String KEY_SESSION = "stats_session_params";
    private static final String KEY_COMMON = "stats_common_params";
    private static final String KEY_SWITCH = "stats_switch";
    private static final String KEY_USER = "stats_user_id";
    private static final String KEY_ZID = "stats_zid_";
    private static final String KEY_LAST_ACTIVE = "stats_last_active";
    private static ParamCache instance;

    /**
     * Replaced as a whole by setSessionJson and loadSessionParams, never edited in place here.
     */
    public HashMap<String, Object> sessionParams = new HashMap<>();
    public HashMap<String, Object> cacheParams = new HashMap<>();
    private final List<Map.Entry<String, Map<String, Object>>> savedEvents = new ArrayList<>();

    public static synchronized ParamCache getInstance() {
        if (instance == null) {
            instance = new ParamCache();
        }
        return instance;
    }

    public String getUmengZid(String appKey) {
        // The key is the prefix followed by the app key; an unknown key reads as an empty string.
        return PrefsStore.getString(KEY_ZID + appKey, "");
    }

    public String getUserId() {
        return PrefsStore.getString(KEY_USER, "");
    }

    public int addToInt(String key, int delta) {
        // A missing key counts from 0: addToInt("k", 3) on a fresh store writes and returns 3.
        int value = PrefsStore.getInt(key, 0) + delta;
        PrefsStore.putInt(key, value);
        return value;
    }

    // 0 switches the own statistics off.
    public int getStatsSwitch() {
        // Defaults to 1, so with nothing stored the statistics are on.
        return PrefsStore.getInt(KEY_SWITCH, 1);
    }

    public void saveInt(String key, int value) {
        PrefsStore.putInt(key, value);
    }

    public synchronized void saveEvent(String eventName, Map<String, Object> map) {
        // Kept in arrival order; the same event saved twice becomes two entries.
        savedEvents.add(new AbstractMap.SimpleEntry<>(eventName, map));
    }

    // The events kept before the start go to the event store, with the parameters they had then.
    public void flushCachedEvents() {
        List<Map.Entry<String, Map<String, Object>>> events;
        synchronized (this) {
            // Copy and clear happen under the lock and the inserts run outside it, so an event
            // saved during a flush waits for the next flush instead of being lost or sent twice.
            events = new ArrayList<>(savedEvents);
            savedEvents.clear();
        }
        for (Map.Entry<String, Map<String, Object>> event : events) {
            EventReporter.getInstance().insertCacheRecord(event.getKey(), new JSONObject(event.getValue()).toString());
        }
    }

    public void reportEvent(String eventName, HashMap<String, String> params) {
        ServerEventTracker.getInstance().trackEvent(eventName, params == null ? null : new HashMap<String, Object>(params));
    }

    public void setSessionJson(String json) {
        sessionParams = parse(json);
        PrefsStore.putString(KEY_SESSION, json);
    }

    public void loadSessionParams() {
        sessionParams = parse(PrefsStore.getString(KEY_SESSION, ""));
    }

    public void replaceParams(Map<String, Object> params) {
        // A null map stores "{}", and the copy keeps later changes to the caller's map out of the
        // cache.
        cacheParams = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        PrefsStore.putString(KEY_COMMON, new JSONObject(cacheParams).toString());
    }

    public void loadCachedParams() {
        cacheParams = parse(PrefsStore.getString(KEY_COMMON, ""));
    }

    public void markLastActiveTime() {
        PrefsStore.putLong(KEY_LAST_ACTIVE, NetworkTimeSync.getInstance().currentDate().getTime());
    }

    private static HashMap<String, Object> parse(String json) {
        HashMap<String, Object> map = new HashMap<>();
        // Null or empty text yields an empty map; a parse error is printed and whatever was added
        // before it is returned.
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
