/*
 * Connects a game's payment front end to the VivoUnionSDK for login, real-name checks, payment and
 * missed-order completion. When init receives an IInApp context, it registers the account, order
 * and game callbacks and starts a 200 ms polling task, and that task's finish callback calls
 * startLogin. pay stores the PayResult in currentOrder and builds a PayTask. That task either
 * starts login first, leaving loginPending set so onDataReady resumes it, or signs the order
 * parameters and calls payV2. payCallback, onActivityResult and onResume all end a payment through
 * onPayFinish, which clears payPending, while successful orders wait in OrderManager until
 * actionCallback reports them complete.
 */
package app.vivo;

import app.bootstrap.AppSdkManager;
import app.links.xml.SplashConfig;
import com.sdk.ads.internal.core.callback.event.AdStatusCallback;
import app.assets.PrefsStore;
import app.assets.Logger;
import app.assets.ProcessNames;
import app.assets.ThreadUtils;
import app.sdk.core.env.HostInfo;
import app.dialog.callback.ActionCallback;
import app.model.AccountInfo;
import app.model.ProductInfo;
import app.model.RequestParams;
import app.sdk.pay.model.StatusEvent;
import app.device.CallbackDispatcher;
import app.sdk.pay.order.OrderManager;
import app.device.PayManager;
import app.device.PayResult;
import app.util.AppUtil;
import app.hook.LoginTipDialog;
import app.hook.ParamSigner;
import app.hook.PollingTask;
import app.task.listener.CompletionListener;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.game.pay.channel.PayChannel;
import com.stats.core.api.AnalyticsManager;
import com.android.host.inapp.IInApp;
import com.shell.core.helper.runtime.tools.Utils;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoPayChannel extends PayChannel {
    /**
     * Set when startPay has to log in before paying; onDataReady clears it and starts a new
     * PayTask, and onPause copies it into pausedForLogin.
     */
    public boolean loginPending;
    /**
     * Snapshot of loginPending taken in onPause, so onResume can tell a return from the login page
     * apart from a return from the payment page.
     */
    public boolean pausedForLogin;
    /**
     * Set by both onDataReady and onClose; the 15 second retry in startLogin calls login again
     * only while this is still false.
     */
    public boolean realNameVerified;
    /**
     * 1 when the last real-name query reported a real-name user, 0 when it did not; it stays 0
     * until queryRealNameInfo succeeds.
     */
    public int authState;
    /**
     * Created on the first onClose and reused afterwards, so the listener and show calls always
     * act on one dialog.
     */
    public LoginTipDialog loginTipDialog;
    public final String appKeyName = StringDecoder.decode(new byte[]{}, 181);
    public final String configKey = StringDecrypt.decrypt2(new byte[]{}, 107);
    /**
     * Returned unchanged by getPayType.
     */
    public final int payType = 107;
    /**
     * Returned unchanged by getPayAttribute.
     */
    public final int payAttribute = 3;
    /**
     * Raised at the start of pay and lowered only in onPayFinish, so it stays true while an order
     * has no final result, including after a -100 callback.
     */
    public Boolean payPending = false;
    /**
     * The order being paid; tradeNo, PayTask and every result path read it, so pay must assign it
     * before constructing a PayTask.
     */
    public PayResult currentOrder = null;
    /**
     * Counts onResume calls so the delayed missed-order query is scheduled on the first resume
     * only.
     */
    public int resumeCount = 0;
    public PollingTask pollingTask = new PollingTask(); // 查询任务
    /**
     * A single worker thread runs pollingTask repeatedly for the life of this channel.
     */
    public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);  // 定时器
    /**
     * Added to AppSdkManager in startPolling; whatever result code arrives, it marks the shared
     * pollingTask finished.
     */
    public AppSdkManager.ResultCallback launchResultCallback = new AppSdkManager.ResultCallback() {
                @Override
                public void onResult(int recode) {
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 75),
                            StringDecoder.decode(new byte[]{}, 10));
                    // 停止轮询
                    pollingTask.setFinished(true);
                }

            };
    /**
     * Given to loginTipDialog in onClose: cancelling the dialog kills all app processes, and
     * finishing it records an analytics event and opens login again.
     */
    public CompletionListener loginListener = new CompletionListener() {

                @Override
                public void onCancel() {
                    AppUtil.killAllProcesses(AppSdkManager.sharedInstance().getCurrentActivity());
                }

                @Override
                public void onFinish() {
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 0),
                            StringDecoder.decode(new byte[]{}, 2));
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 154),
                            StringDecoder.decode(new byte[]{}, 165));
                    // 开始登录的时候埋点
                    AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecrypt.decrypt2(new byte[]{}, 121));
                    VivoUnionSDK.login(AppSdkManager.sharedInstance().getCurrentActivity());
                }
            };

    public VivoPayChannel() {
        StringDecoder.decode(new byte[]{}, 64);
    }

    /**
     * Creates one StatusEvent and hands it to the dispatcher, calling onDispatchStart before
     * dispatch; code 0 is sent on login data, 1 on close or status change, and 2 when startLogin
     * skips the direct login.
     */
    public void postStatusEvent(String actionNo, int recode) {
        StatusEvent event = new StatusEvent(actionNo, recode);
        CallbackDispatcher.getInstance().onDispatchStart(event);
        CallbackDispatcher.getInstance().dispatch(event);
    }

    // 判断调用者是否有效
    public final boolean checkCallerValid(Context context) {
        // Returns true when the context's class name matches neither the host package name nor the
        // launcher activity name from findLauncherActivity, and false when either matches; a null
        // context is compared as the empty string, and startLogin logs in only on a false result.
        String packageName = HostInfo.getInstance().getPackageName();
        String activityName = findLauncherActivity(context);
        String callName = (context != null ? context.getClass().getName() : "");
        String logMsg = StringDecoder.decode(new byte[]{}, 34) + packageName + StringDecrypt.decrypt2(new byte[]{}, 90) + callName + StringDecoder.decode(new byte[]{}, 213) + activityName;
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 29), logMsg);
        boolean checkingResult = (packageName.equals(callName)) || activityName.equals(callName);
        String callerLog = StringDecoder.decode(new byte[]{}, 21) + checkingResult;
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 72), callerLog);
        return !checkingResult;
    }

    public final void saveUserName(String userName) {
        // Stores the name delivered by onDataReady; readSavedUserName reads it later to decide
        // whether a login is still needed.
        PrefsStore.getMMKV().putString(StringDecrypt.decrypt2(new byte[]{}, 32), userName);
    }

    public final void startPolling() {
        // Registering launchResultCallback first means a launch result can stop the polling task.
        AppSdkManager.sharedInstance().addResultCallback(launchResultCallback);
        // Fixed delay with zero initial delay: the first run starts immediately and each next run
        // starts 200 ms after the previous one ends.
        ScheduledFuture<?> future = scheduler.scheduleWithFixedDelay(pollingTask, 0L, 200L, TimeUnit.MILLISECONDS);
        pollingTask.setFuture(future);
        // Storing the future lets the task cancel its own schedule; when it finishes, startLogin
        // runs.
        pollingTask.setCallback(new PollingTask.Callback() {
                    @Override
                    public void onFinish() {
                        startLogin();
                    }
                });
    }

    // 读取登录回调时保存的值
    public final String readSavedUserName() {
        // An empty string means nobody has logged in yet, which startPay and queryMissedOrders
        // both check for.
        return PrefsStore.getMMKV().getString(StringDecoder.decode(new byte[]{}, 48), "");
    }

    public final void startLogin() {
        String logTag;
        String logMessage;
        // Outside the main process nothing is started and only a log line is written.
        if (!ProcessNames.isMainProcess(AppSdkManager.sharedInstance().getContext())) {
            logTag = StringDecoder.decode(new byte[]{}, 196);
            logMessage = StringDecrypt.decrypt2(new byte[]{}, 9);
        } else {
            // Entered when the current activity matches the package or launcher activity; any
            // other caller falls through to the log line at the end of the method.
            if (!checkCallerValid(AppSdkManager.sharedInstance().getCurrentActivity())) {
                boolean featureThree = AppUtil.isFeatureThreeEnabled();
                String logPrefix = StringDecoder.decode(new byte[]{}, 69);
                String featureLog = logPrefix + featureThree;
                Logger.info(StringDecoder.decode(new byte[]{}, 178), featureLog);
                // When feature three is enabled, privacy consent is given before login, because
                // the SDK must have consent before it can log in.
                if (featureThree) {
                    // 同意隐私协议
                    Application app = AppSdkManager.sharedInstance().getApplication();
                    VivoSdkManager.getInstance().agreePrivacy(app);
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 137), StringDecrypt.decrypt2(new byte[]{}, 158));
                    // 登录埋点
                    AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 80));

                    VivoUnionSDK.login(AppSdkManager.sharedInstance().getCurrentActivity());
                    // 15秒后仍未收到实名回调则重新登录
                    ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!realNameVerified) {
                                String retryTag = StringDecrypt.decrypt2(new byte[]{}, 162);
                                String retryLog = StringDecrypt.decrypt2(new byte[]{}, 149);
                                Logger.debugTraced(retryTag, retryLog);
                                VivoUnionSDK.login(AppSdkManager.sharedInstance().getCurrentActivity());
                            }
                        }
                    }, 15000L);
                } else {
                    // 提示只显示一次
                    boolean loginStarted = PrefsStore.getBoolean(StringDecoder.decode(new byte[]{}, 168), false);
                    // The notice is skipped when the remote layout type is one, since init has
                    // already agreed privacy in that case.
                    if (!VivoSdkManager.getInstance().isLayoutTypeOne() && !loginStarted) {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                SplashConfig.getInstance().showNoticeDialog(AppSdkManager.sharedInstance().getCurrentActivity(),
                                        StringDecrypt.decrypt2(new byte[]{}, 234));
                                PrefsStore.putBoolean(StringDecoder.decode(new byte[]{}, 141), true);
                            }
                        });
                    }

                    // Code 2 tells the dispatcher's listeners that the direct login was not
                    // started on this path.
                    postStatusEvent(StringDecrypt.decrypt2(new byte[]{}, 89), 2);
                }
                return;
            }
            logTag = StringDecoder.decode(new byte[]{}, 120);
            logMessage = StringDecrypt.decrypt2(new byte[]{}, 64);
        }
        Logger.debugTraced(logTag, logMessage);
    }

    // Missed orders go to the handler from the start of the app.
    @Override
    public void onCreate(Application application) {
        // Registered here rather than in init, so it is already in place before any activity
        // exists.
        VivoSdkManager.getInstance().registerMissOrderHandler(application);
    }

    @Override
    public String getFeeInfoFileName() {
        return StringDecrypt.decrypt2(new byte[]{}, 8);
    }

    @Override
    public int getPayAttribute() {
        return payAttribute;
    }

    @Override
    public int getPayType() {
        return payType;
    }

    @Override
    public boolean init(final Context context) {
        // A context that is not an IInApp only loads fee info, with no SDK callbacks or login
        // polling.
        if (!(context instanceof IInApp)) {
            if (initFeeInfo(context)) {
                onInitFinish();
                return true;
            }
            return false;
        }
        // 防止重复初始化
        if (isInited()) {
            return true;
        }
        // The flag is set before the remaining steps, so a second call returns true even if
        // initFeeInfo later fails.
        mIsInited = true;
        loginPending = false;
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 117));
        // actionCallback must be listening before any payment succeeds, because it is the only
        // place that reports stored orders complete.
        OrderManager.getInstance().addListener(actionCallback);
        Application app = AppSdkManager.sharedInstance().getApplication();

        // 远程配置布局类型为1时同意隐私协议
        if (VivoSdkManager.getInstance().isLayoutTypeOne()) {
            VivoSdkManager.getInstance().agreePrivacy(app);
        }
        // Order matters: account callbacks are registered before startPolling can trigger
        // startLogin, so no login result is missed.
        registerAccountCallback();
        fetchChannelInfo();
        registerGameCallbacks(app);
        startPolling();
        // Despite its name, this only registers a refresh callback; the process is not ended here.
        exitProcess();
        if (initFeeInfo(context)) {
            onInitFinish();
            return true;
        }
        return false;
    }

    /**
     * Builds the order number from a formatted date, the last three digits of the millisecond
     * clock, four characters of a formatted random number, the app and channel codes and, if
     * present, the order body. For a clock value ending in ...1234567, the digits "567" are
     * appended. It reads currentOrder, so it must not run before pay sets it.
     */
    public final String tradeNo() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecrypt.decrypt2(new byte[]{}, 100));
        long currentTime = System.currentTimeMillis();
        String timestamp = String.valueOf(currentTime);
        String tradeOrderNo = "" + sdf.format(new Date(currentTime));
        // 追加毫秒时间戳的后三位
        tradeOrderNo = tradeOrderNo + timestamp.substring(timestamp.length() - 3, timestamp.length());
        // 随机数按无符号整数处理
        long random = new Random().nextInt() & 0xffffffffL;
        // Only the first four characters of the formatted random value are kept.
        String orderNo = tradeOrderNo + String.format(StringDecoder.decode(new byte[]{}, 120), random).substring(0, 4);
        orderNo = orderNo + StringDecrypt.decrypt2(new byte[]{}, 86);
        orderNo = orderNo + Utils.getAppCode();
        orderNo = orderNo + StringDecoder.decode(new byte[]{}, 186);
        orderNo = orderNo + Utils.getChannelCode();

        // Both a null body and an empty body leave out the body suffix and its separator.
        if (currentOrder.getBody() != null && !currentOrder.getBody().isEmpty()) {
            orderNo = orderNo + StringDecrypt.decrypt2(new byte[]{}, 27);
            orderNo = orderNo + currentOrder.getBody();
        }

        return orderNo;
    }


    /**
     * The anonymous callback is the single place where login results arrive, from login calls made
     * by startLogin, startPay or loginListener.
     */
    public final void registerAccountCallback() {
        Activity activity = AppSdkManager.sharedInstance().getCurrentActivity();
        VivoSdkManager.getInstance().registerAccountCallback(activity, new AdStatusCallback() {
            @Override
            public void onDataReady(String openId, String userName, String authToken) {
                // Marking verification here stops the 15 second login retry scheduled in
                // startLogin.
                realNameVerified = true;

                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(authToken)) {
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 123));
                    // The analytics event is recorded only when both the user name and the token
                    // are non-empty, but the later steps run in every case.
                    AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecrypt.decrypt2(new byte[]{}, 188));
                }
                postStatusEvent(StringDecrypt.decrypt2(new byte[]{}, 254), 0);
                queryRealNameInfo();
                saveUserName(userName);
                // 登录前发起过支付则继续支付
                if (loginPending) {
                    loginPending = false;
                    new PayTask().startPay();
                }
            }

            @Override
            public void onClose() {
                postStatusEvent(StringDecoder.decode(new byte[]{}, 198), 1);
                // Closing also counts as verified, so the delayed retry in startLogin does not
                // reopen login behind the tip dialog.
                realNameVerified = true;

                if (loginTipDialog == null) {
                    loginTipDialog = new LoginTipDialog(AppSdkManager.sharedInstance().getCurrentActivity());
                }

                loginTipDialog.setListener(loginListener);
                loginTipDialog.show();
            }

            @Override
            public void onStatusChanged(int recode) {
                // Any status change is reported as code 1, whatever recode holds.
                postStatusEvent(StringDecoder.decode(new byte[]{}, 38), 1);
            }
        });
    }

    // 调用支付时进行初始化
    public class PayTask {
        /**
         * Shown while the 500 ms delay before payV2 runs, and dismissed when the delayed runnable
         * starts.
         */
        public ProgressDialog loadingDialog;
        /**
         * Read once when the PayTask is created and used both in the signed parameters and in
         * VivoPayInfo.
         */
        public String appId = PayManager.getPayManager().getConfigValue(StringDecoder.decode(new byte[]{}, 59));
        public String appKey;
        public String cpOrderNo;
        public String vivoSignature;

        /**
         * A new PayTask is created for each payment attempt, so each attempt gets a fresh order
         * number from tradeNo.
         */
        public PayTask() {
            PayManager.getPayManager().getConfigValue(StringDecrypt.decrypt2(new byte[]{}, 242));
            appKey = PayManager.getPayManager().getConfigValue(StringDecoder.decode(new byte[]{}, 7));
            cpOrderNo = tradeNo();

            // Numbers of 64 characters or more are cut to their first 60; a 70-character number
            // becomes 60 characters, while a 63-character number is kept whole.
            if (cpOrderNo.length() >= 64) {
                cpOrderNo = cpOrderNo.substring(0, 60);
            }
            // The parse result is not kept, but padNumber's output must be readable by
            // Double.parseDouble or the constructor throws NumberFormatException.
            Double.parseDouble(padNumber(currentOrder.getChannel()));
            String exchangeId = "" + currentOrder.getChannel();
            currentOrder.getReturnUrl();
            currentOrder.getReturnUrl();

            vivoSignature = null;
        }

        /**
         * Chooses a form by magnitude: 1 to 9 and 10 to 99 each get their own prefix, 100 and up
         * is split into hundreds, a separator, tens and units (1234 gives "12", separator, "3",
         * "4"), and zero or negative values return a fixed string.
         */
        public final String padNumber(int number) {
            // 处理个位数
            if (number > 0 && number < 10) {
                return StringDecrypt.decrypt2(new byte[]{}, 98) + number;
            }
            // 处理两位数
            if (number >= 10 && number < 100) {
                return StringDecoder.decode(new byte[]{}, 65) + number;
            }
            // 处理三位及以上
            if (number >= 100) {
                int hundreds = number / 100;
                int tens = number % 100 / 10;
                int units = number % 10;
                return hundreds + StringDecoder.decode(new byte[]{}, 246) + tens + units;
            }
            return StringDecoder.decode(new byte[]{}, 104);
        }

        /**
         * With no saved user name, it starts login and relies on onDataReady to create a new
         * PayTask; otherwise it waits 500 ms on a Handler bound to the calling thread's Looper and
         * then calls payV2.
         */
        public void startPay() {
            String userName = readSavedUserName();
            String userNameLog = StringDecoder.decode(new byte[]{}, 249) + userName;
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 110), userNameLog);
            if (TextUtils.isEmpty(userName)) {
                Logger.info(StringDecoder.decode(new byte[]{}, 29), StringDecrypt.decrypt2(new byte[]{}, 84));
                // Must be set before login is called, so that onDataReady and onPause see the
                // payment waiting for login.
                loginPending = true;
                // 启动登录
                Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 66));
                AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecrypt.decrypt2(new byte[]{}, 88));

                VivoUnionSDK.login(AppSdkManager.sharedInstance().getCurrentActivity());
            } else {
                loadingDialog = ProgressDialog.show(AppSdkManager.sharedInstance().getCurrentActivity(), StringDecoder.decode(new byte[]{}, 116),
                        StringDecrypt.decrypt2(new byte[]{}, 151));
                final String notifyUrl = Utils.buildNotifyUrl(StringDecrypt.decrypt2(new byte[]{}, 64),
                        StringDecrypt.decrypt2(new byte[]{}, 73));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        // The name is read again after the delay and becomes the ext uid of the
                        // payment.
                        String userName = readSavedUserName();
                        // 组装签名参数
                        HashMap<String, String> params = new HashMap<>();
                        String value = appId;
                        params.put(StringDecrypt.decrypt2(new byte[]{}, 141), value);
                        value = cpOrderNo;
                        params.put(StringDecoder.decode(new byte[]{}, 127), value);
                        value = "" + currentOrder.getChannel();
                        params.put(StringDecoder.decode(new byte[]{}, 255), value);
                        value = currentOrder.getReturnUrl();
                        params.put(StringDecoder.decode(new byte[]{}, 83), value);
                        value = currentOrder.getReturnUrl();
                        params.put(StringDecrypt.decrypt2(new byte[]{}, 232), value);
                        value = notifyUrl;
                        params.put(StringDecoder.decode(new byte[]{}, 64), value);

                        JSONObject json = new JSONObject();
                        try {
                            // A JSONException only prints a stack trace; any fields already put
                            // are still sent, and the payment continues.
                            json.put(StringDecrypt.decrypt2(new byte[]{}, 211), Utils.getDeviceCode());
                            json.put(StringDecoder.decode(new byte[]{}, 11), Utils.getUserCode());
                            json.put(StringDecrypt.decrypt2(new byte[]{}, 120), currentOrder.getPayUrl());
                            json.put(StringDecoder.decode(new byte[]{}, 19), currentOrder.getBody());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String extInfo = json.toString();
                        params.put(StringDecoder.decode(new byte[]{}, 155), extInfo);

                        String logInfo = StringDecoder.decode(new byte[]{}, 67) + json.toString();
                        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 180), logInfo);
                        // 生成签名
                        vivoSignature = ParamSigner.sign(params, appKey);

                        // 初始化支付参数
                        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
                        VivoPayInfo payInfo = builder.setProductName(currentOrder.getReturnUrl())
                                .setProductDesc(currentOrder.getReturnUrl())
                                .setCpOrderNo(cpOrderNo)
                                .setNotifyUrl(notifyUrl)
                                .setOrderAmount("" + currentOrder.getChannel())
                                .setVivoSignature(vivoSignature)
                                .setAppId(appId)
                                .setExtInfo(json.toString())
                                .setExtUid(userName)
                                .build();
                        String payInfoLog = StringDecoder.decode(new byte[]{}, 70) + payInfo.toMapParams().toString();
                        Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 1), payInfoLog);
                        // 调起vivo支付
                        VivoUnionSDK.payV2(AppSdkManager.sharedInstance().getCurrentActivity(), payInfo, payCallback);
                    }
                }, 500L);
            }

        }

    }

    /**
     * Maps the SDK result onto currentOrder: code 0 gives result 0 and records the order for later
     * completion, -1 gives 2, any other code gives 1, and every one of these ends in onPayFinish.
     * Code -100 instead runs a missed-order query and returns, so payPending stays set.
     */
    public VivoPayCallback payCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
            String callbackInfo = StringDecoder.decode(new byte[]{}, 249)
                    + (orderResultInfo != null ? orderResultInfo.getCpOrderNumber() : null) + StringDecrypt.decrypt2(new byte[]{}, 15) + code;
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 224), callbackInfo);
            if (code == 0) {
                currentOrder.setResultCode(0);
                currentOrder.setStatusMessage(StringDecrypt.decrypt2(new byte[]{}, 128));

                String logMessage = StringDecrypt.decrypt2(new byte[]{}, 228);
                logMessage = logMessage + currentOrder.getPayUrl();
                String logTag = StringDecoder.decode(new byte[]{}, 156);
                Logger.debugTraced(logTag, logMessage);

                String transNo = "";
                if (orderResultInfo != null) {
                    transNo = orderResultInfo.getTransNo();
                }

                // A missing result info leaves transNo as the empty string, and that empty value
                // is still saved and subscribed.
                OrderManager.getInstance().saveOrderId(StringDecoder.decode(new byte[]{}, 116), transNo);

                // 记录订单，等待补单回调时上报完成
                OrderManager orderManager = OrderManager.getInstance();
                // The AccountInfo is used as a container: the password holds the order's pay URL
                // and the user name holds the transaction number, which actionCallback reads back
                // later.
                AccountInfo.Builder accountBuilder = new AccountInfo.Builder();
                accountBuilder.withPassword(currentOrder.getPayUrl());
                accountBuilder.withUserName(transNo);
                AccountInfo accountInfo = accountBuilder.build();
                orderManager.addSubscriber(StringDecrypt.decrypt2(new byte[]{}, 59), accountInfo);
            } else if (code == -1) {
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 184) + (orderResultInfo != null ? orderResultInfo.getProductPrice() : StringDecoder.decode(new byte[]{}, 94)));
                currentOrder.setResultCode(2);
                currentOrder.setStatusMessage(StringDecoder.decode(new byte[]{}, 116));
            } else if (code == -100) {
                queryMissedOrders();
                return;
            } else {
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 19) + (orderResultInfo != null ? orderResultInfo.getProductPrice() : StringDecrypt.decrypt2(new byte[]{}, 194)));
                currentOrder.setResultCode(1);
                currentOrder.setStatusMessage(StringDecoder.decode(new byte[]{}, 2));
            }
            // 通知支付结束
            onPayFinish(currentOrder);
        }
    };

    /**
     * Registered in init; for an enabled request it looks up a stored order by the product's
     * device name, and if one is found it reports it complete to the SDK, saves the transaction
     * number and removes the subscriber by that number.
     */
    public ActionCallback actionCallback = new ActionCallback() {

        @Override
        public void onAction(RequestParams requestParams, ProductInfo productInfo) {
            String action = StringDecrypt.decrypt2(new byte[]{}, 86) + requestParams.isEnabled();
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 30), action);
            // Disabled requests return before any lookup, so a stored order waits for a later
            // enabled call.
            if (!requestParams.isEnabled()) {
                return;
            }
            // A null product looks up the empty id.
            String orderID = productInfo != null ? productInfo.getDeviceName() : "";

            AccountInfo accountInfo = OrderManager.getInstance().findSubscriber(StringDecoder.decode(new byte[]{}, 144), orderID);
            if (accountInfo != null) {
                String transNo = accountInfo.getUserName();
                String logTag = StringDecoder.decode(new byte[]{}, 168);
                String logMessage = StringDecrypt.decrypt2(new byte[]{}, 58);
                Logger.debugTraced(logTag, logMessage);
                // Completion is reported for one transaction at a time, wrapped in a
                // single-element list.
                VivoUnionSDK.reportOrderComplete(Arrays.asList(transNo), true);
                OrderManager.getInstance().saveOrderIds(StringDecrypt.decrypt2(new byte[]{}, 250), transNo);

                OrderManager.getInstance().removeSubscriber(StringDecoder.decode(new byte[]{}, 221), transNo);
            } else {
                String logTag = StringDecoder.decode(new byte[]{}, 102);
                String logMessage = StringDecrypt.decrypt2(new byte[]{}, 241);
                Logger.debugTraced(logTag, logMessage);
            }

        }
    };

    /**
     * A failed query does nothing, so authState keeps its earlier value and no real-name report is
     * sent.
     */
    public final void queryRealNameInfo() {
        VivoUnionSDK.getRealNameInfo(AppSdkManager.sharedInstance().getCurrentActivity(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoFailed() {
            }

            @Override
            public void onGetRealNameInfoSucc(boolean real, int age) {
                String stringBuilder = StringDecrypt.decrypt2(new byte[]{}, 65) +
                        real + StringDecrypt.decrypt2(new byte[]{}, 28) + age;
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 166), stringBuilder);
                // Saved before reporting, so authState is current by the time the analytics event
                // is sent.
                authState = real ? 1 : 0;
                reportRealNameResult(real, age);
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 213));

        // 支付页面返回
        if (requestCode == 10086 && data != null) {
            Bundle extra = data.getBundleExtra(StringDecoder.decode(new byte[]{}, 93));
            String orderNum = extra.getString(StringDecrypt.decrypt2(new byte[]{}, 214));
            boolean isSuccess = extra.getBoolean(StringDecoder.decode(new byte[]{}, 82));
            String error = extra.getString(StringDecrypt.decrypt2(new byte[]{}, 62));
            extra.getString(StringDecrypt.decrypt2(new byte[]{}, 35));

            // Success, cancel and error all finish currentOrder, with result codes 0, 2 and 1
            // respectively.
            if (isSuccess) {
                currentOrder.setResultCode(0);
                currentOrder.setStatusMessage(StringDecrypt.decrypt2(new byte[]{}, 237));
                onPayFinish(currentOrder);
                String logSuccess = StringDecrypt.decrypt2(new byte[]{}, 243) + orderNum;
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 31), logSuccess);
            } else {
                // The error string picks the outcome: one exact value counts as a cancel (code 2),
                // and any other value, including null, counts as an error (code 1).
                if (StringDecrypt.decrypt2(new byte[]{}, 163).equals(error)) {
                    String logCancel = StringDecoder.decode(new byte[]{}, 45) + orderNum;
                    Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 10), logCancel);
                    currentOrder.setResultCode(2);
                    currentOrder.setStatusMessage(StringDecoder.decode(new byte[]{}, 185));

                } else {
                    String logError = StringDecrypt.decrypt2(new byte[]{}, 27) + orderNum;
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 127), logError);
                    currentOrder.setResultCode(1);
                    currentOrder.setStatusMessage(StringDecrypt.decrypt2(new byte[]{}, 107));
                }
                onPayFinish(currentOrder);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent whose extra equals the expected value triggers the privilege action; a
        // null intent or any other value does nothing.
        if (intent != null) {
            String contentBy = intent.getStringExtra(StringDecrypt.decrypt2(new byte[]{}, 207));
            if (StringDecoder.decode(new byte[]{}, 67).equals(contentBy)) {
                PayManager.getPayManager().triggerVivoPrivilege();
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // 离开时在等待登录，则随后的恢复来自登录页面
        pausedForLogin = loginPending;
    }

    @Override
    public void onPayFinish(PayResult payResult) {
        // Clearing the flag first stops the onResume timeout from finishing the same order a
        // second time.
        payPending = false;
        super.onPayFinish(payResult);
    }

    @Override
    public void onResume(Activity activity) {

        super.onResume(activity);
        // 首次恢复时延迟查询漏单
        resumeCount++;
        // Only the first resume schedules the query; it runs after 5000 ms, so a login started at
        // launch has time to save a user name first.
        if (resumeCount == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 30));
                    queryMissedOrders();
                }
            }, 5000L);
        }
        // 支付中返回且无回调时，按失败结束（从登录页面返回的不算）
        if (payPending && !pausedForLogin) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000L);
                        AppSdkManager.sharedInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread, since payCallback or
                                // onActivityResult may have called onPayFinish during the
                                // one-second sleep.
                                if (payPending && !loginPending && currentOrder != null) {
                                    // -2 is the same code pay uses when the channel is not
                                    // initialised.
                                    currentOrder.setResultCode(-2);
                                    onPayFinish(currentOrder);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    public final String findLauncherActivity(Context context) {
        // Returns null for a null context or when the package info cannot be read.
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi == null) {
            return null;
        }

        Intent intentToResolve = new Intent(StringDecrypt.decrypt2(new byte[]{}, 28), null);
        intentToResolve.addCategory(StringDecoder.decode(new byte[]{}, 196));
        intentToResolve.setPackage(pi.packageName);

        List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(intentToResolve, 0);

        //日志记录
        for (ResolveInfo ri : ris) {
            String logToString = StringDecoder.decode(new byte[]{}, 40) + ri;
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 132), logToString);
        }
        // Only the first resolved activity's class name is returned; the loop above only logs the
        // others.
        ResolveInfo ri = ris.iterator().next();
        if (ri != null) {
            return ri.activityInfo.name;
        }
        return null;
    }

    // 查询漏单
    public final void queryMissedOrders() {
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 241));
        String userName = readSavedUserName();
        // Without a saved user name there is no one to query for, so the method logs and returns.
        if (TextUtils.isEmpty(userName)) {
            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 41));
            return;
        }
        VivoUnionSDK.queryMissOrderResult(userName);
    }

    public final void fetchChannelInfo() {
        // The stored flag makes the channel lookup run once per install; once it is set, later
        // inits return at this check.
        boolean sdkChannelInfoLoaded = PrefsStore.getBoolean(StringDecoder.decode(new byte[]{}, 85), false);
        String log = StringDecrypt.decrypt2(new byte[]{}, 115) + sdkChannelInfoLoaded;
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 245), log);
        if (sdkChannelInfoLoaded) {
            return;
        }
        // 调用获取渠道接口
        log = StringDecoder.decode(new byte[]{}, 72);
        String logEvent = StringDecoder.decode(new byte[]{}, 71);
        Logger.debugTraced(log, logEvent);
        AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecrypt.decrypt2(new byte[]{}, 110));
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channelInfo) {
                // The flag and value are stored before the empty check, so an empty answer is
                // still marked as loaded and never requested again.
                PrefsStore.putBoolean(StringDecrypt.decrypt2(new byte[]{}, 127), true);
                PrefsStore.putString(StringDecoder.decode(new byte[]{}, 57), channelInfo);
                String log = StringDecoder.decode(new byte[]{}, 253) + channelInfo;
                Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 72), log);
                if (TextUtils.isEmpty(channelInfo)) {
                    return;
                }
                // Only a non-empty value reaches VivoSdkManager and sends the follow-up analytics
                // event.
                VivoSdkManager.getInstance().setChannelInfo(channelInfo);
                String log1 = StringDecrypt.decrypt2(new byte[]{}, 126);
                String log2 = StringDecoder.decode(new byte[]{}, 168);
                Logger.debugTraced(log1, log2);
                AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecrypt.decrypt2(new byte[]{}, 170));
            }
        });
    }


    // 跳转到设置页面
    public final void openSettings() {
        Activity activity = AppSdkManager.sharedInstance().getCurrentActivity();
        Intent intent = new Intent(StringDecrypt.decrypt2(new byte[]{}, 151));
        // The package name is placed twice in the data URI, between three fixed parts.
        intent.setData(Uri.parse(StringDecrypt.decrypt2(new byte[]{}, 1) + activity.getPackageName() + StringDecrypt.decrypt2(new byte[]{}, 210) + activity.getPackageName()));
        intent.putExtra(StringDecoder.decode(new byte[]{}, 237), StringDecrypt.decrypt2(new byte[]{}, 100));
        activity.startActivity(intent);
    }

    public final void registerGameCallbacks(Context context) {
         // PrefsStore is initialised with the current activity here, after registerAccountCallback
         // in init's order of calls.
         PrefsStore.init(AppSdkManager.sharedInstance().getCurrentActivity());
         // PayManager keeps both runnables and runs them when its own triggers fire; neither runs
         // during registration.
         PayManager.getPayManager().setPendingVivoCallback(new Runnable() {
             @Override
             public void run() {
                 openSettings();
             }
         });
         PayManager.getPayManager().setOpenExitGameCallback(new Runnable() {
             @Override
             public void run() {
                 Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 125));
                 // The exit dialog is shown on the UI thread, because the callback may be run from
                 // another thread.
                 AppSdkManager.sharedInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         VivoUnionSDK.exit(AppSdkManager.sharedInstance().getCurrentActivity(), new VivoExitCallback() {
                             @Override
                             public void onExitCancel() {
                                 Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 93));
                             }

                             @Override
                             public void onExitConfirm() {
                                 Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 57));

                                 // Unless layout type one or feature three is active, the host's
                                 // own exit dialog is shown; otherwise a refresh is triggered and
                                 // every process is killed.
                                 if (!VivoSdkManager.getInstance().isLayoutTypeOne() && !AppUtil.isFeatureThreeEnabled()) {
                                     PayManager.getPayManager().showExitDialog();
                                 } else {
                                     PayManager.getPayManager().triggerRefresh();
                                     AppUtil.killAllProcesses(AppSdkManager.sharedInstance().getCurrentActivity());
                                 }
                             }
                         });
                     }
                 });
             }
         });
     }

    public final void exitProcess() {
        // The callback kills the current process and then calls System.exit(0), so nothing after
        // it runs.
        PayManager.getPayManager().setRefreshCallback(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }


    /**
     * Builds one analytics event with a real-name status and an age status, each starting from a
     * default. A real-name user gets the verified status; otherwise, with feature three enabled, a
     * separate event is sent and a third status is chosen. For age 16 with feature three, the
     * minor event is sent and the minor status is chosen.
     */
    public final void reportRealNameResult(boolean real, int age) {
        String status = StringDecrypt.decrypt2(new byte[]{}, 227);
        boolean featureThree = AppUtil.isFeatureThreeEnabled();
        if (real) {
            status = StringDecrypt.decrypt2(new byte[]{}, 157);
        } else if (featureThree) {
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 200), StringDecrypt.decrypt2(new byte[]{}, 198));
            AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecrypt.decrypt2(new byte[]{}, 250));

            status = StringDecrypt.decrypt2(new byte[]{}, 95);
        }
        String ageStatus = StringDecrypt.decrypt2(new byte[]{}, 167);
        // An age of 0 or below keeps the default age status, and the age entry is left out of the
        // map further down.
        if (age >= 18) {
            ageStatus = StringDecrypt.decrypt2(new byte[]{}, 243);
        } else if (age < 18 && age > 0
                && featureThree) {
            HashMap<String, String> reportMap = new HashMap<String, String>();
            String rclUploadId = StringDecrypt.decrypt2(new byte[]{}, 87);
            reportMap.put(StringDecoder.decode(new byte[]{}, 216), rclUploadId);
            String minorLog = StringDecoder.decode(new byte[]{}, 109);
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 29), minorLog);
            AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecrypt.decrypt2(new byte[]{}, 201), reportMap);

            ageStatus = StringDecrypt.decrypt2(new byte[]{}, 122);
        }
        HashMap<String, String> reportMap = new HashMap<String, String>();
        reportMap.put(StringDecrypt.decrypt2(new byte[]{}, 189), status);
        reportMap.put(StringDecrypt.decrypt2(new byte[]{}, 47), ageStatus);
        reportMap.put(StringDecrypt.decrypt2(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 113));
        if (age > 0) {
            String ageString = String.valueOf(age);
            reportMap.put(StringDecoder.decode(new byte[]{}, 50), ageString);
        }
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 76));
        AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 247), reportMap);
    }

    @Override
    public void pay(Activity activity, PayResult payResult) {
        // Set before the init check so that onPayFinish, called on both paths, is what clears it.
        payPending = true;
        if (!isInited()) {
            // An uninitialised channel fails the payment straight away with code -2, and
            // currentOrder is not changed.
            payResult.setResultCode(-2);
            onPayFinish(payResult);
        } else {
            // Must be assigned before the PayTask constructor runs, since tradeNo and padNumber
            // read currentOrder.
            currentOrder = payResult;
            new PayTask().startPay();
        }
    }

    @Override
    public void reportUserGameInfo(String roleId, String level, int vipLevel, String region, String partyName, String roleName, int roleGender, int professionId, String profession) {
        // Only roleId, vipLevel as a string and level reach the SDK, with two empty strings
        // filling the remaining arguments; region, party, role name, gender and profession are
        // dropped.
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleId, "" + vipLevel, level, "", ""));
    }

}
