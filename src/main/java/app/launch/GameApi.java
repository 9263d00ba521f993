/*
 * Lists the operations an implementation must provide: analytics events, ads, payments and orders,
 * login and account binding, cash withdrawal, invites, device and config lookups, dialogs, pages
 * and lifecycle callbacks. Many void methods take no callback and return nothing, so any data they
 * fetch has to reach the game by another route. Several names are overloaded with parameter lists
 * that differ in a single type or position, so the static types of a caller's arguments decide
 * which variant runs. ActivityLifecycleDelegate reads the hide-ad flag and deep-link params
 * through GameSdkManager.
 */
package app.launch;

import app.ad.manager.AdInfo;

import android.content.Context;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import com.sdk.ads.internal.core.callback.AdDataMarker;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The channel's side of every call that GameSdkManager hands on. */
public interface GameApi {

    void initContext(Context mContext);

    void CallNoticeConfigListener(String content, int i, String b);

    void OpenWebGLGame(String url);

    void TJChargeResult(String tag);

    void TJCustomEvent(String eventId);

    void TJEventValue(String eventId, HashMap<String, String> eventContentMap, int eventNum);

    void TJPay(double money, double currencyAmount, int source);

    void TJPayAndBuy(double currencyNumber, String virtualCurrencyUnit, int level, double levelFinance, int count);

    /**
     * All twelve arguments are positional. The adjacent String pairs msg7/msg8 and msg10/msg11 can
     * be swapped without any compile error, so keep call sites in declared order.
     */
    void TJPayResult(String msg, int msg2, String msg3, int msg4, String msg5, int msg6, String msg7, String msg8, int msg9, String msg10, String msg11, int msg12);

    /**
     * Spelled with "Tj", not "TJ". Java names are case-sensitive, so this is a separate method
     * from the TJ-prefixed ones, and implementations must use this exact spelling.
     */
    void TjPayCharge(HashMap<String, String> params, String msg2, int msg3, String msg4, int msg5);

    void applicationExit();

    int authState();

    /**
     * Overloaded with bonus(String, int, double, int). A call bonus(5, 2) binds here because an
     * int widens to double.
     */
    void bonus(double coin, int reason);

    void buy(String item, int itemNumber, double priceInVirtualCurrency);

    boolean CDKeyIsSupport();

    void cashMoney(int accountType, String realName, String accountId, float amount, int cashType);

    void certification(String realName, String identityCardNo);

    void checkAndShowDialogIfBlacklist();

    /**
     * Declares checked reflection exceptions, so every caller must catch or rethrow
     * IllegalAccessException and InvocationTargetException.
     */
    boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException;

    void checkOrderId(String orderId);

    void closeAccount();

    void closeAd(String adId);

    void closeAutoPos(String nodeName);

    void closeMSGAD(String id);

    String consumePayOrder(String orderId);

    void contentLayoutMoveUp();

    void d(String tag, String msg);

    void dispatchTouchEvent(MotionEvent ev);

    /**
     * The list elements are raw Map, so callers get no type checking on entries. The Object result
     * must be cast by the caller.
     */
    Object doMethod(String method, List<Map> list);

    void downloadApp(String url);

    void exposure(String adid, String clickinfo);

    void failLevel(String levelId, String levelName);

    void finishLevel(String levelId, String levelName);

    void gameHolidays();

    void gameSystemBind(String bUrl, String accid, String nick, String headimg, String outappid, int isRepeat);

    /**
     * Overloaded with a version whose tenth parameter is a String instead of a HashMap. Passing a
     * bare null in that position is ambiguous and will not compile, so cast it or pass a typed
     * variable.
     */
    void gameSystemLogin(int requestCode, String uid, String loginUrl, String bindUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, HashMap<String, String> extraParams, String accid, String nick, String headimg);

    /**
     * Same overload pattern as gameSystemLogin: the sixth parameter is either a HashMap or a
     * String, and a bare null there is ambiguous.
     */
    void gameSystemReport(int requestCode, String url, int noticetype, int reqcnt, int ignoretime, HashMap<String, String> extraParams, String jsoncallback, String domain);

    void getAccountInfo();

    void getAccountLevel();

    String getAdPositionParam(String adPositionSGID, String convertFlag);

    String getAndroidId();

    String getAppKey();

    String getAppName();

    String getAppid();

    String getAssetsFileData(String fileName);

    boolean getAuditSwitch();

    String getAutoNodeInfo();

    String getAutoSceneName();

    int getBannerHeight(String adId);

    void getBlackConfig(String url);

    String getBuyChannel();

    String getBuyUserId();

    String getCLsn();

    void getCashConfig();

    String getChannel();

    int getChargeStatus();

    int getCurBatteryLev();

    void getChatList();

    String getCity();

    String getConfigValue(String configKey);

