/*
 * Exposes the SDK to game code as one set of static calls, each of which asks
 * GameSdkManager.getInstance() for the manager and forwards the request to it. The class has no
 * fields, so every call reaches whatever instance the manager returns at that moment. Many calls
 * that show UI or report level, page or payment events are wrapped in a Runnable and handed to
 * ThreadUtils.runOnUiThread, so they may finish after the static method returns. Calls that take a
 * LoginCallback turn its result into a CallArgs event posted on the default EventBus instead of
 * returning it. Some overloads adapt their input first: they parse JSON or numeric strings, fill
 * in fixed codes or empty defaults, or drop or reorder arguments.
 */
package app.launch;

import app.assets.ThreadUtils;
import app.ads.banner.AdDebugDialogHelper;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.sdk.ads.internal.core.callback.AdDataMarker;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 游戏SDK接口，将游戏侧的调用转发到GameSdkManager
 */

public class GameSdkFacade {
    /**
     * Returns the manager's boolean unchanged on the caller's thread; like the other plain
     * getters, nothing is cached here, so each call asks the manager again.
     */
    public static boolean CDKeyIsSupport() {
        return GameSdkManager.getInstance().CDKeyIsSupport();
    }

    public static void OpenWebGLGame(String url) {
        GameSdkManager.getInstance().OpenWebGLGame(url);
    }

    /**
     * This overload takes a double and a count and reaches the manager's two-argument bonus; the
     * four-argument TJBonus near the end reaches a different bonus overload that also takes an
     * item name and a reason.
     */
    public static void TJBonus(double itemEvent, int count) {
        GameSdkManager.getInstance().bonus(itemEvent, count);
    }

    public static void TJBuy(String item, int itemNumber, double priceInVirtualCurrency) {
        GameSdkManager.getInstance().buy(item, itemNumber, priceInVirtualCurrency);
    }

    /**
     * Forwarded on the caller's thread with the tag unchanged; no check is made here that a
     * matching TJPay happened first.
     */
    public static void TJChargeResult(String tag) {
        GameSdkManager.getInstance().TJChargeResult(tag);
    }

    public static void TJCustomEvent(String eventName) {
        GameSdkManager.getInstance().TJCustomEvent(eventName);
    }

    /**
     * Takes a map the game has already built. The TJEventValue overload with a String eventContent
     * parses JSON into such a map and only calls the manager's TJEventValue when its event count
     * is not -1.
     */
    public static void TJEventValue(String eventId, HashMap<String, String> eventContentMap, int eventNum) {
        GameSdkManager.getInstance().TJEventValue(eventId, eventContentMap, eventNum);
    }

    /**
     * Numeric form of TJPay. The String overload further down turns its two string amounts into
     * these doubles with Double.parseDouble and reaches the same manager method.
     */
    public static void TJPay(double money, double currencyAmount, int source) {
        GameSdkManager.getInstance().TJPay(money, currencyAmount, source);
    }

    /**
     * Numeric form of TJPayAndBuy; the String overload parses its first and fourth strings into
     * the two doubles here and forwards the rest in the same positions.
     */
    public static void TJPayAndBuy(double currencyNumber, String virtualCurrencyUnit, int level, double levelFinance, int count) {
        GameSdkManager.getInstance().TJPayAndBuy(currencyNumber, virtualCurrencyUnit, level, levelFinance, count);
    }

    //手动上报充值结果
    public static void TJPayCharge(String os, int platform, int result) {
        // The caller gives three values but the manager gets four. The second one is read from
        // getDefaultPayType() at call time and placed between os and platform, so changing the
        // default pay type before this call changes what is reported.
        GameSdkManager.getInstance().reportPayResult(os, GameSdkManager.getInstance().getDefaultPayType(), platform, result);
    }

    //设置玩家用户id
    public static void TJProfileSignIn(String accountId, String accountType) {
        // profileSignIn and profileSignOff are both forwarded on the caller's thread; nothing here
        // tracks whether a sign-in happened before a sign-off.
        GameSdkManager.getInstance().profileSignIn(accountId, accountType);
    }

    public static void TJProfileSignOff() {
        GameSdkManager.getInstance().profileSignOff();
    }

    /**
     * Same parameter shape as TJBuy; the only difference is that this reaches the manager's use
     * method instead of buy.
     */
    public static void TJUse(String item, int itemNumber, double priceInVirtualCurrency) {
        GameSdkManager.getInstance().use(item, itemNumber, priceInVirtualCurrency);
    }


