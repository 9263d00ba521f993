/*
 * Receives application and Activity callbacks through the AdActivityMarker interface and hands
 * each one to a method of the AnalyticsDispatcher singleton, so all handling lives there. onInit
 * only obtains the instance, which makes it exist before later callbacks arrive. onAttachContext
 * ignores its Context and runs the dispatcher's init.
 */
package app.analytics;

import com.sdk.ads.internal.core.api.AdActivityMarker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class LifecycleServiceImpl implements AdActivityMarker {

    @Override
    public void onInit() {
        AnalyticsDispatcher.getInstance();
    }

    @Override
    public void onAttachApplication(Application application, Context context) {
        // Both the Application and its base Context are passed through unchanged.
        AnalyticsDispatcher.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityStarted(Activity base) {
        AnalyticsDispatcher.getInstance().activityOnDestroy(base);
    }

    @Override
    public void onActivityResumed(Activity base) {
        AnalyticsDispatcher.getInstance().activityOnResume(base);
    }

    @Override
    public void onAttachContext(Context context) {
        AnalyticsDispatcher.getInstance().init();
    }

    @Override
    public void onActivityCreated(Activity base) {
        AnalyticsDispatcher.getInstance().activityOnCreate(base);

    }

    @Override
    public void onActivityPaused(Activity base) {
        AnalyticsDispatcher.getInstance().activityOnPause(base);
    }

    @Override
    public void onApplicationCreated(Application application) {
        AnalyticsDispatcher.getInstance().applicationOnCreate(application);

    }
}
