/*
 * Connects the AdEventReporter callbacks to the shared AnalyticsManager instance. Each callback
 * with a body fetches the instance through getInstance() and passes its arguments on to the
 * matching manager method, so this class keeps no state of its own. onInit only touches
 * getInstance(), while onAttachContext is where the manager's init runs with a Context.
 */
package app.core.analytics;

import com.sdk.ads.internal.core.api.AdEventReporter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.stats.core.api.AnalyticsManager;
import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

/**
 * 功能: AdEventReporter 的服务实现。
 * 通过 AnalyticsManager 门面转发所有生命周期回调和事件上报。
 */
@ServiceImpl
public class AnalyticsServiceImpl implements AdEventReporter {

    // ==================== 1. 初始化准备 ====================

    @Override
    public void onInit() {
        // 触发 AnalyticsManager 单例初始化
        AnalyticsManager.getInstance();
    }

    // ==================== 2. Application 生命周期 ====================

    @Override
    public void onApplicationCreated(Application application) {
        AnalyticsManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onAttachApplication(Application application, Context context) {
        // Both the Application and the separate base Context are handed on together in one call.
        AnalyticsManager.getInstance().applicationAttachBaseContext(application, context);
    }

    // ==================== 3. Activity 生命周期 ====================

    @Override
    public void onActivityCreated(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
    }

    // ==================== 4. 事件上报 ====================

    @Override
    public void reportEvent(Context context, String eventId, HashMap<String, String> params) {
        // Arguments pass through unchanged, including a null params map, so any handling of it is
        // left to the manager.
        AnalyticsManager.getInstance().event(context, eventId, params);
    }

    // ==================== 5. 初始化与崩溃上报 ====================

    @Override
    public void onAttachContext(Context context) {
        // The manager's init with a Context happens here rather than in onInit, so that setup
        // depends on this callback being invoked.
        AnalyticsManager.getInstance().init(context);
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, Object> props) {
        // trackEvent goes to crashUpload, not event, so named events with Object-valued props take
        // the manager's crash-report path.
        AnalyticsManager.getInstance().crashUpload(eventName, props);
    }
}
