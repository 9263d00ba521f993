/*
 * Process-wide holder for the attached Application, the activities the lifecycle callbacks last
 * saw, a boot XmlConfig and a one-shot launch result. attach must run before
 * registerActivityCallbacks, which dereferences the stored application. The callbacks then keep
 * currentActivity and lastActivity current and clear them when that exact activity is destroyed.
 * Result callbacks added before dispatchResult are queued and each called once when it runs;
 * callbacks added afterwards are called at once with the stored code.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.assets.PrefsStore;
import app.links.xml.XmlConfig;

/** Holds the application, the activities in front, the privacy consent and the launch result. */
public class AppSdkManager implements Application.ActivityLifecycleCallbacks {
    public static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";
    public static final String KEY_BUY_CHANNEL = "buy_channel";
    public static final String KEY_BUY_CAMPAIGN = "buy_campaign";

    /**
     * Created eagerly, so sharedInstance never returns null; the fields stay null until attach.
     */
    private static final AppSdkManager INSTANCE = new AppSdkManager();

    private Application application;
    private Activity currentActivity;
    private Activity lastActivity;
    private XmlConfig bootConfig;
    /**
     * Null until dispatchResult runs; a non-null value is what makes addResultCallback answer
     * immediately instead of queuing.
     */
    private Integer launchResult;
    private final List<ResultCallback> resultCallbacks = new ArrayList<>();

    public interface ResultCallback {
        void onResult(int code);
    }

    public static AppSdkManager sharedInstance() {
        return INSTANCE;
    }

    /**
     * Both activity fields are reset, so a re-attach starts with no activity seen.
     */
    public void attach(Application app) {
        application = app;
        currentActivity = null;
        lastActivity = null;
    }

    public void registerActivityCallbacks() {
        application.registerActivityLifecycleCallbacks(this);
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    public boolean isPrivacyAccepted() {
        // False is the default, so a missing key reads as not accepted.
        return PrefsStore.getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public void handleIdentity(String channel, String campaign, int flag) {
        PrefsStore.putString(KEY_BUY_CHANNEL, channel);
        PrefsStore.putString(KEY_BUY_CAMPAIGN, campaign);
    }

    public XmlConfig getBootConfig() {
        return bootConfig;
    }

    public void setBootConfig(XmlConfig config) {
        bootConfig = config;
    }

    public synchronized void addResultCallback(ResultCallback callback) {
        // This lock is shared with the first block of dispatchResult, so a callback is either
        // queued before the result is set and then taken by the copy, or sees the result; it is
        // never lost or called twice.
        if (launchResult != null) {
            callback.onResult(launchResult);
        } else {
            resultCallbacks.add(callback);
        }
    }

    // The launch flow has finished with this code: every waiting callback hears it once.
    public void dispatchResult(int code) {
        List<ResultCallback> callbacks;
        synchronized (this) {
            launchResult = code;
            // The queue is copied and cleared under the lock and the callbacks run outside it, so
            // a callback may call addResultCallback again; it then sees launchResult set and is
            // answered directly. A later dispatchResult replaces the code but finds the queue
            // empty.
            callbacks = new ArrayList<>(resultCallbacks);
            resultCallbacks.clear();
        }
        for (ResultCallback callback : callbacks) {
            callback.onResult(code);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation sets only lastActivity; currentActivity waits for a resume.
        lastActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        lastActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // These are identity checks, so destroying a background activity leaves the resumed one in
        // place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
        if (lastActivity == activity) {
            lastActivity = null;
        }
    }
}
