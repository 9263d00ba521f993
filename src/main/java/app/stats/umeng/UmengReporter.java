/*
 * Sends analytics events to the Umeng SDK and registers a crash-reporting client. `init` must run
 * first: it records the start time, configures Umeng from stored preferences and the channel, and
 * then installs the crash callback. Event calls go through `buildEventMap` and `buildDeviceInfo`,
 * which supply the version, attribution and timing fields; `reportEvent` then adds the base fields
 * again and hands the result to `MobclickAgent`. `reportMessage` goes to
 * `ServiceHolder.serviceStore` instead of Umeng.
 */
package app.stats.umeng;

import app.bootstrap.AppSdkManager;
import app.assets.Logger;
import app.sdk.prefs.SdkPreferences;
import app.services.ServiceHolder;
import app.bootstrap.StatsReporter;
import app.crashreport.CrashClientImpl;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sztz.Utils;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class UmengReporter {

    public static final String logTag = StringDecoder.decode(new byte[]{}, 80);
    /**
     * Holds the time `init` ran, in epoch milliseconds. It stays 0 until then, and `buildEventMap`
     * measures its since-init value from it.
     */
    private static long startTime = 0L;
    /**
     * Replaced by `onPageEvent` when the event id equals one particular constant.
     */
    private static String sessionId = "";
    /**
     * Makes `init` run its body once per process.
     */
    private static boolean initialized = false;

    /**
     * Logs the message, then forwards it as a two-entry event: the message plus a fixed value. If
     * `serviceStore` is null, only the log happens.
     */
    public static void reportMessage(String str) {
        Log.d(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 48) + str);
        if (ServiceHolder.serviceStore == null) return;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecrypt.decrypt2(new byte[]{}, 163), str);
        hashMap.put(StringDecoder.decode(new byte[]{}, 131), StringDecrypt.decrypt2(new byte[]{}, 183));
        ServiceHolder.serviceStore.trackEvent(StringDecrypt.decrypt2(new byte[]{}, 213), hashMap);
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before any SDK call, so a throw further down still blocks a second
        // attempt.
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        // The app key and push secret come from `SdkPreferences`. If they are empty, the empty
        // values still reach `UMConfigure.init`.
        String appKey = SdkPreferences.obtain().getString(StringDecrypt.decrypt2(new byte[]{}, 111));
        String pushSecret = SdkPreferences.obtain().getString(StringDecrypt.decrypt2(new byte[]{}, 232));
        String channel = Utils.getChannel();
        Logger.info(StringDecoder.decode(new byte[]{}, 186), StringDecrypt.decrypt2(new byte[]{}, 22) + channel);
        UMConfigure.init(context, appKey, channel, 1, pushSecret);
        boolean debugMode = false;
        // Debug logging is enabled only when the flag equals exactly 1; any other value leaves it
        // off.
        if (Utils.getDebugMode() == 1) {
            debugMode = true;
        }
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 106), StringDecrypt.decrypt2(new byte[]{}, 30) + debugMode);
        UMConfigure.setLogEnabled(debugMode);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // Runs last, after Umeng is configured. Its own failures are caught inside it, so they
        // never escape `init`.
        UmengReporter.initCrashSdk();
    }

    /**
     * Puts the base fields in first and copies the caller's entries over them, so a caller key
     * that matches a base key wins. A null `params` gives just the base fields.
     */
    public static HashMap<String, Object> buildEventParams(Map<String, Object> params) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecrypt.decrypt2(new byte[]{}, 119), Utils.getVersionName());
        if (!TextUtils.isEmpty(Utils.getBuyChannel())) {
            hashMap.put(StringDecoder.decode(new byte[]{}, 213), Utils.getBuyChannel());
        }
        if (!TextUtils.isEmpty(Utils.getBuyCampaign())) {
            hashMap.put(StringDecoder.decode(new byte[]{}, 73), Utils.getBuyCampaign());
        }
        hashMap.put(StringDecrypt.decrypt2(new byte[]{}, 20), Utils.getDaysSinceFirstRun());
        if (params != null) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                hashMap.put(key, params.get(key));
            }
        }
        return hashMap;
    }

    private static void initCrashSdk() {
        try {
            CrashClientImpl crashClient = new CrashClientImpl();
            // the crash callback is registered through reflection
            Class crashSdkClass = Class.forName(StringDecrypt.decrypt2(new byte[]{}, 225));
            Class[] parameterTypes = new Class[]{ICrashClient.class};
            crashSdkClass.getMethod(StringDecrypt.decrypt2(new byte[]{}, 204), parameterTypes).invoke(null, new Object[]{crashClient});
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 227));
            return;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 27), StringDecrypt.decrypt2(new byte[]{}, 4) + throwable);
        }
    }

    public static void onPageEvent(String eventId) {
        if (StringDecrypt.decrypt2(new byte[]{}, 68).equals(eventId)) {
            sessionId = Utils.newSessionId();
        }
        UmengReporter.reportEvent(eventId, UmengReporter.buildEventMap(eventId, 0));
    }

    public static void sendTimedEvent(String eventId, int seconds) {
        UmengReporter.reportEvent(eventId, UmengReporter.buildEventMap(eventId, seconds));
    }

    /**
     * Keeps each character that, taken alone as a one-character string, matches the pattern, and
     * keeps the original order. Any throw, including a null input failing at `toCharArray`,
     * returns the input unchanged.
     */
    public static String filterMatchingChars(String input) {
        try {
            int index = 0;
            Pattern pattern = Pattern.compile(StringDecrypt.decrypt2(new byte[]{}, 19));
            char[] chars = input.toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            int length = chars.length;
            while (index < length) {
                char c = chars[index];
                if (pattern.matcher(String.valueOf(c)).matches()) {
                    stringBuilder.append(c);
                }
                ++index;
            }
            return stringBuilder.toString();
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.d(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 0) + throwable);
            return input;
        }
    }

    /**
     * Starts from the device fields and adds the milliseconds since `init`, with negative values
     * clamped to 0. It then adds a duration in seconds, taken from `seconds`, or, when `seconds`
     * is 0, from `StatsReporter`'s start time.
     */
    private static HashMap<String, Object> buildEventMap(String eventId, int seconds) {
        HashMap<String, Object> eventMap = UmengReporter.buildDeviceInfo(null);
        int elapsed = (int)(System.currentTimeMillis() - startTime);
        int sinceInit = elapsed;
        if (elapsed < 0) {
            sinceInit = 0;
        }
        eventMap.put(StringDecrypt.decrypt2(new byte[]{}, 211), sinceInit);
        elapsed = seconds;
        if (seconds == 0) {
            // The cast comes before the division. For example, 95,000 ms gives 95 and 12,000 ms
            // gives 12.
            elapsed = (int)(System.currentTimeMillis() - StatsReporter.getStartTime()) / 1000;
        }
        // durations above 40 seconds are reported as 40
        if (elapsed > 40) {
            // In the 95-second case, the numeric and string fields are written under their own
            // keys, here as 40 and "40", plus a third marker entry. The early return skips the
            // keys used for durations of 40 or less.
            eventMap.put(StringDecoder.decode(new byte[]{}, 45), 40);
            eventMap.put(StringDecrypt.decrypt2(new byte[]{}, 202), 40 + "");
            eventMap.put(StringDecoder.decode(new byte[]{}, 22), StringDecrypt.decrypt2(new byte[]{}, 187));
            return eventMap;
        }
        // In the 12-second case, the value 12 and the string "12" are stored under the keys for
        // durations of 40 or less.
        eventMap.put(StringDecrypt.decrypt2(new byte[]{}, 115), elapsed);
        eventMap.put(StringDecrypt.decrypt2(new byte[]{}, 168), elapsed + "");
        return eventMap;
    }

    /**
     * Uses the same merge order as `buildEventParams` (base fields first, then the caller's
     * entries), but with its own keys and with string values.
     */
    public static HashMap<String, Object> buildDeviceInfo(Map<String, String> params) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecrypt.decrypt2(new byte[]{}, 164), Utils.getVersionName());
        if (!TextUtils.isEmpty(Utils.getBuyChannel())) {
            hashMap.put(StringDecrypt.decrypt2(new byte[]{}, 112), Utils.getBuyChannel());
        }
        if (!TextUtils.isEmpty(Utils.getBuyCampaign())) {
            hashMap.put(StringDecoder.decode(new byte[]{}, 205), Utils.getBuyCampaign());
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, 60), Utils.getDaysSinceFirstRun());
        if (params != null) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                hashMap.put(key, params.get(key));
            }
        }
        return hashMap;
    }

    public static void reportEvent(String eventId, Map<String, Object> map) {
        Log.i(StringDecrypt.decrypt2(new byte[]{}, 29), StringDecrypt.decrypt2(new byte[]{}, 47) + eventId + StringDecrypt.decrypt2(new byte[]{}, 212) + map);
        Context context = AppSdkManager.sharedInstance().getContext();
        // With no SDK context, the event is dropped silently after the log line.
        if (context == null) return;
        if (map != null) {
            // A non-null map passes through `buildEventParams`, so the base fields are added again
            // on top of whatever the map already holds. A null map sends the bare event id.
            MobclickAgent.onEventObject(context, eventId, UmengReporter.buildEventParams(map));
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }

    public static void reportEventWithParams(String eventId, Map<String, Object> map) {
        HashMap<String, Object> hashMap = UmengReporter.buildEventMap(eventId, 0);
        if (map != null) {
            // The caller's entries go in after the timing and device fields, so they override any
            // entry with the same key.
            hashMap.putAll(map);
        }
        UmengReporter.reportEvent(eventId, hashMap);
    }
}