    String getConfigVigameValue(String path);

    boolean getConsumeOrderSwitch();

    String getCountry();

    String getCustomSwitch(String key);

    /**
     * Counterpart of setDeeplinkParams. In ActivityLifecycleDelegate the map is built with string
     * values only.
     */
    HashMap<String, String> getDeeplinkParams();

    String getDefaultFeeInfo();

    /**
     * Overloaded with getDefaultFeeItem(String). An int literal selects this version; any String
     * argument, including null, selects the other, because an int cannot be null.
     */
    String getDefaultFeeItem(int index);

    int getDefaultPayType();

    void getDhmInfo(String pid);

    String getDnid();

    long getElapsedRealtime();

    String getFeeInfoByType(int payType);

    /**
     * The third argument's type, int or String, picks between this and the String-id overload.
     */
    String getFeeItemByTypeAndId(int payType, int index);

    void getGameNoticeConfig();

    void getHbGroupMsg(int count, String id);

    /**
     * ActivityLifecycleDelegate reads this flag through GameSdkManager. A value of 1 suppresses
     * the ad in maybeShowAd, and any other value lets it show.
     */
    int getHideAdFlag();

    String getHostUrl(String file, String projectId);

    String getImei();

    String getImsi();

    void getIntegralData();

    void getInviteDevoteList(int page, int count);

    void getInviteDrawList(int page, int count);

    void getInviteInfo();

    String getIp();

    int getIsHarmonyOs();

    boolean getKeyEnable();

    String getLanguage();

    String getLaunchOption();

    /**
     * Of the two getLoginNoticeConfig overloads, only this one takes a callback. The no-argument
     * form returns nothing.
     */
    void getLoginNoticeConfig(GameSdkManager.ResultCallback callback);

    void getLostOrderData();

    void getLostOrderDataV3();

    String getLsn();

    void getMailConfig(String urlName);

    int getMarketType();

    int getMusicVolume();

    String getNativeData(String type);

    int getNetState();

    void getNodeInfo();

    String getOaid();

    String getOpenGLVersion();

    void getOrderData(String orderId);

    void getOrderDataV3(String orderId);

    String getPkgName();

    String getPrjid();

    void getProdouctData();

    void getProdouctDataV3();

    int getQuestionResState();

    void getQuestionWinConfig();

    String getRedPacketSwitch();

    String getRemoteUrl(String projectid, String sgid);

    void getReportUserData();

    void getSceneName();

    /**
     * Throws the same checked reflection exceptions as checkHasCutout, which callers must handle.
     */
    String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException;

    String getSignature();

    String getStrFromBufferInputSteam(BufferedInputStream inputStream);

    String getSubChannel();

    int getSurveyResState();

    void getSurveyVerForNet();

    void getSurveyWinConfig();

    String getTasksActvitys();

    String getUnshippedOrderList();

    void getUnshippedOrderListInThread();

    String getUpdateInfo();

    /**
     * Returns nothing; any user data has to come back through the LoginCallback.
     */
    void getUserInfo(int type, GameSdkManager.LoginCallback callback);

    void getUserSysInfo(String json);

    String getUuid();

    void getVerForNet();

    String getVerName();

    int getVideoLimitOpenNum();

    void getWeChatInfo(int type);

    String getWifiSSID();

    String getXyxConfigString();

    boolean grantedPermission(String permission);

    void hideUpdateWin();

    boolean identityCardVerification(String identityCardNo);

    void initGameConfig(int projectId);

    void inviteADReport(int invitedId);

    void inviteBindWX(String openId, String openKey, String wxId, String nickName);

    void inviteGetRankInfo();

    void inviteLogin();

    void invitePassReport(int invitedId);

    void inviteShare();

    void inviteVisit();

    void inviteWithDraw(int courseStartTime, float courseEndTime);

    boolean isAdBeOpenInLevel(String adId, int level);

    boolean isAdReady(String adId);

    boolean isAdTypeExist(String id);

    boolean isBillingPointExist(String id);

    boolean isExistModule(String key);

    boolean isKey();

    boolean isMoreGameBtn();

    boolean isPatch();

    boolean isPayReady();

    boolean isSameAdParam(AdInfo adInfo);

    boolean isSupportExit();

    boolean isSupportSocialAgent(int shareMediaType);

    void kafkaReport(int source, String message);

    /**
     * Returns nothing, so the login outcome can only reach the caller through the callback.
     */
    void login(int loginType, GameSdkManager.LoginCallback callback);

    void loginAndGetUserInfo(int loginType, GameSdkManager.LoginCallback callback);

    String nativeGetConfigString();

    void netCashAliWithDraw(String payAccount, String orderId, String spendTime, float level, String account, String orderAmount, String orderTime);

    void netCashAwardCoins(int exchangeId);

