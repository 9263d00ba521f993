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

    void OpenWebGLGame(String params);

    void TJChargeResult(String params);

    void TJCustomEvent(String eventId);

    void TJEventValue(String eventId, HashMap<String, String> params, int value);

    void TJPay(double money, double currencyAmount, int source);

    void TJPayAndBuy(double currencyNumber, String virtualCurrencyUnit, int level, double levelFinance, int count);

    void TJPayResult(String msg, int msg2, String msg3, int msg4, String msg5, int msg6, String msg7, String msg8, int msg9, String msg10, String msg11, int msg12);

    void TjPayCharge(HashMap<String, String> params, String msg2, int msg3, String msg4, int msg5);

    void applicationExit();

    int authState();

    void bonus(double price, int count);

    void buy(String productId, int count, double price);

    boolean CDKeyIsSupport();

    void cashMoney(int cashId, String tradeOrderId, String productId, float productNum, int payType);

    void certification(String openId, String authToken);

    void checkAndShowDialogIfBlacklist();

    boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException;

    void checkOrderId(String productId);

    void closeAccount();

    void closeAd(String key);

    void closeAutoPos(String type);

    void closeMSGAD(String id);

    String consumePayOrder(String url);

    void contentLayoutMoveUp();

    void d(String tag, String msg);

    void dispatchTouchEvent(MotionEvent ev);

    Object doMethod(String method, List<Map> list);

    void downloadApp(String packageName);

    void exposure(String title, String summary);

    void failLevel(String order, String level);

    void finishLevel(String order, String transactionId);

    void gameHolidays();

    void gameSystemBind(String bUrl, String accid, String nick, String headimg, String outappid, int isRepeat);

    void gameSystemLogin(int requestCode, String uid, String loginUrl, String bindUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, HashMap<String, String> params, String accid, String nick, String headimg);

    void gameSystemReport(int requestCode, String url, int noticetype, int reqcnt, int ignoretime, HashMap<String, String> params, String jsoncallback, String domain);

    void getAccountInfo();

    void getAccountLevel();

    String getAdPositionParam(String adPositionSGID, String convertFlag);

    String getAndroidId();

    String getAppKey();

    String getAppName();

    String getAppid();

    String getAssetsFileData(String assetKey);

    boolean getAuditSwitch();

    String getAutoNodeInfo();

    String getAutoSceneName();

    int getBannerHeight(String category);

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

    String getConfigValue(String productId);

    String getConfigVigameValue(String productId);

    boolean getConsumeOrderSwitch();

    String getCountry();

    String getCustomSwitch(String url);

    HashMap<String, String> getDeeplinkParams();

    String getDefaultFeeInfo();

    String getDefaultFeeItem(int count);

    int getDefaultPayType();

    void getDhmInfo(String command);

    String getDnid();

    long getElapsedRealtime();

    String getFeeInfoByType(int count);

    String getFeeItemByTypeAndId(int type, int id);

    void getGameNoticeConfig();

    void getHbGroupMsg(int count, String id);

    int getHideAdFlag();

    String getHostUrl(String url, String paramCode);

    String getImei();

    String getImsi();

    void getIntegralData();

    void getInviteDevoteList(int page, int size);

    void getInviteDrawList(int page, int size);

    void getInviteInfo();

    String getIp();

    int getIsHarmonyOs();

    boolean getKeyEnable();

    String getLanguage();

    String getLaunchOption();

    void getLoginNoticeConfig(GameSdkManager.ResultCallback callback);

    void getLostOrderData();

    void getLostOrderDataV3();

    String getLsn();

    void getMailConfig(String paramValue);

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

    String getRemoteUrl(String url, String id);

    void getReportUserData();

    void getSceneName();

    String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException;

    String getSignature();

    String getStrFromBufferInputSteam(BufferedInputStream paramCode_2);

    String getSubChannel();

    int getSurveyResState();

    void getSurveyVerForNet();

    void getSurveyWinConfig();

    String getTasksActvitys();

    String getUnshippedOrderList();

    void getUnshippedOrderListInThread();

    String getUpdateInfo();

    void getUserInfo(int type, GameSdkManager.LoginCallback callback);

    void getUserSysInfo(String key);

    String getUuid();

    void getVerForNet();

    String getVerName();

    int getVideoLimitOpenNum();

    void getWeChatInfo(int count);

    String getWifiSSID();

    String getXyxConfigString();

    boolean grantedPermission(String value);

    void hideUpdateWin();

    boolean identityCardVerification(String productId);

    void initGameConfig(int flagStatus);

    void inviteADReport(int invitedId);

    void inviteBindWX(String openId, String openKey, String wxId, String nickName);

    void inviteGetRankInfo();

    void inviteLogin();

    void invitePassReport(int invitedId);

    void inviteShare();

    void inviteVisit();

    void inviteWithDraw(int courseStartTime, float courseEndTime);

    boolean isAdBeOpenInLevel(String levelStart, int levelEnd);

    boolean isAdReady(String type);

    boolean isAdTypeExist(String energy);

    boolean isBillingPointExist(String typeId);

    boolean isExistModule(String type);

    boolean isKey();

    boolean isMoreGameBtn();

    boolean isPatch();

    boolean isPayReady();

    boolean isSameAdParam(AdInfo adShowTime);

    boolean isSupportExit();

    boolean isSupportSocialAgent(int id);

    void kafkaReport(int extra, String type);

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

    void ohayooGetAbConfig(String methodName);

    void ohayooSetInitCallback(String payAccount, String orderId, String spendTime, String level, String account);

    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPageEnd(String pageName);

    void onPageStart(String pageName);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void openActivityNotice();

    void openActivityPage();

    void openActivityWeb(String url, String title);

    void openAd(String type);

    void openAppraise();

    void openAuth();

    void openAutoPos(String scenceName);

    void openCDKeyDialog();

    void openClientCenter(String colsName, String fromWhere, boolean id);

    void openDB();

    int openDeepLink(String adId);

    void openDialogWeb(String name, String type);

    void openExitGame();

    void openFeedback();

    void openInnerUrl(String title);

    void openIntegralActivity();

    void openMarket(String marketType);

    void openMarketPlus(String marketPackage, String productId);

    void openMoreGame();

    void openNewIntegralActivity(String moneyFlag);

    void openNewIntegralActivityV3(String sdkUrl);

    boolean openNotificationSettings();

    void openPrivacyPolicy();

    void openQuestionH5(String isOpen);

    void openQuestionnaire(String packageName);

    void openRank();

    void openSurveyH5(String status);

    void openUrl(String isOpen);

    void openUserAgreement();

    void openUserAgreementByWeb();

    void openWxCustomer(String corpId, String url, GameSdkManager.LoginCallback callback);

    void openYsAd(String channel, int expires, int startHour, int startMinute);

    void openYsAdLimitSize(String current, int payRatio, int ncid, int ltv1, int ltv2, int ecpm);

    void orderPay(int courseId);

    void orderPayWithType(int courseId, int heart, int requiredHeart, String cost);

    void profileSignIn(String token, String count);

    void profileSignOff();

    void pullLaunchAppList(String extractMode);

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

    void reportAbTestAction(String type);

    void reportBalance(int extra, int honeyCoinCount);

    void reportIntegral(String time);

    void reportPayResult(String param, int contentId, int linkType, int result);

    void reportUserData(String openid);

    void reportUserGameInfo(String accountId, String userId, int cruRss, String token, String platformId, String phoneNumber, int mimingLev, int retryTime, String loginType);

    void requestPermissions(String typeDesc);

    void requestXyxConfig(String productId);

    void setALiYunUpData(String time);

    void setAccountId(String productId);

    void setAdCallback();

    void setAuthForceClose(boolean id);

    void setCommonParameter(String id);

    void setDebug(boolean time);

    void setDeeplinkParams(HashMap<String, String> productId);

    void setDomainType(int key);

    void setExitCallBack(GameSdkManager.ExitCallback callback);

    void setForceUpdate(boolean isOpen);

    void setGameName(String sku);

    void setGameSystemUrl(String url);

    void setHideAdFlag(int flag);

    void setKeyEnable(boolean keyEnable, long keyTime);

    void setLogFlag(boolean cardNumber);

    void setNodeInfo(String url);

    void setPayWxFirst();

    void setPayZfbFirst();

    void setSceneName(String sceneName);

    void setTjParameter(String cardId);

    void setTrackArtifact(String channelInfo);

    void share(HashMap<String, String> productId);

    void shockPhone();

    void shockPhoneTime(long time);

    void showCdKeyDialog(String energy);

    void showMsgAD(String name, String id);

    void showPayFailDialog();

    void showTipDialog(String cardNumber, String payType);

    void showToast(String key);

    void startLevel(String levelId);

    void upLoadFile(String payType, String cardNumber);

    void upScoreUserData(String rolename, String openId);

    void updateADCfg();

    void updateOrderState(String type);

    void updateOrderStateV3(String orderId);

    void updateWxInfoUserData(String productId, String nikeName, String isAudit, String testEndDate);

    void use(String productId, int count, double price);

    void useCDKey(String key);

    String wordFilter(String param);

    void wordFilterUpdate();

    void xyxAdClickExposure(boolean b, String action);

    void TJCustomEvent(String eventId, String params);

    void bonus(String itemName, int number, double count, int reason);

    void gameSystemLogin(int requestCode, String uid, String loginUrl, String bindUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, String params, String accid, String nick, String headimg);

    void gameSystemReport(int requestCode, String url, int noticetype, int reqcnt, int ignoretime, String params, String jsoncallback, String domain);

    String getDefaultFeeItem(String xorId);

    String getFeeItemByTypeAndId(int type, String id);

    void getLoginNoticeConfig();

    void openAd(String type, int offsetX, int offsetY, int width, int format);

    void openFeedback(String source, String code);

    void orderPay(int payType, int goodId);

    void orderPayWithType(String cpOrderId, int payType, int goodId, String itemName);

    void setGameSystemUrl(String url, String accountId);

    void TJCustomEvent(String eventId, HashMap<String, String> params);

    void openFeedback(String gameVersion);

    void orderPay(int goodId, String cpOrderId);

    void orderPay(int payType, int goodId, String cpOrderId);

    void orderPay(int payType, int goodId, int price, String cpOrderId);

    void orderPay(int payType, int goodId, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl);

    void orderPay(int payType, int goodId, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl, String extraInfo);

    void orderPay(HashMap<String, String> params);

    void orderPay(int payType, HashMap<String, String> params);

    void orderPay(boolean enable, String orderInfo);

    void orderPay(String goodInfo);

    void orderPay(String goodInfo, int payType);

    void orderPay(String goodInfo, String cpOrderId);

    void orderPay(String goodInfo, int payType, String cpOrderId);

    void orderPay(String goodInfo, int payType, int price, String cpOrderId);

    void orderPay(String goodInfo, int payType, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl);

    void orderPay(String goodInfo, int payType, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl, String extraInfo);
}
