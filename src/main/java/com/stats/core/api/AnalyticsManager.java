package com.stats.core.api;

import app.analytics.AnalyticsDispatcher;
import app.bootstrap.AppSdkManager;
import app.core.analytics.AnalyticsBase;
import app.core.analytics.ServerAnalytics;
import app.core.analytics.UmengAnalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fans the SDK's analytics calls out to every analytics: Umeng and the own server. The game's TJ
 * calls also go to AnalyticsDispatcher, which hands them to its channel adapters.
 */
public class AnalyticsManager {
    /**
     * This is created lazily in getInstance under the class lock, so two threads calling it first
     * still get one instance.
     */
    private static AnalyticsManager instance;
    private final List<AnalyticsBase> analytics = new ArrayList<>();

    /**
     * The order here is the order in which every call reaches the analytics: Umeng first, then the
     * own server.
     */
    private AnalyticsManager() {
        analytics.add(new UmengAnalytics());
        analytics.add(new ServerAnalytics());
    }

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void init(Context context) {
        for (AnalyticsBase base : analytics) {
            base.init(context);
        }
    }

    /**
     * The context argument is not passed on; each analytics gets only the application.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
        for (AnalyticsBase base : analytics) {
            base.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsBase base : analytics) {
            base.applicationOnCreate(application);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsBase base : analytics) {
            base.onCreate(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsBase base : analytics) {
            base.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsBase base : analytics) {
            base.onPause(activity);
        }
    }

    public void event(Context context, String eventId) {
        for (AnalyticsBase base : analytics) {
            base.event(context, eventId);
        }
    }

    public void event(Context context, String eventId, String label) {
        for (AnalyticsBase base : analytics) {
            base.event(context, eventId, label);
        }
    }

    public void event(Context context, String eventId, HashMap<String, String> params) {
        for (AnalyticsBase base : analytics) {
            base.event(context, eventId, params);
        }
    }

    public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {
        for (AnalyticsBase base : analytics) {
            base.eventValue(context, eventId, params, value);
        }
    }

    public void crashUpload(String tag, HashMap<String, Object> value) {
        for (AnalyticsBase base : analytics) {
            base.crashUpload(tag, value);
        }
    }

    public void realTimeUpload(String tag, HashMap<String, Object> value) {
        for (AnalyticsBase base : analytics) {
            base.realTimeUpload(tag, value);
        }
    }

    public void pay(double amount, double coin, int source) {
        for (AnalyticsBase base : analytics) {
            base.pay(amount, coin, source);
        }
    }

    public void pay(double amount, String item, int number, double price, int source) {
        for (AnalyticsBase base : analytics) {
            base.pay(amount, item, number, price, source);
        }
    }

    public void buy(String item, int number, double price) {
        for (AnalyticsBase base : analytics) {
            base.buy(item, number, price);
        }
    }

    public void use(String item, int number, double price) {
        for (AnalyticsBase base : analytics) {
            base.use(item, number, price);
        }
    }

    public void bonus(double coin, int reason) {
        for (AnalyticsBase base : analytics) {
            base.bonus(coin, reason);
        }
    }

    public void bonus(String item, int number, double price, int reason) {
        for (AnalyticsBase base : analytics) {
            base.bonus(item, number, price, reason);
        }
    }

    public void startLevel(String level) {
        for (AnalyticsBase base : analytics) {
            base.startLevel(level);
        }
    }

    public void finishLevel(String level, String result) {
        for (AnalyticsBase base : analytics) {
            base.finishLevel(level, result);
        }
    }

    public void failLevel(String level, String reason) {
        for (AnalyticsBase base : analytics) {
            base.failLevel(level, reason);
        }
    }

    public void onPageStart(String pageName) {
        for (AnalyticsBase base : analytics) {
            base.onPageStart(pageName);
        }
    }

    public void onPageEnd(String pageName) {
        for (AnalyticsBase base : analytics) {
            base.onPageEnd(pageName);
        }
    }

    public void profileSignIn(String userId, String channel) {
        for (AnalyticsBase base : analytics) {
            // With no channel, the one-argument sign-in is used. Otherwise the channel goes first
            // and the user id second, the reverse of this method's order.
            if (channel == null || channel.isEmpty()) {
                base.profileSignIn(userId);
            } else {
                base.profileSignIn(channel, userId);
            }
        }
    }

    public void profileSignOff() {
        for (AnalyticsBase base : analytics) {
            base.profileSignOff();
        }
    }

    public void setAccountId(String accountId) {
        for (AnalyticsBase base : analytics) {
            base.setAccountId(accountId);
        }
    }

    public void trackCustomParameter(String key) {
        for (AnalyticsBase base : analytics) {
            base.trackCustomParameter(key);
        }
    }

    public void trackCommonParameter(Map<String, Object> params) {
        for (AnalyticsBase base : analytics) {
            base.trackCommonParameter(params);
        }
    }

    // ================== The game's calls (GameApi) ==============

    private static Context context() {
        return AppSdkManager.sharedInstance().getContext();
    }

    /**
     * Each TJ call goes to the dispatcher first, then to every analytics here.
     */
    public void TJCustomEvent(String eventId) {
        // The dispatcher gets an empty parameter map for an id-only event.
        AnalyticsDispatcher.getInstance().event(eventId, new HashMap<String, String>());
        event(context(), eventId);
    }

    public void TJCustomEvent(String eventId, String label) {
        AnalyticsDispatcher.getInstance().event(eventId, label);
        event(context(), eventId, label);
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> params) {
        AnalyticsDispatcher.getInstance().event(eventId, params);
        event(context(), eventId, params);
    }

    public void TJEventValue(String eventId, HashMap<String, String> params, int value) {
        // The dispatcher gets the event without its value; only the analytics here receive the
        // value.
        AnalyticsDispatcher.getInstance().event(eventId, params);
        eventValue(context(), eventId, params, value);
    }

    public void TJPay(double amount, double coin, int source) {
        AnalyticsDispatcher.getInstance().pay(amount, coin, source);
        pay(amount, coin, source);
    }

    public void TJPayAndBuy(double amount, String item, int number, double price, int source) {
        AnalyticsDispatcher.getInstance().pay(amount, item, number, price, source);
        pay(amount, item, number, price, source);
    }

    // The game's common parameters, a JSON object, go with every event of the own server.
    public void setCommonParameter(String json) {
        // Each key keeps its JSON value type: a nested object stays a JSONObject, an array a
        // JSONArray, and JSON null becomes JSONObject.NULL.
        HashMap<String, Object> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, object.get(key));
            }
        } catch (Exception e) {
            // Invalid or null JSON is only logged. Nothing is set, and a half-read object is never
            // passed on.
            e.printStackTrace();
            return;
        }
        trackCommonParameter(params);
    }

    /**
     * This reaches every analytics as a real-time upload tagged "kafka", with the keys "source"
     * and "message".
     */
    public void kafkaReport(int source, String message) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("message", message);
        realTimeUpload("kafka", params);
    }

    /**
     * This reaches every analytics as a real-time upload tagged "user_data", with the key
     * "openid".
     */
    public void reportUserData(String openId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid", openId);
        realTimeUpload("user_data", params);
    }
}
