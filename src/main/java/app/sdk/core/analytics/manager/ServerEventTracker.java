/*
 * Routes analytics events from the host app through filtering, enrichment and either immediate
 * reporting or local caching, and measures how long host activities stay in the foreground.
 * getInstance hands out one shared tracker, and init must succeed before tracked events go to
 * EventCache and EventReporter; until then trackEvent parks them in ParamCache. Page timing is
 * shared state: onActivityResumed or markPageStart stamps pageStartTime, and onActivityPaused
 * turns it into a duration and clears it. Most work is delegated to other singletons (ParamCache,
 * EventReporter, EventCache, ConfigManager, NetworkTimeSync), and all timestamps come from
 * NetworkTimeSync rather than the device clock.
 */
package app.sdk.core.analytics.manager;

import analytics.cache.EventCache;
import app.assets.Logger;
import app.assets.PrefsStore;
import app.assets.NetworkTimeSync;
import app.data.cache.ParamCache;
import app.db.EventReporter;
import app.core.analytics.device.DeviceInfo;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.android.host.base.IBase;
import com.vendor.device.env.locale.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ServerEventTracker {

    public Context context;

    /**
     * Created on first getInstance call; the check and assignment are not synchronized.
     */
    public static ServerEventTracker instance;

    public static ServerEventTracker getInstance() {
        if (instance == null) {
            instance = new ServerEventTracker();
        }
        return instance;
    }
    /**
     * Start of the current foreground span in network time; 0 means no span is being timed, so
     * callers only stamp it when it is 0.
     */
    public long pageStartTime = 0 ;

    /**
     * Only IBase activities are timed. Example: stamped at 10,000 ms and paused at 12,500 ms gives
     * a 2,500 ms duration reported to EventCache, after which the start is reset so the next
     * resume starts a new span.
     */
    public void onActivityPaused(Activity activity){
        Logger.i(StringDecoder.decode(new byte[]{}, 219), StringDecrypt.decode(new byte[]{}, 98) + activity.getLocalClassName());
        if (activity instanceof IBase) {
            Logger.i(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 191) + pageStartTime);
            // The read, compute and reset happen under the tracker's lock so one stamp yields at
            // most one report.
            synchronized (this) {
                if (pageStartTime > 0) {
                    int pageDuration = (int) (NetworkTimeSync.getInstance().currentDate().getTime() - pageStartTime);
                    pageStartTime = 0;
                    // Drops zero or negative spans, such as when the synced time moved backward
                    // between resume and pause.
                    if (pageDuration > 0) {
                        EventCache.getInstance().report(pageDuration);
                    }
                }
            }
            // Runs on every IBase pause, even when no duration was reported.
            EventReporter.getInstance().uploadReports();
        }
    }

    public void onEvent(String json){
        ParamCache.getInstance().setSessionJson(json);
    }

    public void stopHeartbeat(){
        HeartbeatTimer.getInstance().stop();
    }

    /**
     * Keeps the earliest stamp if called again before a pause clears it.
     */
    public void markPageStart() {
        long currentTimeMillis = NetworkTimeSync.getInstance().currentDate().getTime();
        if (pageStartTime == 0) {
            pageStartTime = NetworkTimeSync.getInstance().currentDate().getTime();
        }
    }

    public void onEventWithParams(String eventName, HashMap<String,String> hashMap) {
        ParamCache.getInstance().reportEvent(eventName, hashMap);
    }

    public void recordEvent(String recordKey, HashMap<String, Object> params) {
        EventReporter.getInstance().reportEvent(recordKey, params);
    }

    public void init(Context context) {
        // Makes repeat calls no-ops once a previous call completed.
        if (initialized) {
            return;
        }
        Logger.i(StringDecoder.decode(new byte[]{}, 78), StringDecrypt.decode(new byte[]{}, 200));
        this.context = context;
        try {
            initSession();
            ParamCache.getInstance().saveInt(StringDecrypt.decode(new byte[]{}, 23), 0);
            ConfigManager.getInstance().reportDeviceInfo();
            NetworkTimeSync.getInstance().syncTime();
            EventReporter.getInstance().initHelpers(context);
            DeviceInfo.getInstance().loadDeviceInfo();
            EventCache.getInstance().loadState();
            HeartbeatTimer.getInstance().start();
            ParamCache.getInstance().loadSessionParams();
            ParamCache.getInstance().loadCachedParams();
            EventReporter.getInstance().uploadEvents();
            // Set only after every step above returned; if any step throws, the flag stays false,
            // so events keep being parked and a later init call reruns the whole sequence.
            initialized= true;
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.i(StringDecrypt.decode(new byte[]{}, 115), StringDecrypt.decode(new byte[]{}, 23) + th);
        }
    }

    public void recordFirstLaunchTime() {
        long first = PrefsStore.getLong(StringDecrypt.decode(new byte[]{}, 214), 0L);
        if (first == 0) {
            PrefsStore.putLong(StringDecoder.decode(new byte[]{}, 112), NetworkTimeSync.getInstance().currentDate().getTime());
        }
    }

    public final boolean dispatchEvent(String str, Map<String, Object> params) {
        boolean isRealtime = ConfigManager.getInstance().isRealtime(str);
        if (isRealtime) {
            EventReporter.getInstance().reportEvent(str, params);
        }
        return isRealtime;
    }

    public void onAppStart(Application application) {
        ConfigManager.getInstance().loadConfig();
        ParamCache.getInstance().flushCachedEvents();
    }

    public void reportJsonEvent(String recordKey, HashMap<String, Object> valueKey) {
        EventReporter.getInstance().insertEvent(recordKey, new JSONObject(valueKey).toString());
        EventReporter.getInstance().uploadEvents();
    }

    /**
     * Synchronized so the counters, caching and the size check below are not interleaved between
     * callers. Any Throwable is logged and swallowed, so a failing event is lost rather than
     * propagated.
     */
    public synchronized void  trackEvent(String eventName, Map<String, Object> map) {
        try {
            if (!shouldSkipEvent(eventName, map)) {
                // The trimmed name is what gets stored and filtered from here on; the skip check
                // above saw the untrimmed name.
                eventName = trimValue(eventName);
                if (map == null) {
                    map = new HashMap<>();
                }
                addCommonParams(eventName, map);
                // A null map was replaced above, so the parked event always carries the common
                // params.
                if (!initialized) {
                    // Kept until initialization has finished
                    ParamCache.getInstance().saveEvent(eventName, map);
                } else {
                    EventCache.getInstance().handleEvent(eventName, map);
                    // Real-time events were already reported by dispatchEvent; only the rest are
                    // written to the cache table.
                    if (!dispatchEvent(eventName, map)) {
                        EventReporter.getInstance().insertCacheRecord(eventName, new JSONObject(map).toString());
                    }
                    // Once the reporter holds 30 or more events an upload is triggered, so the
                    // cache does not grow without bound between pauses.
                    if (EventReporter.getInstance().countEvents() >= 30) {
                        EventReporter.getInstance().uploadReports();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.debugTraced(StringDecrypt.decode(new byte[]{}, 12), StringDecrypt.decode(new byte[]{}, 173) + th);
        }
    }

    /**
     * Mutates the caller's map in place. Two ParamCache counters are incremented on every call, so
     * each event gets the next sequence number of each.
     */
    public void addCommonParams(String eventName, Map<String, Object> map) {
        map.put(StringDecoder.decode(new byte[]{}, 35), eventName);
        map.put(StringDecoder.decode(new byte[]{}, 37), NetworkTimeSync.getInstance().currentDate().getTime());
        map.put(StringDecoder.decode(new byte[]{}, 184), UUID.randomUUID().toString());
        map.put(StringDecoder.decode(new byte[]{}, 22), ParamCache.getInstance().addToInt(StringDecoder.decode(new byte[]{}, 80), 1));
        map.put(StringDecrypt.decode(new byte[]{}, 121), ParamCache.getInstance().addToInt(StringDecrypt.decode(new byte[]{}, 114), 1));
        map.put(StringDecoder.decode(new byte[]{}, 218), NetworkTimeSync.getInstance().synced ? 1 : 0);
        map.put(StringDecrypt.decode(new byte[]{}, 194), PrefsStore.getString(StringDecoder.decode(new byte[]{}, 19), ""));
        map.put(StringDecoder.decode(new byte[]{}, 62), NetworkTimeSync.getInstance().elapsedNow());
        map.put(StringDecoder.decode(new byte[]{}, 179), Utils.getEnvValue());
        map.put(StringDecoder.decode(new byte[]{}, 149), Utils.getEnvName());
        map.put(StringDecrypt.decode(new byte[]{}, 58), Utils.getEnvLabel());
        map.put(StringDecrypt.decode(new byte[]{}, 46), Utils.getEnvCode());
        map.put(StringDecoder.decode(new byte[]{}, 143), Utils.getEnvTag());
        // Cached params are merged last, so a cached key overrides a common param with the same
        // key.
        if (ParamCache.getInstance().cacheParams != null && ParamCache.getInstance().cacheParams.size() > 0) {
            Logger.i(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 134) + ParamCache.getInstance().cacheParams);
            map.putAll(ParamCache.getInstance().cacheParams);
        }
    }

    public void saveUserId(String str) {
        PrefsStore.putString(StringDecoder.decode(new byte[]{}, 152), str);
    }

    // 是否跳过不做统计
    public boolean shouldSkipEvent(String eventName, Map<String, Object> map) {
        // Three outcomes skip the event: the stats switch is 0, the stored country code matches
        // one specific value and ConfigManager does not allow the name, or the name has a list
        // type.
        if (ParamCache.getInstance().getStatsSwitch() == 0) {
            Logger.i(StringDecrypt.decode(new byte[]{}, 188), StringDecrypt.decode(new byte[]{}, 145));
            return true;
        }
        String countryCode = PrefsStore.getString(StringDecrypt.decode(new byte[]{}, 124), "");
        if (StringDecrypt.decode(new byte[]{}, 64).equals(countryCode) && !ConfigManager.getInstance().isAllowed(eventName)) {
            Logger.i(StringDecoder.decode(new byte[]{}, 37), eventName + StringDecoder.decode(new byte[]{}, 172) + countryCode + StringDecoder.decode(new byte[]{}, 192));
            return true;
        }
        int listType = ConfigManager.getInstance().getListType(eventName);
        // -1 means the event is on no list, the only path that lets it be tracked normally.
        if (listType == -1) {
            return false;
        }
        Logger.i(StringDecrypt.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 97) + eventName + StringDecrypt.decode(new byte[]{}, 247) + map);
        // Listed events are handed to ConfigManager and still reported as skipped, so trackEvent
        // never processes them.
        ConfigManager.getInstance().recordEvent(listType, eventName, map);
        return true;
    }

    // One tag within a day of the stored time, another afterwards
    public String getDailyTag() {
        // If nothing was stored the time defaults to 0, so the difference is the whole current
        // epoch time and the second tag is returned.
        long firstLaunchTime = PrefsStore.getLong(StringDecoder.decode(new byte[]{}, 128), 0L);
        // Example: stored 1,000,000 ms and now 4,600,000 ms is a 3,600,000 ms gap, under
        // DAY_IN_MILLIS (86,400,000), so the first tag is returned.
        return (NetworkTimeSync.getInstance().currentDate().getTime() - firstLaunchTime < DateUtils.DAY_IN_MILLIS)
                ? StringDecrypt.decode(new byte[]{}, 179) : StringDecoder.decode(new byte[]{}, 160);
    }

    public void initSession() {
        ParamCache.getInstance().markLastActiveTime();
    }

    /**
     * Read by trackEvent to choose between parking and reporting; only init sets it.
     */
    public boolean initialized = false;

    /**
     * Same guard as markPageStart: a second resume without a pause keeps the earlier stamp.
     */
    public void onActivityResumed(Activity activity) {
        Logger.i(StringDecoder.decode(new byte[]{}, 90), StringDecrypt.decode(new byte[]{}, 216) + activity.getLocalClassName());
        if (activity instanceof IBase && pageStartTime == 0) {
            pageStartTime = NetworkTimeSync.getInstance().currentDate().getTime();
        }
    }

    /**
     * Null or empty input comes back unchanged, so callers may still receive null.
     */
    public final String trimValue(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return value.trim();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return value;
    }

    public void trackSpecialEvent(int isIds, String key, String value) {
        // Goes through trackEvent, so these params also pass the skip rules and receive the common
        // params.
        HashMap<String, Object> params = EventCache.getInstance().buildParams(isIds, key, value);
        trackEvent(StringDecoder.decode(new byte[]{}, 219), params);
    }

    /**
     * Replaces the params that addCommonParams merges into every later event.
     */
    public void updateRemoteConfig(Map<String, Object> params) {
        ParamCache.getInstance().replaceParams(params);
    }
}
