package app.analytics;

import com.sdk.ads.internal.core.api.AdActivityMarker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class LifecycleServiceImpl implements AdActivityMarker {

    @Override
    public void createInstance() {
        EventManager2.getInstance();
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        EventManager2.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onActivityDestroy(Activity base) {
        EventManager2.getInstance().activityOnDestroy(base);
    }

    @Override
    public void onActivityResume(Activity base) {
        EventManager2.getInstance().activityOnResume(base);
    }

    @Override
    public void init(Context context) {
        EventManager2.getInstance().init();
    }

    @Override
    public void onActivityCreate(Activity base) {
        EventManager2.getInstance().activityOnCreate(base);

    }

    @Override
    public void onActivityPause(Activity base) {
        EventManager2.getInstance().activityOnPause(base);
    }

    @Override
    public void onApplicationCreate(Application application) {
        EventManager2.getInstance().applicationOnCreate(application);

    }
}
