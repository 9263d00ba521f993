/*
 * AnalyticsBase implementation that forwards everything to ServerEventTracker's singleton. The
 * tracker is set up in applicationOnCreate and then follows activity resume, pause and destroy.
 * Game, level, item and pay calls become named events whose parameter maps track builds from
 * alternating key and value arguments. User id, common parameters, real-time and crash uploads use
 * the tracker's dedicated methods, and hooks with nothing to do return without action.
 */
package app.core.analytics;

import app.sdk.core.analytics.manager.ServerEventTracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** The analytics that reports to the own server, through ServerEventTracker's event store. */
public class ServerAnalytics extends AnalyticsBase {

    /**
     * Pairs each even-indexed key with the next value: track("buy", "item", "gem", "amount", 2)
     * gives {item=gem, amount=2}. An odd trailing argument is dropped by the i + 1 bound, and a
     * non-String key throws ClassCastException.
     */
    private static void track(String eventName, Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        ServerEventTracker.getInstance().trackEvent(eventName, map);
    }

    @Override
    public boolean init(Context context) {
        // Returns true without touching the tracker; its setup waits for applicationOnCreate.
        return true;
    }

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    // The store needs the app's preferences, which are ready once the application is created.
    @Override
    public void applicationOnCreate(Application app) {
        ServerEventTracker.getInstance().init(app);
        ServerEventTracker.getInstance().onAppStart(app);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
        ServerEventTracker.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ServerEventTracker.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destroying any activity stops the tracker's heartbeat.
        ServerEventTracker.getInstance().stopHeartbeat();
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    @Override
    public void profileSignIn(String userId) {
        ServerEventTracker.getInstance().saveUserId(userId);
    }

    @Override
    public void profileSignIn(String channel, String userId) {
        ServerEventTracker.getInstance().saveUserId(userId);
    }

    @Override
    public void profileSignOff() {
        // Sign-off saves an empty id rather than removing the stored one.
        ServerEventTracker.getInstance().saveUserId("");
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> params) {
        // The string map is copied into an Object map for the tracker; a null map is passed on as
        // null.
        ServerEventTracker.getInstance().trackEvent(eventId, params == null ? null : new HashMap<String, Object>(params));
    }

    @Override
    public void event(Context context, String eventId) {
        ServerEventTracker.getInstance().trackEvent(eventId, null);
    }

    @Override
    public void event(Context context, String eventId, String label) {
        track(eventId, "label", label);
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> attrs, int value) {
        // Null attrs becomes an empty map, and value is added under "value", replacing any "value"
        // key in attrs.
        HashMap<String, Object> map = attrs == null ? new HashMap<String, Object>() : new HashMap<String, Object>(attrs);
        map.put("value", value);
        ServerEventTracker.getInstance().trackEvent(eventId, map);
    }

    @Override
    public void onPageStart(String pageName) {
        // The tracker marks the page start before the page_start event is tracked.
        ServerEventTracker.getInstance().markPageStart();
        track("page_start", "page", pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        track("page_end", "page", pageName);
    }

    @Override
    public void trackCommonParameter(Map<String, Object> params) {
        ServerEventTracker.getInstance().updateRemoteConfig(params);
    }

    @Override
    public void realTimeUpload(String tag, HashMap<String, Object> value) {
        // Real-time uploads go through reportJsonEvent, while crash uploads below go through
        // recordEvent.
        ServerEventTracker.getInstance().reportJsonEvent(tag, value);
    }

    @Override
    public void crashUpload(String tag, HashMap<String, Object> value) {
        ServerEventTracker.getInstance().recordEvent(tag, value);
    }

    @Override
    public void startLevel(String level) {
        track("level_start", "level", level);
    }

    @Override
    public void finishLevel(String level, String result) {
        track("level_finish", "level", level, "result", result);
    }

    @Override
    public void failLevel(String level, String reason) {
        track("level_fail", "level", level, "reason", reason);
    }

    @Override
    public void buy(String item, int amount, double cost) {
        track("buy", "item", item, "amount", amount, "cost", cost);
    }

    @Override
    public void use(String item, int amount, double cost) {
        track("use", "item", item, "amount", amount, "cost", cost);
    }

    @Override
    public void bonus(String item, int amount, double cost, int reason) {
        track("bonus", "item", item, "amount", amount, "cost", cost, "reason", reason);
    }

    @Override
    public void pay(double amount, double cost, int type) {
        // This form stores cost under "coin" and type under "source"; the longer form below puts
        // currency under "item" and the int item under "number".
        track("pay", "amount", amount, "coin", cost, "source", type);
    }

    @Override
    public void pay(double amount, String currency, int item, double cost, int type) {
        track("pay", "amount", amount, "item", currency, "number", item, "price", cost, "source", type);
    }

    @Override
    public void bonus(double amount, int type) {
        // Shares the "bonus" event name with the item bonus above, told apart only by its keys
        // coin and reason.
        track("bonus", "coin", amount, "reason", type);
    }

    @Override
    public void setPlayerLevel(int level) {
        track("player_level", "level", level);
    }
}
