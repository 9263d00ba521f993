package app.sdk.service;

import com.sdk.ads.internal.core.api.AdLifecycleHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torletor.manager.SocialManager;
import com.razerdp.annotations.modules.ServiceImpl;

/**
 * SDK 生命周期服务实现类
 * 
 * 将生命周期事件转发给 SocialManager
 */
@ServiceImpl
public class SocialServiceImpl implements AdLifecycleHandler {

    /**
     * 初始化时获取 SocialManager 实例
     */
    @Override
    public void onInit() {
        // 获取社交 SDK 管理器实例
        SocialManager.getInstance();
    }

    /**
     * 转发 Activity 启动事件
     * 
     * @param activity 当前 Activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Only create, start, resume and pause are forwarded here; no stop or destroy event
        // reaches SocialManager.
        SocialManager.getInstance().activityOnStart(activity);
    }

    /**
     * 初始化社交 SDK 管理器
     * 
     * @param context 上下文（未使用）
     */
    @Override
    public void onAttachContext(Context context) {
        // 初始化社交 SDK 管理器
        SocialManager.getInstance().init();
    }

    /**
     * 转发 Activity 创建事件
     * 
     * @param activity 当前 Activity
     */
    @Override
    public void onActivityCreated(Activity activity) {
        // 通知社交 SDK Activity 已创建
        SocialManager.getInstance().activityOnCreate(activity);
    }

    /**
     * 转发 Activity 恢复事件
     */
    @Override
    public void onActivityResumed(Activity activity) {
        SocialManager.getInstance().activityOnResume(activity);
    }

    /**
     * These two callbacks do nothing; SocialManager.init() runs from onAttachContext instead.
     */
    @Override
    public void onAttachApplication(Application application, Context newBase) {
    }

    @Override
    public void onApplicationCreated(Application application) {
    }

    /**
     * 转发 Activity 暂停事件
     * 
     * @param activity 暂停的 Activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        // 通知社交 SDK Activity 已暂停
        SocialManager.getInstance().activityOnPause(activity);
    }
}
