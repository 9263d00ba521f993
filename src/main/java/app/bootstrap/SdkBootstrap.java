/*
 * Static fan-out of lifecycle events: each entry point forwards first to PayManager (and, on
 * creation, GameSdkManager), then to every service ServiceHolder returns for the matching
 * interface, in that order. attachBaseContext must come first, since it attaches AppSdkManager and
 * loads ServiceHolder before any other method asks it for services.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sdk.ads.internal.core.api.AdActivityLifecycleHandler;
import com.sdk.ads.internal.core.api.AdActivityResultHandler;
import com.sdk.ads.internal.core.api.AdLifecycleCallbacks;

import app.device.PayManager;
import app.launch.GameSdkManager;
import app.services.ServiceHolder;

/**
 * Fans the application's and the game activity's lifecycle out to the SDK's parts.
 */
public final class SdkBootstrap {
    private SdkBootstrap() {
    }

    public static void attachBaseContext(Application application, Context base) {
        // AppSdkManager is attached before the services load, so service hooks called here can
        // already read its application.
        AppSdkManager.sharedInstance().attach(application);
        ServiceHolder.load();
        for (AdLifecycleCallbacks service : ServiceHolder.lifecycleServices()) {
            // Each service gets both attach hooks back to back, first with the application and
            // base, then with the base alone.
            service.onAttachApplication(application, base);
            service.onAttachContext(base);
        }
    }

    public static void onApplicationCreate(Application application) {
        // The pay channel gets its create call before any lifecycle service hears that the
        // application exists.
        PayManager.getPayManager().onApplicationCreate(application);
        for (AdLifecycleCallbacks service : ServiceHolder.lifecycleServices()) {
            service.onApplicationCreated(application);
            service.onInit();
        }
    }

    // The game activity was created.
    public static void onActivityCreated(Activity activity) {
        // The game context is set before pay and services see the activity; each service then gets
        // created and started together, as no separate start event is forwarded here.
        GameSdkManager.getInstance().initContext(activity);
        PayManager.getPayManager().onActivityCreated(activity);
        for (AdLifecycleCallbacks service : ServiceHolder.lifecycleServices()) {
            service.onActivityCreated(activity);
            service.onActivityStarted(activity);
        }
    }

    // The game activity was resumed.
    public static void onActivityResumed(Activity activity) {
        PayManager.getPayManager().onResume(activity);
        for (AdLifecycleCallbacks service : ServiceHolder.lifecycleServices()) {
            service.onActivityResumed(activity);
        }
    }

    // The game activity was paused.
    public static void onActivityPaused(Activity activity) {
        PayManager.getPayManager().onPause(activity);
        for (AdLifecycleCallbacks service : ServiceHolder.lifecycleServices()) {
            service.onActivityPaused(activity);
        }
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results go to PayManager first, then to every AdActivityResultHandler, then to every
        // AdActivityLifecycleHandler; a service implementing both interfaces hears the result
        // twice.
        PayManager.getPayManager().onActivityResult(activity, requestCode, resultCode, data);
        for (AdActivityResultHandler service : ServiceHolder.getAll(AdActivityResultHandler.class)) {
            service.onActivityResult(activity, requestCode, resultCode, data);
        }
        for (AdActivityLifecycleHandler service : ServiceHolder.getAll(AdActivityLifecycleHandler.class)) {
            service.handleActivityResult(activity, requestCode, resultCode, data);
        }
    }

    // A new intent reached the game activity (or, with a null activity, the entry activity).
    public static void handleNewIntent(Activity activity, Intent intent) {
        // Only the intent is passed on; the activity argument is not forwarded to PayManager or
        // the handlers.
        PayManager.getPayManager().onNewIntent(intent);
        for (AdActivityLifecycleHandler service : ServiceHolder.getAll(AdActivityLifecycleHandler.class)) {
            service.handleNewIntent(intent);
        }
    }
}