    //实现应用退出接口
    public static void applicationExit() {
        // Handed to ThreadUtils.runOnUiThread, so the manager call may run after this method
        // returns, and neither a result nor an exception from it comes back to the game.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().applicationExit();
            }
        });
    }

    /**
     * @return int
     * @brief 获取当前实名状态
     */
    public static int authState() {
        // The int is returned as the manager gives it; no state codes are mapped or checked here.
        return GameSdkManager.getInstance().authState();
    }

    /**
     * Unlike the netCash calls, this reaches a single cashMoney method with all five values in the
     * caller's order, on the caller's thread.
     */
    public static void cashMoney(int accountType, String realName, String accountId, float amount, int cashType) {
        GameSdkManager.getInstance().cashMoney(accountType, realName, accountId, amount, cashType);
    }

    /**
     * @param realName       用户真实姓名
     * @param identityCardNo 身份证号
     * @brief 实名认证
     */
    public static void certification(String realName, String identityCardNo) {
        // Both strings are forwarded with no checks in this class; identityCardVerification
        // further down is the separate call that returns a boolean for an ID number.
        GameSdkManager.getInstance().certification(realName, identityCardNo);
    }


    /**
     * The reflective checked exceptions are not caught here and reach the game, so callers must
     * handle IllegalAccessException and InvocationTargetException. getScreenSafeRect declares the
     * same pair.
     */
    public static boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return GameSdkManager.getInstance().checkHasCutout();
    }

    /**
     * Forwarded with no result; the outcome of the check does not come back through this method.
     */
    public static void checkOrderId(String orderId) {
        GameSdkManager.getInstance().checkOrderId(orderId);
    }

    //关闭sdk内部的账号信息UI
    public static void closeAccount() {
        // Runs on the UI thread like the other calls that close or open SDK screens; the caller
        // does not wait for the account UI to close.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().closeAccount();
            }
        });
    }

    //关闭广告
    public static void closeAd(String adId) {
        // adId is a parameter that is never reassigned, so it is effectively final, which is what
        // lets the anonymous Runnable capture it without a final modifier.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().closeAd(adId);
            }
        });
    }

    /**
     * closeAutoPos and closeMSGAD, unlike closeAd just above, call the manager directly on the
     * caller's thread.
     */
    public static void closeAutoPos(String nodeName) {
        GameSdkManager.getInstance().closeAutoPos(nodeName);
    }

    public static void closeMSGAD(String id) {
        GameSdkManager.getInstance().closeMSGAD(id);
    }

    /**
     * Returns the manager's string with no null handling, so a caller must be ready for whatever
     * the manager hands back.
     */
    public static String consumePayOrder(String orderId) {
        return GameSdkManager.getInstance().consumePayOrder(orderId);
    }

    /**
     * Called directly on the caller's thread rather than through runOnUiThread.
     */
    public static void contentLayoutMoveUp() {
        GameSdkManager.getInstance().contentLayoutMoveUp();
    }


    /**
     * @param tag
     * @param msg
     * @brief 在log中输出 message
     */
    public static void d(String tag, String msg) {
        // Forwards tag and msg unchanged to the manager method of the same name.
        GameSdkManager.getInstance().d(tag, msg);
    }

    public static void downloadApp(String url) {
        GameSdkManager.getInstance().downloadApp(url);
    }

    //广告点击曝光上报
    public static void exposure(String adid, String clickinfo) {
        // Both strings go through in the same order on the caller's thread; nothing here checks
        // that adid refers to a known ad.
        GameSdkManager.getInstance().exposure(adid, clickinfo);
    }


    public static void failLevel(String levelId, String levelName) {
        // Both ids are captured by the Runnable and the manager call runs through runOnUiThread;
        // startLevel and finishLevel post their level events the same way.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().failLevel(levelId, levelName);
            }
        });
    }


    public static void finishLevel(String levelId, String levelName) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().finishLevel(levelId, levelName);
            }
        });
    }

    /**
     * Called directly with no arguments or result; nothing is posted to the UI thread.
     */
    public static void gameHolidays() {
        GameSdkManager.getInstance().gameHolidays();
    }

    /**
     * @brief game-system绑定接口
     */
    public static void gameSystemBind(String bUrl, String accid, String nick, String headimg, String outappid, int isRepeat) {
        // Forwards all six values in order; unlike gameSystemLogin no leading code is added here.
        GameSdkManager.getInstance().gameSystemBind(bUrl, accid, nick, headimg, outappid, isRepeat);
    }

    /**
     * @brief game-system登录接口
     */
    public static void gameSystemLogin(String lUrl, String bUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, HashMap<String, String> extraParams, String accid, String nick, String headimg) {
        // Puts the fixed code 1001 and an empty uid in front of the caller's eleven arguments.
        // gameSystemQuery calls the same manager method with 1002 and a real uid, so that leading
        // number is what separates the two requests.
        GameSdkManager.getInstance().gameSystemLogin(1001, "", lUrl, bUrl, query, bindtype, logintype, isRepeat, expdays, extraParams, accid, nick, headimg);
    }

    /**
     * @brief game-system查询接口
     */
    public static void gameSystemQuery(String uid, String lUrl, String bUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, HashMap<String, String> extraParams, String accid, String nick, String headimg) {
        // Same manager call as gameSystemLogin except for the leading 1002 and the uid, which is
        // passed through here instead of being empty.
        GameSdkManager.getInstance().gameSystemLogin(1002, uid, lUrl, bUrl, query, bindtype, logintype, isRepeat, expdays, extraParams, accid, nick, headimg);
    }

    public static void gameSystemReport(String url, int noticetype, int reqcnt, int ignoretime, HashMap<String, String> extraParams, String jsoncallback, String domain) {
        // Puts the fixed code 2001 in front of the caller's values; the String params overload
        // further down adds the same code.
        GameSdkManager.getInstance().gameSystemReport(2001, url, noticetype, reqcnt, ignoretime, extraParams, jsoncallback, domain);
    }

    public static void getAccountInfo() {
        GameSdkManager.getInstance().getAccountInfo();
    }

    //获取帐号等级
    public static void getAccountLevel() {
        // Has no result; any level value must come back to the game some way other than this
        // method.
        GameSdkManager.getInstance().getAccountLevel();
    }

    /**
     * @param adPositionSGID 广告位名称
     * @param convertFlag
     * @return
     * @brief 获取某个广告位的某个参数
     */
    public static String getAdPositionParam(String adPositionSGID, String convertFlag) {
        // Both strings are forwarded unchanged and the String result is returned unchanged.
        return GameSdkManager.getInstance().getAdPositionParam(adPositionSGID, convertFlag);
    }

    /**
     * The device and app identity getters that follow are plain pass-throughs on the caller's
     * thread; every call asks the manager again rather than reading a stored value.
     */
    public static String getAndroidId() {
        return GameSdkManager.getInstance().getAndroidId();
    }

    /**
     * @return
     * @brief 返回AppKey
     */
    public static String getAppKey() {
        return GameSdkManager.getInstance().getAppKey();
    }

    public static String getAppName() {
        return GameSdkManager.getInstance().getAppName();
    }

    public static String getAppid() {
        return GameSdkManager.getInstance().getAppid();
    }

    public static String getAssetsFileData(String fileName) {
        // Also used by openZfbDp to read an asset; the content is returned with no null or empty
        // check here.
        return GameSdkManager.getInstance().getAssetsFileData(fileName);
    }

    public static boolean getAuditSwitch() {
        return GameSdkManager.getInstance().getAuditSwitch();
    }

    public static String getAutoNodeInfo() {
        return GameSdkManager.getInstance().getAutoNodeInfo();
    }

    //获取横幅广告高度
    public static int getBannerHeight(String adId) {
        // adId names the banner; the int height is returned unchanged.
        return GameSdkManager.getInstance().getBannerHeight(adId);
    }


    //获取黑名单配置
    public static void getBlackConfig(String url) {
        // Takes a URL and returns nothing; checkAndShowDialogIfBlacklist is the separate call that
        // shows a dialog on the UI thread.
        GameSdkManager.getInstance().getBlackConfig(url);
    }

    /**
     * The ad position is given as an int here, whereas getAdPositionParam takes its position as a
     * String.
     */
    public static int getButtonType(int adPositionSGID) {
        return GameSdkManager.getInstance().getButtonType(adPositionSGID);
    }


    public static String getBuyChannel() {
        return GameSdkManager.getInstance().getBuyChannel();
    }


    public static String getBuyUserId() {
        return GameSdkManager.getInstance().getBuyUserId();
    }


    public static String getCLsn() {
        return GameSdkManager.getInstance().getCLsn();
    }


    public static void getCashConfig() {
        GameSdkManager.getInstance().getCashConfig();
    }


    public static String getChannel() {
        return GameSdkManager.getInstance().getChannel();
    }


    //获取充值状态
    public static int getChargeStatus() {
        // The int status is returned as the manager gives it, with no mapping here.
        return GameSdkManager.getInstance().getChargeStatus();
    }


    public static void getChatList() {
        GameSdkManager.getInstance().getChatList();
    }


    public static String getCity() {
        return GameSdkManager.getInstance().getCity();
    }

    public static String getConfigValue(String configKey) {
        // Looks up one key per call; a missing key is handled by the manager, not here.
        return GameSdkManager.getInstance().getConfigValue(configKey);
    }


    public static String getConfigVigameValue(String path) {
        return GameSdkManager.getInstance().getConfigVigameValue(path);
    }

    //获取支付后是否消费当前订单给游戏
    public static boolean getConsumeOrderSwitch() {
        // Read side of setConsumeOrderSwitch; both go straight to the manager, so a set is seen by
        // the next get only if the manager keeps the value.
        return GameSdkManager.getInstance().getConsumeOrderSwitch();
    }


    public static String getCountry() {
        return GameSdkManager.getInstance().getCountry();
    }

    public static int getCurBatteryLev() {
        return GameSdkManager.getInstance().getCurBatteryLev();
    }

    public static String getCustomSwitch(String key) {
        return GameSdkManager.getInstance().getCustomSwitch(key);
    }

    //获取平台的默认计费点信息
    public static String getDefaultFeeInfo() {
        return GameSdkManager.getInstance().getDefaultFeeInfo();
    }


    //获取平台的默认计费点信息
    public static String getDefaultFeeItem(int index) {
        // Index-based overload; getDefaultFeeItem(String) near the end reaches the manager's
        // String-keyed method instead.
        return GameSdkManager.getInstance().getDefaultFeeItem(index);
    }

    //获取默认的支付渠道
    public static int getDefaultPayType() {
        // TJPayCharge also reads this value itself to fill its second manager argument.
        return GameSdkManager.getInstance().getDefaultPayType();
    }

    public static void getDhmInfo(String pid) {
        GameSdkManager.getInstance().getDhmInfo(pid);
    }

    public static String getDnid() {
        return GameSdkManager.getInstance().getDnid();
    }

    public static long getElapsedRealtime() {
        return GameSdkManager.getInstance().getElapsedRealtime();
    }

    //获取计费点信息
    public static String getFeeInfoByType(int payType) {
        // payType selects the fee info; getFeeItemByTypeAndId narrows it to one item.
        return GameSdkManager.getInstance().getFeeInfoByType(payType);
    }

    //获取计费点信息
    public static String getFeeItemByTypeAndId(int payType, int index) {
        // Both arguments are ints here; the overload with a String second argument reaches a
        // different manager method.
        return GameSdkManager.getInstance().getFeeItemByTypeAndId(payType, index);
    }


    public static void getGameNoticeConfig() {
        GameSdkManager.getInstance().getGameNoticeConfig();
    }

    /**
     * The flag goes in and an int comes out unchanged.
     */
    public static int getGiftCtrlFlagUse(int flag) {
        return GameSdkManager.getInstance().getGiftCtrlFlagUse(flag);
    }


    public static void getHbGroupMsg(int bid, String agrtime) {
        GameSdkManager.getInstance().getHbGroupMsg(bid, agrtime);
    }

    public static int getHideAdFlag() {
        return GameSdkManager.getInstance().getHideAdFlag();
    }

    public static String getHostUrl(String file, String projectId) {
        return GameSdkManager.getInstance().getHostUrl(file, projectId);
    }


    public static String getImei() {
        return GameSdkManager.getInstance().getImei();
    }


    public static String getImsi() {
        return GameSdkManager.getInstance().getImsi();
    }

    public static void getIntegralData() {
        GameSdkManager.getInstance().getIntegralData();
    }


    public static void getInviteDevoteList(int page, int count) {
        GameSdkManager.getInstance().getInviteDevoteList(page, count);
    }


    public static void getInviteDrawList(int page, int count) {
        GameSdkManager.getInstance().getInviteDrawList(page, count);
    }


    public static void getInviteInfo() {
        GameSdkManager.getInstance().getInviteInfo();
    }


    public static String getIp() {
        return GameSdkManager.getInstance().getIp();
    }


    public static int getIsHarmonyOs() {
        return GameSdkManager.getInstance().getIsHarmonyOs();
    }

    public static boolean getKeyEnable() {
        return GameSdkManager.getInstance().getKeyEnable();
    }


    public static String getLanguage() {
        return GameSdkManager.getInstance().getLanguage();
    }


    public static String getLaunchOption() {
        return GameSdkManager.getInstance().getLaunchOption();
    }


    public static void getLoginNoticeConfig() {
        GameSdkManager.getInstance().getLoginNoticeConfig();
    }

    //寻找掉单
    public static void getLostOrderData() {
        // getLostOrderData and getLostOrderDataV3 are separate entry points; the facade does not
        // choose between them, the game picks which one to call.
        GameSdkManager.getInstance().getLostOrderData();
    }

    //寻找掉单
    public static void getLostOrderDataV3() {
        GameSdkManager.getInstance().getLostOrderDataV3();
    }


    public static String getLsn() {
        return GameSdkManager.getInstance().getLsn();
    }


    public static void getMailConfig(String urlName) {
        GameSdkManager.getInstance().getMailConfig(urlName);
    }


    public static int getMarketType() {
        return GameSdkManager.getInstance().getMarketType();
    }

    public static int getMusicVolume() {
        return GameSdkManager.getInstance().getMusicVolume();
    }

    public static String getNativeData(String str) {
        return GameSdkManager.getInstance().getNativeData(str);
    }

    public static int getNetState() {
        return GameSdkManager.getInstance().getNetState();
    }

    public static String getOaid() {
        return GameSdkManager.getInstance().getOaid();
    }


    public static String getOpenGLVersion() {
        return GameSdkManager.getInstance().getOpenGLVersion();
    }

    //查询订单状态
    public static void getOrderData(String orderId) {
        // The order id is forwarded and nothing is returned, so the order state is not handed back
        // through this method; getOrderDataV3 works the same way.
        GameSdkManager.getInstance().getOrderData(orderId);
    }

    //查询订单状态
    public static void getOrderDataV3(String orderId) {
        GameSdkManager.getInstance().getOrderDataV3(orderId);
    }


    public static String getPkgName() {
        return GameSdkManager.getInstance().getPkgName();
    }

    //获取ProjectID
    public static String getPrjid() {
        return GameSdkManager.getInstance().getPrjid();
    }


    public static void getProdouctData() {
        // getProdouctData and getProdouctDataV3 each reach their own manager method; both are
        // called on the caller's thread.
        GameSdkManager.getInstance().getProdouctData();
    }


    public static void getProdouctDataV3() {
        GameSdkManager.getInstance().getProdouctDataV3();
    }


    public static int getQuestionResState() {
        return GameSdkManager.getInstance().getQuestionResState();
    }


    public static void getQuestionWinConfig() {
        GameSdkManager.getInstance().getQuestionWinConfig();
    }


    //返回红包后台配置
    public static String getRedPacketSwitch() {
        return GameSdkManager.getInstance().getRedPacketSwitch();
    }

    public static String getRemoteUrl(String projectid, String sgid) {
        return GameSdkManager.getInstance().getRemoteUrl(projectid, sgid);
    }

    public static void getReportUserData() {
        GameSdkManager.getInstance().getReportUserData();
    }


    /**
     * Like checkHasCutout, the reflective exceptions are passed to the caller instead of being
     * caught.
     */
    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return GameSdkManager.getInstance().getScreenSafeRect();
    }


    public static String getSignature() {
        return GameSdkManager.getInstance().getSignature();
    }


    public static String getSubChannel() {
        return GameSdkManager.getInstance().getSubChannel();
    }


    public static int getSurveyResState() {
        return GameSdkManager.getInstance().getSurveyResState();
    }


    public static void getSurveyVerForNet() {
        GameSdkManager.getInstance().getSurveyVerForNet();
    }

    public static void getSurveyWinConfig() {
        GameSdkManager.getInstance().getSurveyWinConfig();
    }

    public static String getTasksActvitys() {
        return GameSdkManager.getInstance().getTasksActvitys();
    }


    /**
     * Returns the unshipped order list at once as a String, while getUnshippedOrderListInThread
     * returns nothing, so the latter's result must reach the game another way.
     */
    public static String getUnshippedOrderList() {
        return GameSdkManager.getInstance().getUnshippedOrderList();
    }

    public static void getUnshippedOrderListInThread() {
        GameSdkManager.getInstance().getUnshippedOrderListInThread();
    }

    public static String getUpdateInfo() {
        return GameSdkManager.getInstance().getUpdateInfo();
    }

    public static void getUserInfo(int source) {
        // The LoginCallback result becomes an EventBus event built as CallArgs with code 1 plus
        // status and msg. Only subscribers registered on EventBus.getDefault() see it, and a
        // normal post is not kept for subscribers that register later.
        GameSdkManager.getInstance().getUserInfo(source, new GameSdkManager.LoginCallback() {
            @Override
            public void onResult(boolean status, String msg) {
                // onResult runs on whatever thread the manager calls it on, and EventBus delivers
                // on that thread unless the subscriber asks for another ThreadMode.
                EventBus.getDefault().post(new CallArgs(1, status, msg));
            }
        });
    }

    public static void getUserSysInfo(String json) {
        GameSdkManager.getInstance().getUserSysInfo(json);
    }

    public static String getUuid() {
        return GameSdkManager.getInstance().getUuid();
    }

    public static void getVerForNet() {
        GameSdkManager.getInstance().getVerForNet();
    }

    public static String getVerName() {
        return GameSdkManager.getInstance().getVerName();
    }

    public static int getVideoLimitOpenNum() {
        return GameSdkManager.getInstance().getVideoLimitOpenNum();
    }


    /**
     * The int type is forwarded and nothing is returned here.
     */
    public static void getWeChatInfo(int type) {
        GameSdkManager.getInstance().getWeChatInfo(type);
    }


    public static String getWifiSSID() {
        return GameSdkManager.getInstance().getWifiSSID();
    }


    public static String getXyxConfigString() {
        return GameSdkManager.getInstance().getXyxConfigString();
    }


    /**
     * The permission string is forwarded and the manager's boolean is returned unchanged; nothing
     * here asks for the permission.
     */
    public static boolean grantedPermission(String permission) {
        return GameSdkManager.getInstance().grantedPermission(permission);
    }


    public static void hideUpdateWin() {
        GameSdkManager.getInstance().hideUpdateWin();
    }


    /**
     * @param identityCardNo 身份证。
     * @return
     * @brief 身份证检测接口
     */
    public static boolean identityCardVerification(String identityCardNo) {
        // Returns the manager's boolean for the given ID number without touching any state in this
        // class.
        return GameSdkManager.getInstance().identityCardVerification(identityCardNo);
    }

    public static void initGameConfig(int projectId) {
        // projectId is an int here, while getPrjid returns the project id as a String.
        GameSdkManager.getInstance().initGameConfig(projectId);
    }

    public static void inviteADReport(int reportType) {
        GameSdkManager.getInstance().inviteADReport(reportType);
    }


    public static void inviteBindWX(String openid, String unionid, String accessToken, String callBack) {
        // All four strings are forwarded in order, callBack included, which is passed as plain
        // data rather than run here.
        GameSdkManager.getInstance().inviteBindWX(openid, unionid, accessToken, callBack);
    }


    public static void inviteGetRankInfo() {
        GameSdkManager.getInstance().inviteGetRankInfo();
    }

    public static void inviteLogin() {
        GameSdkManager.getInstance().inviteLogin();
    }

    public static void invitePassReport(int level) {
        GameSdkManager.getInstance().invitePassReport(level);
    }


    public static void inviteShare() {
        GameSdkManager.getInstance().inviteShare();
    }


    public static void inviteVisit() {
        GameSdkManager.getInstance().inviteVisit();
    }


    public static void inviteWithDraw(int withDrawId, float withDrawValue) {
        GameSdkManager.getInstance().inviteWithDraw(withDrawId, withDrawValue);
    }


    public static boolean isAdBeOpenInLevel(String adId, int level) {
        return GameSdkManager.getInstance().isAdBeOpenInLevel(adId, level);
    }


    /**
     * The is... queries return the manager's boolean at once on the caller's thread; nothing here
     * blocks, retries or caches.
     */
    public static boolean isAdReady(String adId) {
        return GameSdkManager.getInstance().isAdReady(adId);
    }


    public static boolean isAdTypeExist(String id) {
        return GameSdkManager.getInstance().isAdTypeExist(id);
    }


    public static boolean isBillingPointExist(String id) {
        return GameSdkManager.getInstance().isBillingPointExist(id);
    }

    public static boolean isExistModule(String key) {
        return GameSdkManager.getInstance().isExistModule(key);
    }

    public static boolean isMoreGameBtn() {
        return GameSdkManager.getInstance().isMoreGameBtn();
    }


    public static boolean isPatch() {
        return GameSdkManager.getInstance().isPatch();
    }


    public static boolean isPayReady() {
        return GameSdkManager.getInstance().isPayReady();
    }

    public static boolean isSupportExit() {
        return GameSdkManager.getInstance().isSupportExit();
    }

    public static boolean isSupportSocialAgent(int shareMediaType) {
        return GameSdkManager.getInstance().isSupportSocialAgent(shareMediaType);
    }

    public static void kafkaReport(int source, String msg) {
        GameSdkManager.getInstance().kafkaReport(source, msg);
    }

    public static void login(int loginSource) {
        // Unlike getUserInfo and loginAndGetUserInfo, this posts CallArgs with code 0 and the
        // status only, so the msg the callback receives is dropped.
        GameSdkManager.getInstance().login(loginSource, new GameSdkManager.LoginCallback() {
            @Override
            public void onResult(boolean status, String msg) {
                EventBus.getDefault().post(new CallArgs(0, status));
            }
        });
    }


    public static void loginAndGetUserInfo(int source) {
        // Posts CallArgs with code 2 plus status and msg; the code is what tells the game's
        // subscriber this came from loginAndGetUserInfo rather than login (0) or getUserInfo (1).
        GameSdkManager.getInstance().loginAndGetUserInfo(source, new GameSdkManager.LoginCallback() {
            @Override
            public void onResult(boolean status, String msg) {
                EventBus.getDefault().post(new CallArgs(2, status, msg));
            }
        });
    }


    public static String nativeGetConfigString() {
        return GameSdkManager.getInstance().nativeGetConfigString();
    }


    public static void netCashAliWithDraw(String loginCode, String openid, String token, float withDrawValue, String bindId, String aliPayId, String realname) {
        // The netCash calls forward every value on the caller's thread in the order given; none of
        // them posts to the UI thread or returns a result.
        GameSdkManager.getInstance().netCashAliWithDraw(loginCode, openid, token, withDrawValue, bindId, aliPayId, realname);
    }


    public static void netCashAwardCoins(int coins) {
        GameSdkManager.getInstance().netCashAwardCoins(coins);
    }


    public static void netCashBindAL(String signatures) {
        GameSdkManager.getInstance().netCashBindAL(signatures);
    }


    public static void netCashBindWX(String code, String nickName, String userFace, String bindId) {
        GameSdkManager.getInstance().netCashBindWX(code, nickName, userFace, bindId);
    }


    public static void netCashCustomWithDraw(String customWithDrawId, float drawMoney) {
        GameSdkManager.getInstance().netCashCustomWithDraw(customWithDrawId, drawMoney);
    }


    public static void netCashEnterWallet() {
        GameSdkManager.getInstance().netCashEnterWallet();
    }


    public static void netCashGetCoins() {
        GameSdkManager.getInstance().netCashGetCoins();
    }

    public static void netCashGetNewWithDraw(String isNew, String openid, float accessToken) {
        GameSdkManager.getInstance().netCashGetNewWithDraw(isNew, openid, accessToken);
    }

    public static void netCashGetPiggly() {
        GameSdkManager.getInstance().netCashGetPiggly();
    }

    public static void netCashGetPigglyInfo() {
        GameSdkManager.getInstance().netCashGetPigglyInfo();
    }


    public static void netCashGetRecordRequire(String url) {
        GameSdkManager.getInstance().netCashGetRecordRequire(url);
    }

    public static void netCashGetRequireWithDraw(String openid, String accessToken, float icon) {
        GameSdkManager.getInstance().netCashGetRequireWithDraw(openid, accessToken, icon);
    }


    /**
     * @return
     * @brief 获取用户信息
     */
    public static void netCashGetUserInfo(String openId, String icon) {
        GameSdkManager.getInstance().netCashGetUserInfo(openId, icon);
    }

    //获取提现配置
    public static void netCashGetWithDrawConfig() {
        GameSdkManager.getInstance().netCashGetWithDrawConfig();
    }

    public static void netCashLimitWithdraw(int dispatcher, float filePath) {
        // The first manager argument is made by StringDecrypt.decrypt2 on every call and does not
        // come from the caller; dispatcher and filePath follow it. The three-argument overload
        // further down lets the caller supply that first String.
        GameSdkManager.getInstance().netCashLimitWithdraw(StringDecrypt.decrypt2(new byte[]{}, 96), dispatcher, filePath);
    }

    public static void netCashLogin() {
        GameSdkManager.getInstance().netCashLogin();
    }


    public static void netCashQuickAward(int drawmoney, String drawid, int paydetail) {
        GameSdkManager.getInstance().netCashQuickAward(drawmoney, drawid, paydetail);
    }


    public static void netCashWXLogin(String wechatId, String accessToken, String nickname, String userFaceUrl) {
        GameSdkManager.getInstance().netCashWXLogin(wechatId, accessToken, nickname, userFaceUrl);
    }


    public static void netCashWithDrawCoins(String cashCode, int cashRatio, float cashDivide) {
        GameSdkManager.getInstance().netCashWithDrawCoins(cashCode, cashRatio, cashDivide);
    }


    public static void netCashWithdraw(int dispatcher, float filePath) {
        // Built like netCashLimitWithdraw(int, float): the leading String comes from
        // StringDecrypt.decrypt2 with its own numeric argument, and the caller's two values
        // follow.
        GameSdkManager.getInstance().netCashWithdraw(StringDecrypt.decrypt2(new byte[]{}, 237), dispatcher, filePath);
    }

    public static void notifyNotification(int id, String content, long time, int style, HashMap<String, String> params) {
        // The params map is captured by reference for the UI-thread Runnable, so changes the
        // caller makes to it before the Runnable runs are seen by the manager.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().notifyNotification(id, content, time, style, params);
            }
        });
    }

    public static void ohayooGetAbConfig(String key) {
        GameSdkManager.getInstance().ohayooGetAbConfig(key);
    }


    public static void ohayooSetInitCallback() {
        // Always passes five empty strings; this overload gives the caller no way to supply those
        // values.
        GameSdkManager.getInstance().ohayooSetInitCallback("", "", "", "", "");
    }


    public static void onPageEnd(String pageName) {
        // onPageEnd and onPageStart both go through runOnUiThread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().onPageEnd(pageName);
            }
        });
    }


    public static void onPageStart(String pageName) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().onPageStart(pageName);
            }
        });
    }

    /**
     * @return
     * @brief 显示一个活动公告UI
     */
    public static void openActivityNotice() {
        // Shown through runOnUiThread like the other open... screens.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openActivityNotice();
            }
        });
    }


    public static void openActivityPage() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openActivityPage();
            }
        });
    }


    public static void openActivityWeb(final String source, final String value) {
        // source and value are declared final only to be captured by the Runnable; they are
        // forwarded unchanged.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openActivityWeb(source, value);
            }
        });
    }


    public static void openAd(final String advertKey) {
        // Single-key form; the five-argument openAd further down also passes position, width and
        // format.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openAd(advertKey);
            }
        });
    }


    public static void openAppraise() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openAppraise();
            }
        });
    }

    public static void openAuth() {
        // Called directly on the caller's thread, unlike most open... methods, which go through
        // runOnUiThread; openIntegralActivity, the openNewIntegralActivity pair and the
        // questionnaire and survey openers do the same.
        GameSdkManager.getInstance().openAuth();
    }

    public static void openAutoPos(String nodeName) {
        GameSdkManager.getInstance().openAutoPos(nodeName);
    }

    public static void openClientCenter(String isKefu, String param, boolean readOnly) {
        GameSdkManager.getInstance().openClientCenter(isKefu, param, readOnly);
    }


    public static void openDB() {
        GameSdkManager.getInstance().openDB();
    }


    public static int openDeepLink(String url) {
        // Returns the manager's int unchanged; openZfbDp returns the same call's result for an
        // asset-supplied URL.
        return GameSdkManager.getInstance().openDeepLink(url);
    }


    public static void openDialogWeb(String source, String title) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openDialogWeb(source, title);
            }
        });
    }

    /**
     * @brief 打开退出游戏界面
     */
    public static void openExitGame() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openExitGame();
            }
        });
    }


    /**
     * @brief 打开反馈界面
     */
    public static void openFeedback() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openFeedback();
            }
        });
    }


    public static void openInnerUrl(String url) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openInnerUrl(url);
            }
        });
    }

    public static void openIntegralActivity() {
        GameSdkManager.getInstance().openIntegralActivity();
    }

    public static void openMarket(String url) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openMarket(url);
            }
        });
    }

    public static void openMarketPlus(String word, String pkg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openMarketPlus(word, pkg);
            }
        });
    }


    public static void openMiniProgram(String id, String path) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openMiniProgram(id, path);
            }
        });
    }


    public static void openMoreGame() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openMoreGame();
            }
        });
    }


    public static void openNewIntegralActivity(String token) {
        GameSdkManager.getInstance().openNewIntegralActivity(token);
    }


    public static void openNewIntegralActivityV3(String key) {
        GameSdkManager.getInstance().openNewIntegralActivityV3(key);
    }


    public static boolean openNotificationSettings() {
        // Returns the manager's boolean unchanged, on the caller's thread.
        return GameSdkManager.getInstance().openNotificationSettings();
    }


    public static void openPrivacyPolicy() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openPrivacyPolicy();
            }
        });
    }

    public static void openQuestionH5(String source) {
        GameSdkManager.getInstance().openQuestionH5(source);
    }


    public static void openQuestionnaire(final String url) {
        // url is final but never captured; the manager is called directly on the caller's thread.
        GameSdkManager.getInstance().openQuestionnaire(url);
    }

    public static void openRank() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openRank();
            }
        });
    }

    public static void openSurveyH5(String source) {
        // Called directly, like openQuestionH5.
        GameSdkManager.getInstance().openSurveyH5(source);
    }


    public static void openUrl(String url) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openUrl(url);
            }
        });
    }


    public static void openUserAgreement() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openUserAgreement();
            }
        });
    }


    public static void openUserAgreementByWeb() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openUserAgreementByWeb();
            }
        });
    }


    public static void openUserAgreementNoCompany() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openUserAgreementNoCompany();
            }
        });
    }


    public static void openWxCustomer(String mpid, String baseSignature) {
        // The callback's result is not returned but posted later as a CallArgs event with code 22,
        // openid and info.
        GameSdkManager.getInstance().openWxCustomer(mpid, baseSignature, new GameSdkManager.LoginCallback() {
            @Override
            public void onResult(boolean bSuccess, String data) {
                // Both values start empty so that a JSON failure still posts an event. If data is
                // not valid JSON, both stay empty; if the first getString succeeds and the second
                // fails, openid is filled and info stays empty.
                String info = "";
                String openid = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The keys for both fields are made at run time by StringDecrypt and
                    // StringDecoder rather than written as literals.
                    openid = jsonObject.getString(StringDecrypt.decrypt2(new byte[]{}, 18));
                    info = jsonObject.getString(StringDecoder.decode(new byte[]{}, 192));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted whatever bSuccess says; the event carries no success flag, so a
                // subscriber can only go by the two strings.
                EventBus.getDefault().post(new CallArgs(22, openid, info));
            }
        });
    }


    // 第三个参数不传给SDK
    public static void openYsAd(String advertKey, int posX, int reserved, int posY, int btnWidth) {
        // Example: openYsAd("k", 10, 99, 20, 300) reaches the manager as openYsAd("k", 10, 20,
        // 300), with posY moved up to third place.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openYsAd(advertKey, posX, posY, btnWidth);
            }
        });
    }

    /**
     * @brief 打开支付宝深度链接
     */
    public static int openZfbDp() {
        // The asset's name comes from StringDecrypt, and its whole text is used as the deep-link
        // URL with no null or empty check before openDeepLink.
        String alipayDpUrl = getAssetsFileData(StringDecrypt.decrypt2(new byte[]{}, 222));
        return GameSdkManager.getInstance().openDeepLink(alipayDpUrl);
    }


    public static void orderPay(int goodId) {
        // Payment starts on the UI thread and nothing is returned here; order outcomes reach the
        // game through the order query and callback methods, not this call.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodId);
            }
        });
    }


    public static void orderPayWithType(int payType, int goodId, int price, String cpOrderId) {
        // This int-first overload goes through runOnUiThread, while orderPayWithType(String, int,
        // int, String) further down calls the manager directly.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPayWithType(payType, goodId, price, cpOrderId);
            }
        });
    }

    public static void pullLaunchAppList(String info) {
        GameSdkManager.getInstance().pullLaunchAppList(info);
    }


    /**
     * The pvp calls forward on the caller's thread; pvpTicketReport and pvpWithDrawList share the
     * same (int, int) parameter names but reach different manager methods.
     */
    public static void pvpAdReport(int adType) {
        GameSdkManager.getInstance().pvpAdReport(adType);
    }


    public static void pvpBindWX(String code, String nickName, String userFace) {
        GameSdkManager.getInstance().pvpBindWX(code, nickName, userFace);
    }


    public static void pvpGameStart(String gid) {
        GameSdkManager.getInstance().pvpGameStart(gid);
    }


    public static void pvpLogin(String code, String nickName, String userFace) {
        GameSdkManager.getInstance().pvpLogin(code, nickName, userFace);
    }


    public static void pvpReceiveAward(String dispatcher) {
        GameSdkManager.getInstance().pvpReceiveAward(dispatcher);
    }

    public static void pvpTicketReport(int times, int reportType) {
        GameSdkManager.getInstance().pvpTicketReport(times, reportType);
    }

    public static void pvpWithDraw(String dispatcher) {
        GameSdkManager.getInstance().pvpWithDraw(dispatcher);
    }

    public static void pvpWithDrawList(int times, int reportType) {
        GameSdkManager.getInstance().pvpWithDrawList(times, reportType);
    }

    public static void rankListUserData(String score, String userData) {
        GameSdkManager.getInstance().rankListUserData(score, userData);
    }


    public static boolean redeemEnable() {
        return GameSdkManager.getInstance().redeemEnable();
    }


    public static void replenishmentPayOrder() {
        GameSdkManager.getInstance().replenishmentPayOrder();
    }


    public static void reportAbTestAction(String action) {
        GameSdkManager.getInstance().reportAbTestAction(action);
    }

    /**
     * balance and source are ints, forwarded in that order.
     */
    public static void reportBalance(int balance, int source) {
        GameSdkManager.getInstance().reportBalance(balance, source);
    }

    public static void reportIntegral(String reportType) {
        GameSdkManager.getInstance().reportIntegral(reportType);
    }

    public static void reportUserData(String msg) {
        GameSdkManager.getInstance().reportUserData(msg);
    }


    /**
     * All nine values go through in the caller's order; the facade neither checks nor fills in any
     * of them.
     */
    public static void reportUserGameInfo(String levelName, String origin, int bagGrade, String bagName, String cliqueName, String groupName, int sex, int guideStep, String extra) {
        GameSdkManager.getInstance().reportUserGameInfo(levelName, origin, bagGrade, bagName, cliqueName, groupName, sex, guideStep, extra);
    }


    public static void requestPermissions(String mac) {
        GameSdkManager.getInstance().requestPermissions(mac);
    }

    public static void requestXyxConfig(String assetsFile) {
        GameSdkManager.getInstance().requestXyxConfig(assetsFile);
    }


    public static void setALiYunUpData(String jsonFormat) {
        GameSdkManager.getInstance().setALiYunUpData(jsonFormat);
    }


    public static void setAccountId(String accountType) {
        // The argument is forwarded to setAccountId unchanged; this class does not store it.
        GameSdkManager.getInstance().setAccountId(accountType);
    }

    public static void setAuthForceClose(boolean bVal) {
        GameSdkManager.getInstance().setAuthForceClose(bVal);
    }


    public static void setCommonParameter(String url) {
        GameSdkManager.getInstance().setCommonParameter(url);
    }

    //设置是否自动进行消费给游戏
    public static void setConsumeOrderSwitch(boolean enable) {
        // Write side of getConsumeOrderSwitch; this class keeps no copy of the flag.
        GameSdkManager.getInstance().setConsumeOrderSwitch(enable);
    }

    public static void setDebug(boolean isDebug) {
        GameSdkManager.getInstance().setDebug(isDebug);
    }


    /**
     * @param domainType 域名类型
     * @brief 设置域名类型
     */
    public static void setDomainType(int domainType) {
        // The int is forwarded unchanged; no range check is done here.
        GameSdkManager.getInstance().setDomainType(domainType);
    }

    //设置游戏名称
    public static void setGameName(String gameName) {
        GameSdkManager.getInstance().setGameName(gameName);
    }

    /**
     * 设置GameSystem地址
     *
     * @brief 设置GameSystem地址
     */
    public static void setGameSystemUrl(String url) {
        // Single-URL overload; the second manager argument is decoded by StringDecoder on every
        // call, whereas setGameSystemUrl(String, String) lets the caller pass it.
        GameSdkManager.getInstance().setGameSystemUrl(url, StringDecoder.decode(new byte[]{}, 252));
    }

    public static void setHideAdFlag(int flag) {
        GameSdkManager.getInstance().setHideAdFlag(flag);
    }

    public static void setKeyEnable(boolean enable) {
        // Always passes 0L as the second manager argument; no overload here lets the caller set
        // that long.
        GameSdkManager.getInstance().setKeyEnable(enable, 0L);
    }


    public static void setLogFlag(boolean enabled) {
        GameSdkManager.getInstance().setLogFlag(enabled);
    }


    public static void setNodeInfo(String act) {
        GameSdkManager.getInstance().setNodeInfo(act);
    }

    /**
     * setPayWxFirst and setPayZfbFirst take no arguments; calling both leaves whichever preference
     * the manager applies last.
     */
    public static void setPayWxFirst() {
        GameSdkManager.getInstance().setPayWxFirst();
    }

    public static void setPayZfbFirst() {
        GameSdkManager.getInstance().setPayZfbFirst();
    }


    public static void setSceneName(String sceneName) {
        GameSdkManager.getInstance().setSceneName(sceneName);
    }


    public static void setTjParameter(String tjParamsJason) {
        GameSdkManager.getInstance().setTjParameter(tjParamsJason);
    }

    public static void setTrackArtifact(String channelInfo) {
        GameSdkManager.getInstance().setTrackArtifact(channelInfo);
    }


    public static void share(final HashMap<String, String> params) {
        // The map is passed by reference to the UI-thread Runnable; share(String) further down
        // builds such a map from JSON and then takes the same path.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().share(params);
            }
        });
    }


    public static void shockPhone() {
        GameSdkManager.getInstance().shockPhone();
    }

    public static void shockPhoneTime(long mis) {
        // The duration in milliseconds goes through unchanged; shockPhone is the form without a
        // duration.
        GameSdkManager.getInstance().shockPhoneTime(mis);
    }


    public static void showMsgAD(String data, String name) {
        GameSdkManager.getInstance().showMsgAD(data, name);
    }


    public static void showPayFailDialog() {
        // Called on the caller's thread, unlike showTipDialog and showCdKeyDialog, which go
        // through runOnUiThread.
        GameSdkManager.getInstance().showPayFailDialog();
    }

    public static void showToast(final String content) {
        // content is final so the Runnable can capture it; the toast is shown from the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().showToast(content);
            }
        });
    }

    public static void showYXDebugDialog() {
        // The only method here that does not call GameSdkManager: it uses the AdDebugDialogHelper
        // singleton directly, on the caller's thread.
        AdDebugDialogHelper.getInstance().showDialog();
    }

    public static void startLevel(String levelId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().startLevel(levelId);
            }
        });
    }


    public static void sumbitRankData(String gameName, int id, int gameScore, int userId, int data) {
        // All five values are captured and submitted from the UI thread; no result reaches the
        // caller.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().sumbitRankData(gameName, id, gameScore, userId, data);
            }
        });
    }


    // 两个参数以相反顺序传给SDK
    public static void upLoadFile(String reportName, String filePath) {
        // Example: upLoadFile("crash", "/log.txt") calls the manager as upLoadFile("/log.txt",
        // "crash").
        GameSdkManager.getInstance().upLoadFile(filePath, reportName);
    }


    public static void upScoreUserData(String scoreType, String userData) {
        GameSdkManager.getInstance().upScoreUserData(scoreType, userData);
    }

    //手动更新广告位配置表
    public static void updateADCfg() {
        GameSdkManager.getInstance().updateADCfg();
    }


    public static void updateOrderState(String data) {
        // updateOrderState and updateOrderStateV3 each take one String and reach their own manager
        // method.
        GameSdkManager.getInstance().updateOrderState(data);
    }


    public static void updateOrderStateV3(String jsonFormat) {
        GameSdkManager.getInstance().updateOrderStateV3(jsonFormat);
    }

    public static void updateWxInfoUserData(String userName, String userUrl, String weChatId, String wechatUrl) {
        GameSdkManager.getInstance().updateWxInfoUserData(userName, userUrl, weChatId, wechatUrl);
    }

    //使用CDK
    public static void useCDKey(final String key) {
        // Redemption runs on the UI thread; nothing here reports whether the key was accepted.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().useCDKey(key);
            }
        });
    }

    /**
     * @param keyString
     * @return
     * @Brief 敏感词过滤
     */
    public static String wordFilter(String keyString) {
        // Returns the manager's filtered string; wordFilterUpdate is the separate call with no
        // result.
        return GameSdkManager.getInstance().wordFilter(keyString);
    }

    public static void wordFilterUpdate() {
        GameSdkManager.getInstance().wordFilterUpdate();
    }

    public static void xyxAdClickExposure(boolean id, String tall) {
        GameSdkManager.getInstance().xyxAdClickExposure(id, tall);
    }

    /**
     * 检查是否被加入了黑名单如果被加入了黑名单，则弹出框，提示用户
     *
     * @brief 检查是否被加入了黑名单
     */
    public static void checkAndShowDialogIfBlacklist() {
        // The blacklist check and any dialog both happen inside the manager call on the UI thread,
        // after this method may already have returned.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().checkAndShowDialogIfBlacklist();
            }
        });
    }

    public static void registerBoxCallback(AdDataMarker callback) {
        // The callback is handed to the manager and this class keeps no reference to it.
        GameSdkManager.getInstance().registerBoxCallback(callback);
    }


    /**
     * @brief 显示cdKey对话框
     */
    public static void showCdKeyDialog(final String key) {
        // key is captured final for the UI-thread Runnable and passed unchanged.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().showCdKeyDialog(key);
            }
        });
    }


    /**
     * 显示一个Tip的对话框
     *
     * @param title
     * @param content
     * @brief 显示一个Tip的对话框
     */
    public static void showTipDialog(final String title, final String content) {
        // title and content go through unchanged from the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().showTipDialog(title, content);
            }
        });
    }


    public static void TJBonus(String itemName, int number, double count, int reason) {
        // Reaches the four-argument bonus overload, with itemName first, unlike TJBonus(double,
        // int).
        GameSdkManager.getInstance().bonus(itemName, number, count, reason);
    }

    public static void TJCustomEvent(String eventName, String params) {
        // Passes params as a raw String; the HashMap form near the end hands over a built map
        // instead.
        GameSdkManager.getInstance().TJCustomEvent(eventName, params);
    }

    public static void TJEventValue(String eventId, String eventContent, int event) {
        // The whole body is inside one catch of Exception, so malformed JSON, and any exception
        // from the manager call, is only printed and the game gets no report and no error.
        try {
            // A null or empty eventContent skips everything, so no event at all is reported, not
            // even an empty one.
            if (!TextUtils.isEmpty(eventContent)) {
                HashMap<String, String> eventContentMap = new HashMap<String, String>();
                JSONObject jsonObject = new JSONObject(eventContent);

                // Each top-level key is copied with its getString value; keys that are empty
                // strings are skipped.
                for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String jsonKey = iterator.next().toString();
                    String value = jsonObject.getString(jsonKey);
                    if (!TextUtils.isEmpty(jsonKey)) {
                        eventContentMap.put(jsonKey, value);
                    }
                }

                // -1 picks the custom-event path with no count. Example: eventContent {"a":"1"}
                // with event -1 calls TJCustomEvent(eventId, {a=1}); with event 3 it calls
                // TJEventValue(eventId, {a=1}, 3).
                if (event == -1) {
                    GameSdkManager.getInstance().TJCustomEvent(eventId, eventContentMap);
                } else {
                    GameSdkManager.getInstance().TJEventValue(eventId, eventContentMap, event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //充值
    public static void TJPay(String amount, String currencyType, int paymentType) {
        // Both strings go through Double.parseDouble, so a non-numeric string throws
        // NumberFormatException and a null throws NullPointerException to the caller. Example:
        // ("6", "60", 1) calls TJPay(6.0, 60.0, 1).
        GameSdkManager.getInstance().TJPay(Double.parseDouble(amount), Double.parseDouble(currencyType), paymentType);
    }

    public static void TJPayAndBuy(String cash, String virCurrency, int vcamt, String itemName, int itemCount) {
        // cash and itemName are parsed as doubles and placed first and fourth; virCurrency, vcamt
        // and itemCount pass through. A value that is not numeric throws NumberFormatException to
        // the caller.
        GameSdkManager.getInstance().TJPayAndBuy(Double.parseDouble(cash), virCurrency, vcamt, Double.parseDouble(itemName), itemCount);
    }

    public static void gameSystemLogin(String loginUrl, String bindUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, String params, String accid, String nick, String headimg) {
        // Like the HashMap form but params is a raw String, so the manager's String overload of
        // gameSystemLogin is used, still with 1001 and an empty uid.
        GameSdkManager.getInstance().gameSystemLogin(1001, "", loginUrl, bindUrl, query, bindtype, logintype, isRepeat, expdays, params, accid, nick, headimg);
    }

    public static void gameSystemQuery(String uid, String loginUrl, String bindUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, String params, String accid, String nick, String headimg) {
        // String params form of the query, with code 1002 and the caller's uid.
        GameSdkManager.getInstance().gameSystemLogin(1002, uid, loginUrl, bindUrl, query, bindtype, logintype, isRepeat, expdays, params, accid, nick, headimg);
    }

    public static void gameSystemReport(String url, int noticetype, int reqcnt, int ignoretime, String params, String jsoncallback, String domain) {
        // String params form of gameSystemReport, again with the fixed code 2001.
        GameSdkManager.getInstance().gameSystemReport(2001, url, noticetype, reqcnt, ignoretime, params, jsoncallback, domain);
    }

    //获取平台的默认计费点信息
    public static String getDefaultFeeItem(String xorId) {
        // String-keyed overload, forwarded unchanged to the manager's String version.
        return GameSdkManager.getInstance().getDefaultFeeItem(xorId);
    }

    //获取计费点信息
    public static String getFeeItemByTypeAndId(int payType, String serverPort) {
        // The String second argument is forwarded unchanged to the matching manager overload.
        return GameSdkManager.getInstance().getFeeItemByTypeAndId(payType, serverPort);
    }

    public static void netCashLimitWithdraw(String marketCode, int amount, float points) {
        // Here the caller supplies the leading String that netCashLimitWithdraw(int, float) makes
        // with StringDecrypt.
        GameSdkManager.getInstance().netCashLimitWithdraw(marketCode, amount, points);
    }

    public static void netCashWithdraw(String broadcastId, int amount, float points) {
        // Caller-supplied counterpart of netCashWithdraw(int, float).
        GameSdkManager.getInstance().netCashWithdraw(broadcastId, amount, points);
    }

    public static void openAd(final String advertKey, final int offsetX, final int offsetY, final int width, final int format) {
        // All five values are final so the Runnable can capture them, and they go through in
        // order.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openAd(advertKey, offsetX, offsetY, width, format);
            }
        });
    }


    public static void openFeedback(final String gameVersion) {
        // Version-taking overload of openFeedback, also run on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openFeedback(gameVersion);
            }
        });
    }


    public static void openYsAd(final String advertKey, int posX, int posY, int btnWidth, int btnHeight, int spaceX) {
        // Unlike the five-argument openYsAd, nothing is dropped: all six values go in order to
        // openYsAdLimitSize, a different manager method.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openYsAdLimitSize(advertKey, posX, posY, btnWidth, btnHeight, spaceX);
            }
        });
    }


    public static void orderPay(final int payType, int goodId) {
        // The orderPay overloads from here on each post one matching manager orderPay through
        // runOnUiThread, with the arguments in the same order.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(payType, goodId);
            }
        });
    }


    public static void orderPayWithType(String cpOrderId, int payType, int goodId, String itemName) {
        // Called directly on the caller's thread, unlike orderPayWithType(int, int, int, String),
        // which uses runOnUiThread.
        GameSdkManager.getInstance().orderPayWithType(cpOrderId, payType, goodId, itemName);
    }

    public static void setGameSystemUrl(String loginUrl, String accountId) {
        // Both values come from the caller; the one-argument overload supplies the second itself.
        GameSdkManager.getInstance().setGameSystemUrl(loginUrl, accountId);
    }


    public static void share(String params) {
        // If params is not valid JSON, or a value can't be read with getString, the JSONException
        // is printed and nothing is shared.
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> iterator = jsonObject.keys();
            // The map is filled on the caller's thread and posted only once it is complete, so the
            // Runnable never sees a half-built map.
            final HashMap<String, String> shareParamsNode = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                shareParamsNode.put(key, jsonObject.getString(key));
            }

            // No other code holds shareParamsNode, so after posting the UI thread is its only
            // user.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameSdkManager.getInstance().share(shareParamsNode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //统计自定义事件
    public static void TJCustomEvent(String eventId, HashMap<String, String> eventContentMap) {
        // Map form of the custom event; TJEventValue(String, String, int) with event -1 ends in
        // this same manager call.
        GameSdkManager.getInstance().TJCustomEvent(eventId, eventContentMap);
    }

    public static void gameSystemQuery(String uid) {
        // Only the uid is given; every string is empty and every int is 0. The String literal ""
        // makes the String params overload of the manager's gameSystemLogin the one called, with
        // code 1002.
        GameSdkManager.getInstance().gameSystemLogin(1002, uid, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public static void openFeedback(final String source, final String code) {
        // Two-string openFeedback overload, run on the UI thread like the others.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().openFeedback(source, code);
            }
        });
    }


    public static void orderPay(final int goodId, final String cpOrderId) {
        // Overloads differ only in which of pay type, price, item text, user data, notify URL and
        // extra info they carry; each maps one to one onto a manager orderPay.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodId, cpOrderId);
            }
        });
    }

    public static void orderPay(final int payType, final int goodId, final String cpOrderId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(payType, goodId, cpOrderId);
            }
        });
    }

    public static void orderPay(final int payType, final int goodId, final int price, final String cpOrderId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(payType, goodId, price, cpOrderId);
            }
        });
    }

    public static void orderPay(final int payType, final int goodId, final String itemName, final String itemDesc, final int price, final String cpOrderId, final String userData, final String notifyUrl) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(payType, goodId, itemName, itemDesc, price, cpOrderId, userData, notifyUrl);
            }
        });
    }

    public static void orderPay(final int payType, final int goodId, final String itemName, final String itemDesc, final int price, final String cpOrderId, final String userData, final String notifyUrl, final String extraInfo) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(payType, goodId, itemName, itemDesc, price, cpOrderId, userData, notifyUrl, extraInfo);
            }
        });
    }

    /**
     * The map is handed to the Runnable by reference, so changes made to it before the UI thread
     * runs reach the manager.
     */
    public static void orderPay(final HashMap<String, String> params) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(params);
            }
        });
    }

    public static void orderPay(final int payType, final HashMap<String, String> params) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(payType, params);
            }
        });
    }

    /**
     * enable and orderInfo are forwarded unchanged; this class attaches no meaning to the flag.
     */
    public static void orderPay(final boolean enable, final String orderInfo) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(enable, orderInfo);
            }
        });
    }

    /**
     * The goodInfo String overloads below mirror the int goodId ones above, with the same optional
     * trailing values.
     */
    public static void orderPay(final String goodInfo) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodInfo);
            }
        });
    }

    public static void orderPay(final String goodInfo, final int payType) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodInfo, payType);
            }
        });
    }

    public static void orderPay(final String goodInfo, final String cpOrderId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodInfo, cpOrderId);
            }
        });
    }

    public static void orderPay(final String goodInfo, final int payType, final String cpOrderId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodInfo, payType, cpOrderId);
            }
        });
    }

    public static void orderPay(final String goodInfo, final int payType, final int price, final String cpOrderId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodInfo, payType, price, cpOrderId);
            }
        });
    }

    public static void orderPay(final String goodInfo, final int payType, final String itemName, final String itemDesc, final int price, final String cpOrderId, final String userData, final String notifyUrl) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodInfo, payType, itemName, itemDesc, price, cpOrderId, userData, notifyUrl);
            }
        });
    }

    public static void orderPay(final String goodInfo, final int payType, final String itemName, final String itemDesc, final int price, final String cpOrderId, final String userData, final String notifyUrl, final String extraInfo) {
        // The longest overload; all nine values are forwarded in order from the UI thread, like
        // the int-goodId form.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().orderPay(goodInfo, payType, itemName, itemDesc, price, cpOrderId, userData, notifyUrl, extraInfo);
            }
        });
    }
}