    void netCashBindAL(String orderId);

    void netCashBindWX(String accessToken, String openId, String orderId, String account);

    void netCashCustomWithDraw(String payAccount, float gold);

    void netCashEnterWallet();

    void netCashGetCoins();

    void netCashGetNewWithDraw(String accountId, String realName, float gold);

    void netCashGetPiggly();

    void netCashGetPigglyInfo();

    void netCashGetRecordRequire(String token);

    void netCashGetRequireWithDraw(String payType, String orderId, float gold);

    void netCashGetUserInfo(String accountId, String orderAmount);

    void netCashGetWithDrawConfig();

    void netCashLimitWithdraw(String payAccount, int payType, float coins);

    void netCashLogin();

    void netCashQuickAward(int reason, String payAccount, int payType);

    void netCashWXLogin(String money, String payType, String accountId, String payAccount);

    void netCashWithDrawCoins(String payAccount, int payType, float coins);

    void netCashWithdraw(String payAccount, int payType, float coins);

    void ohayooGetAbConfig(String key);

    void ohayooSetInitCallback(String payAccount, String orderId, String spendTime, String level, String account);

    /**
     * The names and the LifecycleOwner parameter match the androidx DefaultLifecycleObserver
     * callbacks. ActivityLifecycleDelegate's registry dispatches create, start, resume, pause,
     * stop and destroy to GameSdkManager in activity order.
     */
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPageEnd(String pageName);

    void onPageStart(String pageName);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    /**
     * The registry delivers start only after create and before resume, so these callbacks arrive
     * in that order.
     */
    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void openActivityNotice();

    void openActivityPage();

    void openActivityWeb(String url, String title);

    void openAd(String advertKey);

    void openAppraise();

    void openAuth();

    void openAutoPos(String nodeName);

    void openCDKeyDialog();

    void openClientCenter(String isKefu, String param, boolean readOnly);

    void openDB();

    int openDeepLink(String url);

    void openDialogWeb(String name, String type);

    void openExitGame();

    void openFeedback();

    void openInnerUrl(String url);

    void openIntegralActivity();

    void openMarket(String url);

    void openMarketPlus(String word, String pkg);

    void openMoreGame();

    void openNewIntegralActivity(String token);

    void openNewIntegralActivityV3(String key);

    boolean openNotificationSettings();

    void openPrivacyPolicy();

    void openQuestionH5(String source);

    void openQuestionnaire(String url);

    void openRank();

    void openSurveyH5(String source);

    void openUrl(String url);

    void openUserAgreement();

    void openUserAgreementByWeb();

    void openWxCustomer(String corpId, String url, GameSdkManager.LoginCallback callback);

    void openYsAd(String advertKey, int posX, int posY, int btnWidth);

    void openYsAdLimitSize(String advertKey, int posX, int posY, int btnWidth, int btnHeight, int spaceX);

    void orderPay(int goodId);

    /**
     * Takes the same parameter types as orderPay(int, int, int, String), but the different name
     * keeps the two from clashing. The other orderPayWithType overload puts the String first.
     */
    void orderPayWithType(int payType, int goodId, int price, String cpOrderId);

    void profileSignIn(String accountId, String accountType);

    void profileSignOff();

    void pullLaunchAppList(String info);

    void pvpAdReport(int invitedId);

    void pvpBindWX(String token, String openId, String orderAmount);

    void pvpGameStart(String gameId);

    void pvpLogin(String accessToken, String sign, String randStr);

    void pvpReceiveAward(String paramCode);

    void pvpTicketReport(int advertId, int adType);

    void pvpWithDraw(String accountId);

    void pvpWithDrawList(int courseType, int listType);

    void rankListUserData(String token, String openId);

    boolean redeemEnable();

    void registerBoxCallback(AdDataMarker callback);

    void replenishmentPayOrder();

    void reportAbTestAction(String action);

    void reportBalance(int balance, int source);

    void reportIntegral(String reportType);

    void reportPayResult(String os, int contentId, int platform, int result);

    void reportUserData(String openId);

    void reportUserGameInfo(String accountId, String userId, int cruRss, String token, String platformId, String phoneNumber, int mimingLev, int retryTime, String loginType);

    void requestPermissions(String typeDesc);

    void requestXyxConfig(String assetsFile);

    void setALiYunUpData(String jsonFormat);

    void setAccountId(String accountId);

    void setAdCallback();

    void setAuthForceClose(boolean id);

    void setCommonParameter(String json);

    void setDebug(boolean isDebug);

    /**
     * ActivityLifecycleDelegate calls this through GameSdkManager only with a non-empty map.
     * Extras and query parameters are merged there, and a URI value replaces an extra with the
     * same key. The parameter name productId is as declared.
     */
    void setDeeplinkParams(HashMap<String, String> productId);

