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
        EventManager2.getInstance();
    }

    @Override
    public void onAttachApplication(Application application, Context context) {
        EventManager2.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityStarted(Activity base) {
        EventManager2.getInstance().activityOnDestroy(base);
    }

    @Override
    public void onActivityResumed(Activity base) {
        EventManager2.getInstance().activityOnResume(base);
    }

    @Override
    public void onAttachContext(Context context) {
        EventManager2.getInstance().init();
    }

    @Override
    public void onActivityCreated(Activity base) {
        EventManager2.getInstance().activityOnCreate(base);

    }

    @Override
    public void onActivityPaused(Activity base) {
        EventManager2.getInstance().activityOnPause(base);
    }

    @Override
    public void onApplicationCreated(Application application) {
        EventManager2.getInstance().applicationOnCreate(application);

    }
}
