/*
 * Keeps one process-wide set of analytics values in static fields: user, channel, version and
 * session strings, plus a JSON array of per-id records. Each non-empty value is mirrored into
 * PrefsStore, and one tracked event sends them all. loadState restores the fields from PrefsStore,
 * and handleEvent routes incoming events either into the user field or into updateFromConfig,
 * which updates or appends a record and saves the whole array again. report builds a map from the
 * non-empty fields, first pruning dated records through removeExpiredEvents, merges ParamCache's
 * session parameters and hands the map to ServerEventTracker.
 */
package analytics.cache;

import app.assets.PrefsStore;
import app.assets.Logger;
import app.assets.NetworkTimeSync;
import app.sdk.core.analytics.manager.ServerEventTracker;
import app.data.cache.ParamCache;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCache {
    /**
     * Null until loadState parses a stored array or updateFromConfig creates one; every element is
     * read back as a JSONObject.
     */
    public static JSONArray pendingEvents;
    /**
     * Set once and never cleared here, so expired records are pruned at most once per process.
     */
    public static boolean cleanupDone = false;
    /**
     * Empty-string defaults let report's TextUtils.isEmpty checks leave a value out until it has
     * been set.
     */
    public static String channel = "";
    public static String sessionId = "";
    public static String userId = "";
    public static String version = "";
    public static EventCache instance;

    /**
     * Null and empty values are not written, so clearing a field in memory leaves the earlier
     * stored copy in PrefsStore.
     */
    public static void putIfNotEmpty(String key, String val) {
        if (!TextUtils.isEmpty(val)) {
            PrefsStore.putString(key, val);
        }
    }

    /**
     * Created lazily on first call; all state is static, so every caller sees the same values
     * whichever object it holds.
     */
    public static EventCache getInstance() {
        if (instance == null)
            instance = new EventCache();
        return instance;
    }

    /**
     * Handles three independent groups of keys in order; any exception, such as a non-String value
     * failing its cast, is caught below and skips every later group.
     */
    public static void updateFromConfig(Map<String, Object> config) {
        try {
            if (config.containsKey(StringDecrypt.decrypt2(new byte[]{}, 160))) {
                userId = (String) config.get(StringDecoder.decode(new byte[]{}, 54));
                // A null value sets the field to null but, through putIfNotEmpty, leaves the saved
                // copy unchanged.
                putIfNotEmpty(StringDecoder.decode(new byte[]{}, 235), userId);
            }
            if (config.containsKey(StringDecrypt.decrypt2(new byte[]{}, 114))) {
                // att selects which of channel, version or sessionId receives val; if it matches
                // none of the three, nothing changes.
                String att = (String) config.get(StringDecoder.decode(new byte[]{}, 82));
                String val = (String) config.get(StringDecrypt.decrypt2(new byte[]{}, 106));
                if (TextUtils.equals(StringDecrypt.decrypt2(new byte[]{}, 39), att)) {
                    channel = val;
                    putIfNotEmpty(StringDecrypt.decrypt2(new byte[]{}, 191), channel);
                } else if (TextUtils.equals(StringDecrypt.decrypt2(new byte[]{}, 57), att)) {
                    version = val;
                    putIfNotEmpty(StringDecoder.decode(new byte[]{}, 147), version);
                } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 216), att)) {
                    sessionId = val;
                    putIfNotEmpty(StringDecoder.decode(new byte[]{}, 176), sessionId);
                }
            }
            if (config.containsKey(StringDecoder.decode(new byte[]{}, 72))) {
                String idVal = (String) config.get(StringDecoder.decode(new byte[]{}, 239));
                // Stays true unless an existing record with the same id is found and updated.
                boolean createNew = true;
                JSONArray arr;
                int i;
                JSONObject json;
                // These default to empty strings, so any optional key missing from config is
                // stored as "" in the record rather than left out.
                String levelVal = "";
                String roleNameVal = "";
                String serverIdVal = "";
                if (config.containsKey(StringDecrypt.decrypt2(new byte[]{}, 251))) {
                    levelVal = (String) config.get(StringDecrypt.decrypt2(new byte[]{}, 3));
                }
                if (config.containsKey(StringDecrypt.decrypt2(new byte[]{}, 243))) {
                    roleNameVal = (String) config.get(StringDecrypt.decrypt2(new byte[]{}, 15));
                }
                if (config.containsKey(StringDecrypt.decrypt2(new byte[]{}, 133))) {
                    serverIdVal = (String) config.get(StringDecoder.decode(new byte[]{}, 108));
                }
                arr = pendingEvents;
                // Only the first record whose id equals idVal is overwritten, and the loop then
                // stops. For example, with records a and b and idVal b, record b is updated and
                // nothing is appended.
                if (arr != null && arr.length() > 0) {
                    for (i = 0; i < pendingEvents.length(); ++i) {
                        JSONObject jObj = (JSONObject) pendingEvents.get(i);
                        if (jObj.has(StringDecrypt.decrypt2(new byte[]{}, 174)) && TextUtils.equals(jObj.getString(StringDecrypt.decrypt2(new byte[]{}, 165)), idVal)) {
                            createNew = false;
                            jObj.put(StringDecoder.decode(new byte[]{}, 114), idVal);
                            jObj.put(StringDecoder.decode(new byte[]{}, 17), levelVal);
                            jObj.put(StringDecrypt.decrypt2(new byte[]{}, 139), roleNameVal);
                            jObj.put(StringDecrypt.decrypt2(new byte[]{}, 154), serverIdVal);
                            break;
                        }
                    }
                } else if (pendingEvents == null) {
                    pendingEvents = new JSONArray();
                }
                if (createNew) {
                    json = new JSONObject();
                    json.put(StringDecoder.decode(new byte[]{}, 35), idVal);
                    json.put(StringDecoder.decode(new byte[]{}, 93), levelVal);
                    json.put(StringDecoder.decode(new byte[]{}, 45), roleNameVal);
                    json.put(StringDecoder.decode(new byte[]{}, 42), serverIdVal);
                    pendingEvents.put(json);
                }
                // The whole array is serialized and saved on every call, not just the changed
                // record.
                putIfNotEmpty(StringDecoder.decode(new byte[]{}, 125), pendingEvents.toString());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // Runs only once, after the session time is known.
    public static void removeExpiredEvents() {
        // A zero time means network time is not known yet; returning before cleanupDone is set
        // lets a later call try again.
        if (NetworkTimeSync.getInstance().currentDate().getTime() == 0)
            return;
        if (!cleanupDone) {
            // Set before the loop, so a record that fails to parse is still not checked again on a
            // later call.
            cleanupDone = true;
            if (pendingEvents != null && pendingEvents.length() > 0) {
                for (int i = 0; i < pendingEvents.length(); ++i) {
                    try {
                        JSONObject jObj = (JSONObject) pendingEvents.get(i);
                        if (jObj.has(StringDecrypt.decrypt2(new byte[]{}, 176))) {
                            String timeStr = jObj.getString(StringDecrypt.decrypt2(new byte[]{}, 23));
                            // The stored stamp and today's formatted date are each split into
                            // parts that are compared as integers.
                            String[] cacheStamp = timeStr.split(StringDecoder.decode(new byte[]{}, 50));
                            Date today = new Date(NetworkTimeSync.getInstance().currentDate().getTime());
                            String todayStamp = new SimpleDateFormat(StringDecrypt.decrypt2(new byte[]{}, 103)).format(today);
                            String[] todayParts = todayStamp.split(StringDecrypt.decrypt2(new byte[]{}, 155));
                            // A record is kept unless today is strictly later, comparing the three
                            // parts in order. Today 5,3,10 against stored 5,3,9 removes the
                            // record, while stored 5,3,10 keeps it. Fewer than three parts or a
                            // non-numeric part throws, which leaves the record in place.
                            if (!(Integer.parseInt(todayParts[0]) > Integer.parseInt(cacheStamp[0]) || Integer.parseInt(todayParts[0]) == Integer.parseInt(cacheStamp[0]) && Integer.parseInt(todayParts[1]) > Integer.parseInt(cacheStamp[1]) || Integer.parseInt(todayParts[0]) == Integer.parseInt(cacheStamp[0]) && Integer.parseInt(todayParts[1]) == Integer.parseInt(cacheStamp[1]) && Integer.parseInt(todayParts[2]) > Integer.parseInt(cacheStamp[2]))) {
                                continue;
                            }
                            // JSONArray.remove needs API 19
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // Stepping i back makes the loop examine the element that has
                                // shifted into this index; below API 19 nothing is removed.
                                pendingEvents.remove(i);
                                --i;
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds a new map from the three arguments only; the static fields are neither read nor
     * changed.
     */
    public HashMap<String, Object> buildParams(int loginStatus, String playerId, String token) {
        HashMap<String, Object> out = new HashMap();
        out.put(StringDecoder.decode(new byte[]{}, 223), loginStatus);
        out.put(StringDecrypt.decrypt2(new byte[]{}, 228), playerId);
        out.put(StringDecoder.decode(new byte[]{}, 55), token);
        return out;
    }

    /**
     * The two checks are independent: the first stores the user id, and the second passes the
     * whole params map to updateFromConfig for either of two event names.
     */
    public void handleEvent(String evt, Map<String, Object> params) {
        if (TextUtils.equals(StringDecrypt.decrypt2(new byte[]{}, 197), evt)) {
            if (params.containsKey(StringDecoder.decode(new byte[]{}, 47))) {
                userId = (String) params.get(StringDecrypt.decrypt2(new byte[]{}, 188));
                putIfNotEmpty(StringDecoder.decode(new byte[]{}, 178), userId);
            }
        }
        if (TextUtils.equals(StringDecrypt.decrypt2(new byte[]{}, 148), evt) || TextUtils.equals(StringDecrypt.decrypt2(new byte[]{}, 100), evt)) {
            updateFromConfig(params);
        }
    }

    /**
     * Intended to run before report, since report sends only what is in the static fields at that
     * moment.
     */
    public void loadState() {
        userId = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 120), "");
        channel = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 169), "");
        version = PrefsStore.getString(StringDecrypt.decrypt2(new byte[]{}, 37), "");
        sessionId = PrefsStore.getString(StringDecrypt.decrypt2(new byte[]{}, 109), "");
        String infoStr = PrefsStore.getString(StringDecrypt.decrypt2(new byte[]{}, 121), "");
        // pendingEvents is replaced only when the stored string is non-empty and parses; otherwise
        // the array already in memory stays.
        if (infoStr.length() > 0)
            try {
                pendingEvents = new JSONArray(infoStr);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
    }

    /**
     * pageDuration is sent as its decimal string, e.g. 42 becomes "42".
     */
    public void report(int pageDuration) {
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 95), StringDecrypt.decrypt2(new byte[]{}, 21));
        HashMap<String, Object> out = new HashMap();
        out.put(StringDecoder.decode(new byte[]{}, 250), pageDuration + "");
        if (!TextUtils.isEmpty(userId))
            out.put(StringDecrypt.decrypt2(new byte[]{}, 248), userId);
        if (!TextUtils.isEmpty(channel))
            out.put(StringDecrypt.decrypt2(new byte[]{}, 105), channel);
        if (!TextUtils.isEmpty(version))
            out.put(StringDecrypt.decrypt2(new byte[]{}, 192), version);
        if (!TextUtils.isEmpty(sessionId))
            out.put(StringDecoder.decode(new byte[]{}, 194), sessionId);
        if (pendingEvents != null && pendingEvents.length() > 0) {
            // Pruning happens before serialization, so if every record expires the array key is
            // left out of the map.
            removeExpiredEvents();
            if (pendingEvents.length() > 0) {
                out.put(StringDecrypt.decrypt2(new byte[]{}, 79), pendingEvents.toString());
            }
        }
        HashMap<String, Object> dynamicData = ParamCache.getInstance().sessionParams;
        if (dynamicData != null && dynamicData.size() > 0) {
            // putAll runs after the fixed keys, so a session parameter with the same key replaces
            // that value.
            out.putAll(dynamicData);
            Logger.info(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 231) + dynamicData.size());
        }
        ServerEventTracker.getInstance().trackEvent(StringDecoder.decode(new byte[]{}, 227), out);
    }
}
