/*
 * Forwards app events and attribution results between an analytics channel and the SolarEngine
 * SDK. init registers an error callback and a data listener with LifecycleDispatcher. The error
 * callback pre-initializes SolarEngine and then initializes it with a key read from
 * SdkPreferences. Events from the data listener go through handleEvent, which holds them in
 * pendingEvents until initialization succeeds, then tracks them, and also reports each event name
 * to the service store once. Attribution results are saved into PrefsStore, passed to
 * AppSdkManager.handleIdentity, and signal the static finish listener shared by all instances.
 */
package com.garnoro;

import app.analytics.ChannelAdapter;
import app.analytics.LifecycleDispatcher;
import app.bootstrap.AppSdkManager;
import app.assets.Logger;
import app.assets.PrefsStore;
import app.assets.ConfigKeys;
import app.sdk.prefs.SdkPreferences;
import app.services.ServiceHolder;
import com.sdk.ads.internal.core.callback.OnFinishCallback;
import app.device.report.DataCallback;
import app.device.report.ErrorCallback;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.sztz.security.device.risk.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class hxcool extends ChannelAdapter{
    public static final String UNSET_VALUE = null;
    /**
     * Set to true only inside the initialization callback when the error code is 0; until then
     * handleEvent queues events instead of tracking them.
     */
    public boolean initialized = false;
    /**
     * Static, so one listener is shared by every instance. It fires after attribution is handled,
     * when attribution fails and no cached attribution exists, or at once during initSolarEngine
     * when a stored flag shows attribution was already handled.
     */
    private static OnFinishCallback finishListener;
    /**
     * Holds event names that arrive before initialization. The initialization callback tracks them
     * in arrival order and then clears the list.
     */
    private List<String> pendingEvents = new ArrayList<>();

    // Reports an event to the service store at most once, remembered by a stored flag
    private void reportEventOnce(String event) {
        // Four decoded event names are never reported. They return after a debug log, and no flag
        // is stored for them.
        if (StringDecrypt.decrypt2(new byte[] {}, 0).equals(event) || StringDecoder.decode(new byte[] {}, 220).equals(event) || StringDecrypt.decrypt2(new byte[] {}, 76).equals(event) || StringDecoder.decode(new byte[] {}, 187).equals(event)) {
            Logger.debugTraced(StringDecoder.decode(new byte[] {}, 224), StringDecrypt.decrypt2(new byte[] {}, 198));
            return;
        }
        // The flag key is a decoded prefix followed by the event name, so each distinct name has
        // its own flag. Names that differ only in case get separate flags.
        String key = StringDecoder.decode(new byte[] {}, 133) + event;
        boolean reported = PrefsStore.getBoolean(key, false);
        if (reported) {
            Logger.debugTraced(StringDecoder.decode(new byte[] {}, 49), event + StringDecrypt.decrypt2(new byte[] {}, 50));
            return;
        }
        // When serviceStore is null, nothing is sent and the flag stays unset, so a later call
        // with the same name tries again.
        if (ServiceHolder.serviceStore != null) {
            HashMap<String, String> extMap = new HashMap<>();
            extMap.put(StringDecoder.decode(new byte[] {}, 109), event);
            String safeGuardRequestID = Utils.getSafeGuardRequestId();
            extMap.put(StringDecoder.decode(new byte[] {}, 172), safeGuardRequestID);
            String findDeviceOnlyCode = Utils.getFindDeviceOnlyCode();
            extMap.put(StringDecoder.decode(new byte[] {}, 150), findDeviceOnlyCode);
            String behaviorRepairRequestID = Utils.getBehaviorRepairRequestId();
            extMap.put(StringDecrypt.decrypt2(new byte[] {}, 108), behaviorRepairRequestID);
            String codeWordType = Utils.getCodeWordType();
            extMap.put(StringDecoder.decode(new byte[] {}, 215), codeWordType);

            ServiceHolder.serviceStore.reportEvent(AppSdkManager.sharedInstance().getContext(), StringDecrypt.decrypt2(new byte[] {}, 209), extMap);
            // The flag is written only after reportEvent returns. If reportEvent throws, no flag
            // is stored and the exception reaches the caller.
            PrefsStore.putBoolean(key, true);
        }
    }

    /**
     * Possibly renames the event, then queues or tracks it depending on initialized, and in both
     * cases tries the one-time report.
     */
    private void handleEvent(String event) {

        // One event name, matched case-insensitively, gets special handling. If the int read here
        // is non-zero, the event is dropped before tracking or reporting. Otherwise it is renamed
        // to another decoded name, and 1 is written under a decoded key.
        if (event.equalsIgnoreCase(StringDecrypt.decrypt2(new byte[] {}, 171))) {
            int bomb = PrefsStore.getInt(StringDecoder.decode(new byte[] {}, 168), 0);
            if (bomb != 0) {
                Logger.debugTraced(StringDecoder.decode(new byte[] {}, 7), StringDecrypt.decrypt2(new byte[] {}, 207));
                return;
            }
            event = StringDecrypt.decrypt2(new byte[] {}, 97);
            PrefsStore.putInt(StringDecoder.decode(new byte[] {}, 13), 1);
        }

        // Events queued here are reported at once by the call below but tracked only later. The
        // drain in the initialization callback therefore calls trackEventFor directly and does not
        // report them a second time.
        if (!initialized) {
            if (pendingEvents != null) pendingEvents.add(event);
        } else {
            trackSolarEvent(event);
        }
        reportEventOnce(event);
    }

    private void handleAttribution(JSONObject jsonObject) {
        String TAG = StringDecoder.decode(new byte[] {}, 240);
        try {
            Logger.debugTraced(TAG, StringDecrypt.decrypt2(new byte[] {}, 1) + jsonObject.toString());
            if (jsonObject == null) return;
            // optString returns an empty string for missing keys. Absent fields therefore never
            // pass isValidNumber and are not stored.
            String campaign      = jsonObject.optString(StringDecoder.decode(new byte[] {}, 136));
            String campaignName = jsonObject.optString(StringDecoder.decode(new byte[] {}, 107));
            String adName       = jsonObject.optString(StringDecrypt.decrypt2(new byte[] {}, 148));
            String accountId     = jsonObject.optString(StringDecoder.decode(new byte[] {}, 211));
            String channel       = jsonObject.optString(StringDecoder.decode(new byte[] {}, 90));
            // A channel equal to one decoded value is replaced by another before it is passed to
            // handleIdentity.
            if(TextUtils.equals(StringDecrypt.decrypt2(new byte[] {}, 214), channel)) {
                channel = StringDecoder.decode(new byte[] {}, 241);
            }

            // Each ID is stored only if it passes isValidNumber. The campaign ID comes from the
            // campaignName field, while the campaign field goes to handleIdentity.
            if(isValidNumber(adName)){
                PrefsStore.putString(ConfigKeys.AD_ID, adName);
            }
            if(isValidNumber(accountId)) {
                PrefsStore.putString(ConfigKeys.ACCOUNT_ID, accountId);
            }
            if(isValidNumber(campaignName)){
                PrefsStore.putString(ConfigKeys.CAMPAIGN_ID, campaignName);
            }

            // Runs only once the JSON has been read without throwing. The boolean flag written at
            // the end of the try block comes after the finish listener, so an exception thrown
            // earlier leaves that flag unset.
            PrefsStore.putInt(StringDecrypt.decrypt2(new byte[] {}, 45), 1);
            Logger.debugTraced(StringDecoder.decode(new byte[] {}, 106), StringDecrypt.decrypt2(new byte[] {}, 239));

            AppSdkManager.sharedInstance().handleIdentity(channel, campaign, 0);
            if(finishListener != null){
                finishListener.onFinish();
                Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 168), StringDecoder.decode(new byte[] {}, 67));
            }

            PrefsStore.putBoolean(StringDecoder.decode(new byte[] {}, 75), true);

        }catch (Throwable e) {
            // Every Throwable is caught here and only logged, so the attribution callbacks never
            // see a failure.
            e.printStackTrace();
            Logger.debug(StringDecoder.decode(new byte[] {}, 207), StringDecoder.decode(new byte[] {}, 180) + e);
        }
    }

    private void trackSolarEvent(String eventName) {
        String TAG = StringDecrypt.decrypt2(new byte[] {}, 61);
        try {
            Logger.debugTraced(TAG, StringDecoder.decode(new byte[] {}, 49) + eventName);

            // Three cases: a case-insensitive match on one decoded name sends a register event, a
            // second name sends a purchase event, and any other name becomes a custom event with
            // no properties.
            if (eventName.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, 58))) {
                SERegisterEventModel model = new SERegisterEventModel(
                        StringDecoder.decode(new byte[] {}, 249),
                        StringDecrypt.decrypt2(new byte[] {}, 236),
                        null);
                SolarEngineManager.getInstance().trackAppRegister(model);
            } else if (eventName.equalsIgnoreCase(StringDecrypt.decrypt2(new byte[] {}, 8))) {
                // The purchase is sent with fixed values: amount 1.0, both int fields 1, and empty
                // strings for the remaining text fields.
                SEPurchaseEventModel model = new SEPurchaseEventModel(
                        "",
                        1.0,
                        StringDecrypt.decrypt2(new byte[] {}, 208),
                        "",
                        "",
                        "",
                        1,
                        1,
                        "",
                        null);
                SolarEngineManager.getInstance().trackPurchase(model);
            } else {
                SECustomEventModel model = new SECustomEventModel(
                        eventName, null, null);
                SolarEngineManager.getInstance().track(model);
            }
        } catch (Throwable e) {
            // Failures are swallowed, and the event is not queued again.
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null or empty input, since TextUtils.isEmpty covers both. If the string
     * starts with a decoded prefix, everything after the first character must match one decoded
     * pattern; otherwise the whole string must match another. String.matches requires a full
     * match.
     */
    private boolean isValidNumber(String str) {
        if(!TextUtils.isEmpty(str)) {
            if(str.startsWith(StringDecrypt.decrypt2(new byte[] {}, 71))) {
                if(str.substring(1, str.length()).matches(StringDecoder.decode(new byte[] {}, 238))) {
                    return true;
                }
            } else {
                if (str.matches(StringDecrypt.decrypt2(new byte[] {}, 14))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initSolarEngine(Context context, String appKey) {

        String channel = Utils.getChannel();
        SolarEngineManager.getInstance().setChannel(channel);
        Logger.debugTraced(StringDecoder.decode(new byte[] {}, 242), StringDecrypt.decrypt2(new byte[] {}, 185) + channel);

        // Debug mode is on only when getDebugMode returns exactly 1.
        boolean isDebug = Utils.getDebugMode() == 1;
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 122), StringDecoder.decode(new byte[] {}, 150) + isDebug);

        SolarEngineConfig config = new SolarEngineConfig.Builder()
                .logEnabled()
                .enable2GReporting(true)
                .isDebugModel(isDebug)
                .build();

        // The attribution listener is attached only when the stored flag is false. Otherwise the
        // finish listener fires right away, before initialize is called.
        if(!PrefsStore.getBoolean(StringDecoder.decode(new byte[] {}, 195), false)) {
            config.setOnAttributionListener(new OnAttributionListener() {
                @Override
                public void onAttributionFail(int i) {
                    Logger.debugTraced(StringDecoder.decode(new byte[] {}, 173), StringDecrypt.decrypt2(new byte[] {}, 169) + i);

                    // On failure, the SDK's stored attribution is used if present. Only when it is
                    // null does the finish listener fire directly.
                    JSONObject json = SolarEngineManager.getInstance().getAttribution();
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 68), StringDecrypt.decrypt2(new byte[] {}, 169) + json);
                    if (json != null) {
                        handleAttribution(json);
                    } else if(getFinishListener() != null) {
                        getFinishListener().onFinish();
                    }
                }

                @Override
                public void onAttributionSuccess(JSONObject jsonObject) {
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 116), StringDecrypt.decrypt2(new byte[] {}, 157) + jsonObject);
                    handleAttribution(jsonObject);
                }
            });
        }else{
            if(finishListener != null) {
                finishListener.onFinish();
            }
        }

        SolarEngineManager.getInstance().initialize(context, appKey, config, new OnInitializationCallback(){
            @Override
            public void onInitializationCompleted(int errorCode) {

                // Error code 0 means success. Any other code is only logged, and initialized stays
                // false, so later events keep queuing in pendingEvents.
                if(errorCode == 0){
                    // A decoded event name is reported once through the one-time flag in
                    // reportEventOnce before the queue is drained.
                    reportEventOnceFor(hxcool.this, StringDecoder.decode(new byte[] {}, 155));
                    initialized = true;
                    String distinctId = SolarEngineManager.getInstance().getDistinctId();
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 3),
                            StringDecrypt.decrypt2(new byte[] {}, 246) + errorCode + StringDecoder.decode(new byte[] {}, 169) + distinctId);

                    if(getPendingEvents(hxcool.this)!=null &&getPendingEvents(hxcool.this).size()>0){
                        for(String event: (List<String>) getPendingEvents(hxcool.this)) {
                            trackEventFor(hxcool.this, event);
                        }
                        // The list is cleared only after the loop, so every queued event is
                        // tracked first.
                        getPendingEvents(hxcool.this).clear();

                    }

                }else{
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 158), StringDecrypt.decrypt2(new byte[] {}, 238) + errorCode);
                }
            }
        });
    }
    /**
     * Returns a raw List backed by the instance field, so callers can change the live queue.
     */
    public static List getPendingEvents(hxcool adapter) {
        return adapter.pendingEvents;
    }
    public static OnFinishCallback getFinishListener() {
        return finishListener;
    }
    public static void setFinishListener(OnFinishCallback v) {
        finishListener = v;
    }
    /**
     * Static wrappers below take the adapter explicitly and call its private methods. The
     * anonymous callbacks use them with hxcool.this.
     */
    public static void initFor(hxcool adapter, Context context, String appKey) {
        adapter.initSolarEngine(context, appKey);
    }
    public static void handleAttributionFor(hxcool adapter, JSONObject json) {
        adapter.handleAttribution(json);
    }
    public static void reportEventOnceFor(hxcool adapter, String str) {
        adapter.reportEventOnce(str);
    }
    public static void trackEventFor(hxcool adapter, String str) {
        adapter.trackSolarEvent(str);
    }

    public static void handleEventFor(hxcool adapter, String str) {
        adapter.handleEvent(str);
    }



    /**
     * Only registers callbacks and always returns true. SolarEngine is started later, when the
     * dispatcher calls the error callback.
     */
    @Override
    public boolean init(Context context) {
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 56), StringDecoder.decode(new byte[] {}, 136));

        // Configures Utils with two decoded values before any Utils getters are used by the
        // callbacks.
        Utils.configure(StringDecrypt.decrypt2(new byte[] {}, 172),StringDecrypt.decrypt2(new byte[] {}, 159));

        LifecycleDispatcher.getInstance().registerAdapter(new ErrorCallback() {
            @Override
            public void onError(String str) {
                Logger.debugTraced(StringDecoder.decode(new byte[] {}, 11), StringDecrypt.decrypt2(new byte[] {}, 84) + str);
                // Initialization runs only when the reported string is null, empty, or equal to
                // one decoded value. Any other string is just logged.
                if(TextUtils.isEmpty(str) ||TextUtils.equals(StringDecrypt.decrypt2(new byte[] {}, 41), str)){
                    String record = SdkPreferences.obtain().getString(StringDecoder.decode(new byte[] {}, 57));
                    // The stored record is used both for preInit and as the appKey passed to
                    // initFor, and preInit is called first.
                    SolarEngineManager.getInstance().preInit(context, record);
                    Logger.debugTraced(StringDecoder.decode(new byte[] {}, 168), StringDecrypt.decrypt2(new byte[] {}, 105) + record);
                    initFor(hxcool.this, context, record);
                }
            }
        });
        LifecycleDispatcher.getInstance().addListener(
            StringDecrypt.decrypt2(new byte[] {}, 23),
            new DataCallback() {
                @Override
                public void onCallBack(String event, String eventData) {
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[] {}, 203), StringDecrypt.decrypt2(new byte[] {}, 147) + event + StringDecoder.decode(new byte[] {}, 159) + eventData);
                    // Only one decoded event type is handled. Its eventData becomes the event name
                    // given to handleEvent.
                    if(event.equals(StringDecoder.decode(new byte[] {}, 139))){
                        handleEventFor(hxcool.this, eventData);
                    }
                }
            }
        );
        return true;
    }

    /**
     * These ChannelAdapter payment, event and lifecycle overrides do nothing. Tracking here goes
     * only through the dispatcher listener registered in init.
     */
    @Override
    public void pay(double price, String productId, int count, double amount, int type) {

    }

    @Override
    public void pay(double price, double amount, int type) {

    }

    @Override
    public void event(Context context, String s, HashMap<String, String> hashMap) {

    }

    @Override
    public void event(Context context, String s, String s1) {

    }

    @Override
    public void event(Context context, String s) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {

    }

}