    void setDomainType(int domainType);

    void setExitCallBack(GameSdkManager.ExitCallback callback);

    void setForceUpdate(boolean isOpen);

    void setGameName(String gameName);

    void setGameSystemUrl(String url);

    /**
     * Sets the flag that getHideAdFlag returns; maybeShowAd treats 1 as hiding ads.
     */
    void setHideAdFlag(int flag);

    void setKeyEnable(boolean enable, long keyTime);

    void setLogFlag(boolean enabled);

    void setNodeInfo(String act);

    void setPayWxFirst();

    void setPayZfbFirst();

    void setSceneName(String sceneName);

    void setTjParameter(String cardId);

    void setTrackArtifact(String channelInfo);

    void share(HashMap<String, String> params);

    void shockPhone();

    void shockPhoneTime(long time);

    void showCdKeyDialog(String key);

    void showMsgAD(String data, String name);

    void showPayFailDialog();

    void showTipDialog(String title, String content);

    void showToast(String content);

    void startLevel(String levelId);

    void upLoadFile(String filePath, String reportName);

    void upScoreUserData(String rolename, String openId);

    void updateADCfg();

    void updateOrderState(String data);

    void updateOrderStateV3(String jsonFormat);

    void updateWxInfoUserData(String productId, String nickName, String isAudit, String testEndDate);

    void use(String item, int itemNumber, double priceInVirtualCurrency);

    void useCDKey(String key);

    String wordFilter(String keyString);

    void wordFilterUpdate();

    void xyxAdClickExposure(boolean b, String action);

    /**
     * Three TJCustomEvent overloads exist. TJCustomEvent(id, null) matches both this and the
     * HashMap form, which is ambiguous and will not compile.
     */
    void TJCustomEvent(String eventId, String label);

    /**
     * Needs four arguments. A two-argument call such as bonus(5, 2) goes to bonus(double, int).
     */
    void bonus(String itemName, int number, double count, int reason);

    void gameSystemLogin(int requestCode, String uid, String loginUrl, String bindUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, String params, String accid, String nick, String headimg);

    void gameSystemReport(int requestCode, String url, int noticetype, int reqcnt, int ignoretime, String params, String jsoncallback, String domain);

    String getDefaultFeeItem(String xorId);

    String getFeeItemByTypeAndId(int payType, String id);

    void getLoginNoticeConfig();

    /**
     * The argument count alone separates this from the one-argument openAd.
     */
    void openAd(String advertKey, int offsetX, int offsetY, int width, int format);

    /**
     * With three openFeedback forms, the argument count decides. openFeedback(null) can only bind
     * to the single-String version.
     */
    void openFeedback(String source, String code);

    /**
     * orderPay(3, 7) binds here, while orderPay(7) binds to the single-int form.
     */
    void orderPay(int payType, int goodId);

    void orderPayWithType(String cpOrderId, int payType, int goodId, String itemName);

    void setGameSystemUrl(String loginUrl, String accountId);

    void TJCustomEvent(String eventId, HashMap<String, String> params);

    void openFeedback(String gameVersion);

    /**
     * Against orderPay(String, int), the position of the String decides: orderPay(1, "a") comes
     * here and orderPay("a", 1) goes there.
     */
    void orderPay(int goodId, String cpOrderId);

    void orderPay(int payType, int goodId, String cpOrderId);

    void orderPay(int payType, int goodId, int price, String cpOrderId);

    void orderPay(int payType, int goodId, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl);

    void orderPay(int payType, int goodId, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl, String extraInfo);

    /**
     * orderPay(null) matches both this and orderPay(String), which is ambiguous and will not
     * compile; cast the null to pick one.
     */
    void orderPay(HashMap<String, String> params);

    void orderPay(int payType, HashMap<String, String> params);

    /**
     * A boolean first argument selects this; a String first argument selects orderPay(String,
     * String).
     */
    void orderPay(boolean enable, String orderInfo);

    void orderPay(String goodInfo);

    void orderPay(String goodInfo, int payType);

    void orderPay(String goodInfo, String cpOrderId);

    /**
     * Differs from orderPay(int, int, String) only in the first parameter's type, so a null first
     * argument can only bind here.
     */
    void orderPay(String goodInfo, int payType, String cpOrderId);

    /**
     * The String-first twin of orderPay(int, int, int, String); the type of the first argument
     * decides.
     */
    void orderPay(String goodInfo, int payType, int price, String cpOrderId);

    /**
     * The String-first twin of the eight-argument int-first orderPay. A null first argument binds
     * here because an int cannot be null.
     */
    void orderPay(String goodInfo, int payType, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl);

    /**
     * Like the eight-argument form with extraInfo appended; only the argument count separates the
     * two.
     */
    void orderPay(String goodInfo, int payType, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl, String extraInfo);
}
