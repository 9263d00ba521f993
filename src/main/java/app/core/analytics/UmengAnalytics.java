/*
 * AnalyticsBase implementation that reports to Umeng. init hands the context to UmengReporter;
 * plain, labelled and valued events go through UmengReporter.reportEvent, page and activity timing
 * through MobclickAgent, and sign-in, level, item and pay calls straight to UMGameAgent.
 * Application and activity hooks with no Umeng counterpart do nothing.
 */
package app.core.analytics;

import app.stats.umeng.UmengReporter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/** The analytics that reports to Umeng: events through UmengReporter, the game's stats through UMGameAgent. */
public class UmengAnalytics extends AnalyticsBase {

    @Override
    public boolean init(Context context) {
        // This is the only place in this class that initialises UmengReporter, which every event
        // method below relies on.
        UmengReporter.init(context);
        return true;
    }

    @Override
    public void applicationAttachBaseContext(Application app) {
    }

    @Override
    public void applicationOnCreate(Application app) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
        // Paired with MobclickAgent.onResume below; Umeng times sessions from the two calls per
        // activity.
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setDebugMode(boolean debug) {
        // The debug flag only switches Umeng's log output.
        UMConfigure.setLogEnabled(debug);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    @Override
    public void profileSignIn(String userId) {
        UMGameAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignIn(String channel, String userId) {
        UMGameAgent.onProfileSignIn(channel, userId);
    }

    @Override
    public void profileSignOff() {
        UMGameAgent.onProfileSignOff();
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> params) {
        // Copied into an Object map for UmengReporter; a null map stays null.
        UmengReporter.reportEvent(eventId, params == null ? null : new HashMap<String, Object>(params));
    }

    @Override
    public void event(Context context, String eventId) {
        UmengReporter.reportEvent(eventId, null);
    }

    @Override
    public void event(Context context, String eventId, String label) {
        // A label becomes a one-entry map under "label".
        HashMap<String, Object> map = new HashMap<>();
        map.put("label", label);
        UmengReporter.reportEvent(eventId, map);
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> attrs, int value) {
        // Null attrs gives an empty map; value goes in under "value", overriding any such key in
        // attrs.
        HashMap<String, Object> map = attrs == null ? new HashMap<String, Object>() : new HashMap<String, Object>(attrs);
        map.put("value", value);
        UmengReporter.reportEvent(eventId, map);
    }

    @Override
    public void onPageStart(String pageName) {
        // Page names pass through unchanged, so a start and its end must use the same string to
        // pair up.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String result) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level, String reason) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void buy(String item, int amount, double cost) {
        UMGameAgent.buy(item, amount, cost);
    }

    @Override
    public void use(String item, int amount, double cost) {
        UMGameAgent.use(item, amount, cost);
    }

    @Override
    public void bonus(String item, int amount, double cost, int reason) {
        UMGameAgent.bonus(item, amount, cost, reason);
    }

    @Override
    public void pay(double amount, double cost, int type) {
        UMGameAgent.pay(amount, cost, type);
    }

    @Override
    public void pay(double amount, String currency, int item, double cost, int type) {
        // The five-argument pay passes amount, currency, item count, cost and type through in the
        // same order.
        UMGameAgent.pay(amount, currency, item, cost, type);
    }

    @Override
    public void bonus(double amount, int type) {
        UMGameAgent.bonus(amount, type);
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }
}
