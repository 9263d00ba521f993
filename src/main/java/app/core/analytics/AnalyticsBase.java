package app.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * 功能: 分析 SDK 抽象基类。
 * 定义所有埋点统计操作的抽象接口，具体实现由子类完成。
 */
public abstract class AnalyticsBase {

    // ==================== 1. 初始化 ====================

    /**
     * 初始化分析 SDK
     *
     * @param context 应用上下文
     * @return 是否初始化成功
     */
    public abstract boolean init(Context context);

    /**
     * Application 附加上下文回调
     *
     * @param app Application 实例
     */
    public abstract void applicationAttachBaseContext(Application app);

    /**
     * Application 创建回调
     *
     * @param app Application 实例
     */
    public abstract void applicationOnCreate(Application app);

    // ==================== 2. 生命周期 ====================

    /**
     * Activity 结果回调
     *
     * @param activity    当前 Activity
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode,
                                          Intent data);

    /**
     * Activity onCreate 回调
     *
     * @param activity 当前 Activity
     */
    public abstract void onCreate(Activity activity);

    /**
     * Activity onPause 回调
     *
     * @param activity 当前 Activity
     */
    public abstract void onPause(Activity activity);

    /**
     * Activity onResume 回调
     *
     * @param activity 当前 Activity
     */
    public abstract void onResume(Activity activity);

    /**
     * Activity onDestroy 回调
     *
     * @param activity 当前 Activity
     */
    public abstract void onDestroy(Activity activity);

    // ==================== 3. 配置 ====================

    /**
     * 设置调试模式
     *
     * @param debug 是否调试
     */
    public abstract void setDebugMode(boolean debug);

    /**
     * 设置应用内账号 ID
     *
     * @param accountId 账号 ID
     */
    public void setAccountId(String accountId) {
    }

    /**
     * 设置 OpenGL 上下文
     *
     * @param gl OpenGL 10 接口
     */
    public abstract void setOpenGLContext(GL10 gl);

    // ==================== 4. 用户 ====================

    /**
     * 用户登录
     *
     * @param userId 用户 ID
     */
    public abstract void profileSignIn(String userId);

    /**
     * 用户登录（指定渠道）
     *
     * @param channel 登录渠道
     * @param userId  用户 ID
     */
    public abstract void profileSignIn(String channel, String userId);

    /**
     * 用户登出
     */
    public abstract void profileSignOff();

    // ==================== 5. 事件 ====================

    /**
     * 通用事件上报
     *
     * @param context 上下文
     * @param eventId 事件 ID
     * @param params  附加参数
     */
    public abstract void event(Context context, String eventId, HashMap<String, String> params);

    /**
     * 通用事件上报（无参数）
     *
     * @param context 上下文
     * @param eventId 事件 ID
     */
    public abstract void event(Context context, String eventId);

    /**
     * 通用事件上报（标签）
     *
     * @param context 上下文
     * @param eventId 事件 ID
     * @param label   标签
     */
    public abstract void event(Context context, String eventId, String label);

    /**
     * 设置首次启动事件
     *
     * @param context 上下文
     * @param events  事件列表
     */
    public void setFirstLaunchEvent(Context context, List<String> events) {
    }

    /**
     * 带值事件上报
     *
     * @param context 上下文
     * @param eventId 事件 ID
     * @param attrs   属性
     * @param value   值
     */
    public abstract void eventValue(Context context, String eventId,
                                    HashMap<String, String> attrs, int value);

    // ==================== 6. 页面 ====================

    /**
     * 页面开始
     *
     * @param pageName 页面名称
     */
    public void onPageStart(String pageName) {
    }

    /**
     * 页面结束
     *
     * @param pageName 页面名称
     */
    public void onPageEnd(String pageName) {
    }

    // ==================== 7. 自定义参数 ====================

    /**
     * 设置自定义参数
     *
     * @param key 参数名
     */
    public void trackCustomParameter(String key) {
    }

    /**
     * 设置通用参数
     *
     * @param params 参数映射
     */
    public void trackCommonParameter(Map<String, Object> params) {
    }

    // ==================== 8. 上报 ====================

    /**
     * 实时上报
     *
     * @param tag   上报名称
     * @param value 上报数据
     */
    public void realTimeUpload(String tag, HashMap<String, Object> value) {
    }

    /**
     * 崩溃上报
     *
     * @param tag   上报名称
     * @param value 上报数据
     */
    public void crashUpload(String tag, HashMap<String, Object> value) {
    }

    // ==================== 9. 关卡 ====================

    /**
     * 开始关卡
     *
     * @param level 关卡标识
     */
    public abstract void startLevel(String level);

    /**
     * 完成关卡
     *
     * @param level  关卡标识
     * @param result 结果描述
     */
    public abstract void finishLevel(String level, String result);

    /**
     * 关卡失败
     *
     * @param level  关卡标识
     * @param reason 失败原因
     */
    public abstract void failLevel(String level, String reason);

    // ==================== 10. 购买 ====================

    /**
     * 购买道具
     *
     * @param item   道具 ID
     * @param amount 数量
     * @param cost   消耗
     */
    public abstract void buy(String item, int amount, double cost);

    /**
     * 使用道具
     *
     * @param item   道具 ID
     * @param amount 数量
     * @param cost   消耗
     */
    public abstract void use(String item, int amount, double cost);

    /**
     * 奖励道具
     *
     * @param item    道具 ID
     * @param amount  数量
     * @param cost    消耗
     * @param reason  原因
     */
    public abstract void bonus(String item, int amount, double cost, int reason);

    // ==================== 11. 支付 ====================

    /**
     * 充值支付
     *
     * @param amount 金额
     * @param cost   消耗
     * @param type   类型
     */
    public abstract void pay(double amount, double cost, int type);

    /**
     * 带货币类型的支付
     *
     * @param amount   金额
     * @param currency 币种
     * @param item     道具
     * @param cost     消耗
     * @param type     类型
     */
    public abstract void pay(double amount, String currency, int item, double cost, int type);

    // ==================== 12. 奖励 ====================

    /**
     * 奖励（无道具）
     *
     * @param amount 金额
     * @param type   类型
     */
    public abstract void bonus(double amount, int type);

    // ==================== 13. 设置等级 ====================

    /**
     * 设置玩家等级
     *
     * @param level 等级
     */
    public abstract void setPlayerLevel(int level);
}
