/*
 * Lazily created singleton that connects the vivo union SDK to the app. It registers handlers for
 * missed payment orders and account events, forwards privacy consent once, reads a splash layout
 * setting, and queues listeners that receive channel info. Login stores a LoginInfo on PayManager
 * and logout clears it, and both the per-call callback and the shared loginCallback field are
 * notified. Listeners passed to addCallback wait in pendingCallbacks until deliverResults hands
 * each one the current channel info and removes it.
 */
package app.vivo;

import app.assets.PrefsStore;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.bootstrap.AppSdkManager;
import app.device.PayManager;
import app.links.xml.SplashConfig;
import com.sdk.ads.internal.core.callback.event.AdResultListener;
import com.sdk.ads.internal.core.callback.event.AdStatusCallback;

import static app.util.crypto.StringDecoder.decode;
import static app.util.crypto.StringDecrypt.decrypt2;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VivoSdkManager {

    public String channelInfo;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile VivoSdkManager instance;
    public AdStatusCallback loginCallback;
    public boolean privacyAgreed;
    /**
     * Copy-on-write, so deliverResults can remove entries while iterating: the loop walks a
     * snapshot, and removal neither throws nor skips elements.
     */
    public CopyOnWriteArrayList<AdResultListener> pendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both saw null from creating two instances.
     */
    public static VivoSdkManager getInstance() {
        if (instance == null) {
            synchronized (VivoSdkManager.class) {
                if (instance == null) {
                    instance = new VivoSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册缺单事件
     */
    public void registerMissOrderHandler(Context context) {
        try {
            Logger.debugTraced(decrypt2(new byte[]{}, 77), decrypt2(new byte[]{}, 123));
            VivoUnionSDK.registerMissOrderEventHandler(context, new MissOrderEventHandler() {
                @Override
                public void process(List orderInfoList) {
                    String logMessage = decode(new byte[]{}, 227) + orderInfoList;
                    Logger.debugTraced(decode(new byte[]{}, 242), logMessage);
                    // A null or empty list is only logged; nothing is reported back to the SDK.
                    if (orderInfoList != null && orderInfoList.size() != 0) {
                        List<String> transNoList = new ArrayList<String>();
                        for (int i = 0; i < orderInfoList.size(); i++) {
                            // Null entries are skipped, so transNoList can be shorter than the
                            // incoming list. For example, three entries with one null report two
                            // transaction numbers.
                            if (orderInfoList.get(i) != null) {
                                Logger.debugTraced(decrypt2(new byte[]{}, 30), decode(new byte[]{}, 235) + ((OrderResultInfo) orderInfoList.get(i)).getCpOrderNumber() + decrypt2(new byte[]{}, 2) + ((OrderResultInfo) orderInfoList.get(i)).getTransNo());
                                transNoList.add(((OrderResultInfo) orderInfoList.get(i)).getTransNo());
                            }
                        }
                        logMessage = decode(new byte[]{}, 46) + transNoList.size();
                        Logger.debugTraced(decrypt2(new byte[]{}, 67), logMessage);
                        // Reports every collected transaction number as complete in a single call.
                        VivoUnionSDK.reportOrderComplete(transNoList, true);
                    }
                }
            });
        } catch (Throwable e) {
            String logMessage = decrypt2(new byte[]{}, 207) + e;
            Logger.debug(decode(new byte[]{}, 19), logMessage);
        }
    }

    /**
     * 注册登录监听
     */
    public void registerAccountCallback(Activity activity, AdStatusCallback callback) {
        Logger.debugTraced(decode(new byte[]{}, 48), decrypt2(new byte[]{}, 59));
        // The callback parameter is captured when registering, but loginCallback is read each time
        // an event arrives. A value assigned to loginCallback after registration therefore still
        // receives later events.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String openName, String openKey) {
                Logger.debugTraced(decrypt2(new byte[]{}, 38), decode(new byte[]{}, 255) + openName);
                /**
                 *  登录信息封装成loginInfo
                 */
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setUserName(openName);
                loginInfo.setAuthToken(openKey);
                loginInfo.setOpenId(openId);
                // wrapLoginInfo returns its argument unchanged, so PayManager holds this same
                // object.
                PayManager.getPayManager().loginInfo = wrapLoginInfo(loginInfo);
                if (callback != null) {
                    callback.onDataReady(openId, openName, openKey);
                }
                if (loginCallback != null) {
                    loginCallback.onDataReady(openId, openName, openKey);
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Logger.info(decrypt2(new byte[]{}, 148), decode(new byte[]{}, 38));
                if (callback != null) {
                    callback.onClose();
                }
                if (loginCallback != null) {
                    loginCallback.onClose();
                }
            }

            @Override
            public void onVivoAccountLogout(int code) {
                Logger.info(decrypt2(new byte[]{}, 249), decrypt2(new byte[]{}, 40) + code);
                // Clearing the stored login means PayManager no longer holds account data after a
                // logout.
                PayManager.getPayManager().loginInfo = null;
                if (callback != null) {
                    callback.onStatusChanged(code);
                }
                if (loginCallback != null) {
                    loginCallback.onStatusChanged(code);
                }
            }
        });
    }

    /**
     * 隐私协议同意回调
     */
    public void agreePrivacy(Context context) {
        // This guard makes the SDK consent call happen at most once per manager; later calls only
        // log.
        if (privacyAgreed) {
            Logger.debugTraced(decode(new byte[]{}, 253), decrypt2(new byte[]{}, 123));
            return;
        }
        boolean accepted = AppSdkManager.sharedInstance().isPrivacyAccepted();
        Logger.debugTraced(decrypt2(new byte[]{}, 102), decode(new byte[]{}, 45) + accepted);
        // If app-level consent has not been given yet, nothing changes and privacyAgreed stays
        // false, so a later call can still forward consent.
        if (accepted) {
            Logger.debugTraced(decrypt2(new byte[]{}, 53), decrypt2(new byte[]{}, 168));
            privacyAgreed = true;
            VivoUnionSDK.onPrivacyAgreed(context);
        }
    }

    /**
     * 远程配置存在且布局类型为1时返回true
     */
    public boolean isLayoutTypeOne() {
        int layoutType = SplashConfig.getInstance().getLayoutType();
        boolean hasConfig = SplashConfig.getInstance().hasConfig();
        Logger.debugTraced(decrypt2(new byte[]{}, 50), decode(new byte[]{}, 147) + layoutType + decode(new byte[]{}, 21) + hasConfig);
        // Both conditions must hold; for example, layout type 1 with no config returns false.
        return hasConfig && layoutType == 1;
    }


    /**
     * 添加回调
     */
    public void addCallback(AdResultListener callback) {
        // The contains check keeps a listener from being queued twice. Adding a listener that is
        // already queued still triggers another delivery below.
        if (!pendingCallbacks.contains(callback)) {
            pendingCallbacks.add(callback);
        }
        // 标记已设置时立即回调，否则延迟2秒再回调
        if (PrefsStore.getBoolean(decrypt2(new byte[]{}, 119), false)) {
            deliverResults(channelInfo);
        } else {
            ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // channelInfo is read when the delayed task runs, not when it is posted, so a
                    // value set during the two seconds is the one delivered.
                    deliverResults(channelInfo);
                }
            }, 2000L);
        }
    }

    /**
     * 分发结果
     */
    public void deliverResults(String info) {
        // The argument overwrites the field even when it is null or empty. In that case the stored
        // preference is used instead, defaulting to an empty string.
        channelInfo = info;
        // 如果渠道信息为空，从本地存储读取
        if (channelInfo == null || channelInfo.isEmpty()) {
            channelInfo = PrefsStore.getString(decode(new byte[]{}, 120), "");
        }
        if (pendingCallbacks == null) return;
        // Every queued listener gets the same value and is then removed, so another delivery needs
        // another addCallback. Null entries are removed without being called.
        for (AdResultListener callback : pendingCallbacks) {
            if (callback != null) {
                callback.onResult(channelInfo);
            }
            pendingCallbacks.remove(callback);
        }
    }

    /**
     * Static accessor that reads the channel info field of the given manager.
     */
    public static String getChannelInfo(VivoSdkManager mgr) {
        return mgr.channelInfo;
    }

    public void setChannelInfo(String info) {
        channelInfo = info;
    }

    /**
     * Identity function that returns the same LoginInfo instance it receives.
     */
    public static LoginInfo wrapLoginInfo(LoginInfo raw) {
        return raw;
    }

    public static AdStatusCallback getLoginCallback(VivoSdkManager mgr) {
        return mgr.loginCallback;
    }

}
