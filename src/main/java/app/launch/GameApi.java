package app.launch;

import app.ad.manager.AdInfo;
import app.core.callback.Callback;

import android.content.Context;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface GameApi {

    void trackEvent(String name, int type, int value, int extra);

    void refresh();

    void reset();

    void setEnabled(boolean enabled, String key);

    void setUserId(String userId);

    String getUserId();

    void reportEventParams(HashMap<String, String> params, String name, int type, String value, int count);

    void reportPurchase(String orderId, int amount, String productId, int quantity, String currency, int status,
            String channel, String extra, int type, String userId, String sign, int code);

    void setProperty(String key, String value);

    String readStream(BufferedInputStream input);

    void clearCache();

    boolean isAdValid(AdInfo adInfo);

    int getScreenWidth();

    void setToken(String token);

    String getToken();

    void reportProgress(String name, int level, float progress);

    void setScreenSize(int width, int height);

    void hideBanner();

    void showToast(String message);

    void showBanner(int position, int width, int height, String placement);

    void openUrl(String url);

    String getDeviceId();

    void setLanguage(String language);

    boolean isInitialized();

    String getPackageName();

    void logEvent(String eventName);

    void onBackPressed();

    void setChannel(String channel);

    void setExtraParams(HashMap<String, String> params);

    void exitGame();

    String getImei() throws IllegalAccessException, InvocationTargetException;

    void reportValue(String name, float value);

    String getVersionName();

    void copyToClipboard(String label, String text);

    void reportLevelProgress(String name, int level, float progress);

    void setAccount(String account);

    void showRewardVideo();

    String getAndroidId();

    void reportPayment(int type, String orderId, String productId, float price, int quantity);

    int getScreenHeight();

    void loadRewardVideo();

    void setCallback(Callback callback);

    void setBannerPosition(int x, int y);

    void share(String title, String content, String url, String imagePath);

    void logEventWithValue(String eventName, String value);

    int getNetworkType();

    void showInterstitial();

    void setUserProperty(String key, String value);

    String getModel();

    void request(String url, String body, GameSdkManager.RequestCallback callback);

    void reportError(int code, String message);

    void saveString(String key, String value);

    void setNickname(String nickname);

    boolean isNetworkAvailable();

    String getOsVersion();

    void reportScore(String board, int score, String extra);

    void logEventWithParam(String eventName, String param);

    void unlockAchievement(String achievementId);

    boolean isInstalled(String packageName);

    void startActivityByName(String className);

    void setServerUrl(String url);

    void sendMessage(String message);

    boolean isRewardVideoReady();

    void loadInterstitial();

    void setGameId(String gameId);

    void showSplash();

    boolean isInterstitialReady();

    void trackPage(String pageName);

    void setDebug(boolean debug);

    int getVersionCode();

    String getStringById(int resId);

    void hideSplash();

    void login();

    String getBrand();

    int getBatteryLevel();

    String getCountry();

    boolean isLoggedIn();

    void setLoginType(int type);

    boolean isBannerReady();

    void setSceneName(String scene);

    String getRangeText(int start, int end);

    void reportEvents(HashMap<String, String> events);

    void logout();

    int getDpi();

    String getConfigValue(String key);

    void reportRevenue(double revenue, String currency, int type, double price, int count);

    void reportItemPurchase(String itemId, int count, double price);

    void showNativeAd(String placement, int width, int height, String style);

    void setVolume(int volume);

    void setTimeout(long timeout);

    void setLevel(int level);

    void setRegion(String region);

    void setGold(int gold);

    void setOrderId(String orderId);

    void pay(String productId, String productName, String description, float price, String currency, String orderId,
            String extra);

    String encode(String text);

    void setDeviceToken(String deviceToken);

    void reportAdRevenue(double revenue, int network);

    void closeBanner();

    void putCache(String key, String value);

    void showPrivacyPolicy();

    boolean hasPermission(String permission);

    String getString(String key, String defaultValue);

    void requestPermissions();

    void reportAdClick(int adType, int position, String placement, String network, int count, String unitId,
            String sessionId, String extra);

    void setAppKey(String appKey);

    void saveSetting(String key, String value, boolean commit);

    void setTag(String name, String value);

    void reportAdImpression(String placement, int adType, String network, String unitId, int position,
            String sessionId, String scene, String extra);

    void vibrate();

    void setSoundState(int state);

    void setMuted(boolean muted);

    int getLoginType();

    void reportAdLoad(int adType, String placement, int status, int duration, int retryCount, String network,
            String unitId, String extra);

    void setAdUnitId(String adUnitId);

    void removeKey(String key);

    void reportItemUse(String itemId, int count, double value, int level);

    void showRateDialog();

    String getSessionId();

    void startSession();

    String getText(int id, String fallback);

    void setCustomData(String key, String value);

    String getLocale();

    void sendFeedback(String title, String content, String contact, String extra);

    void logMessage(String tag, String message);

    void setScreenName(String screenName);

    void startGame();

    boolean isFeatureEnabled(String feature);

    void pauseGame();

    boolean isAdReady(String placement);

    void setStateListener(GameSdkManager.StateListener listener);

    void saveInt(String key, int value);

    void resumeGame();

    void setAdMode(int mode);

    void reportAdResult(int adType, String placement, int status, int position, int duration,
            HashMap<String, String> params, String network, String extra);

    String getMacAddress();

    void init(Context context);

    String decode(String text);

    void setExtra(String key, String value);

    void setCurrency(String currency);

    void reportLogin(String userId, String userName, String token, String channel, String platform, int type);

    void restart();

    String getOperator();

    void showMoreGames();

    void reportOrder(String orderId, String productId, int amount, String currency, String userId, String channel,
            int status, int type, String extra);

    void quit();

    boolean fileExists(String path);

    void reportCustomEvent(String category, String action, String label);

    void setGameVersion(String version);

    boolean isFirstLaunch();

    void requestData(int type, GameSdkManager.RequestCallback callback);

    void showAdView(String placement, int x, int y, int width, int height, int gravity);

    void setBannerVisible(boolean visible);

    void d(String tag, String message);

    void dispatchTouchEvent(MotionEvent event);

    String getAppName();

    String getChannel();

    String getOaid();

    String getSignature();

    void onAdClosed();

    void setReferrer(String referrer);

    void setInviteCode(String code);

    void setPlayerName(String playerName);

    void reportRoleInfo(String roleId, int level, String roleName, String serverId, int vipLevel, String serverName,
            String guild, String createTime, String extra);

    void loadData(int type, GameSdkManager.RequestCallback callback);

    void setObserver(GameSdkManager.Observer observer);

    String getInstallSource();

    String getNetworkName();

    long getServerTime();

    void setAvatar(String avatarUrl);

    void reportAction(String action, String target);

    String getIpAddress();

    void reportEventById(int eventId, HashMap<String, String> params);

    void onAdClicked();

    void onAdShown();

    void setConfig(String key, String value);

    int getSdkVersion();

    void updateBanner(int position, int width, int height, String placement);

    void onGameReady();

    void setMargin(int horizontal, int vertical);

    void setSource(String source);

    boolean containsKey(String key);

    boolean isVip();

    void reportConsume(String itemId, int count, double amount);

    void onVideoCompleted();

    void setCampaign(String campaign);

    void enterScene(String scene);

    void loadBanner();

    void logEventWithParams(String eventName, HashMap<String, String> params);

    void onLoginSuccess();

    void onLoginFailed(String reason);

    void onPaySuccess();

    void reportTimedEvent(String eventName, HashMap<String, String> params, int duration);

    String getUserName();

    void reportLevelEvent(int level, String name, int result);

    String getCpuAbi();

    void preloadAds();

    String getTimezone();

    void setAdInterval(int interval, int delay);

    void exitScene(String scene);

    String getImsi();

    int getInt(String key);

    void reportShare(String platform, String title, String content, String url, String result);

    void onPayFailed(String reason);

    void reportTaskProgress(String taskId, int current, int total, int status);

    void onUserAgree();

    void setAge(int age);

    void showUserAgreement();

    void reportMission(String missionId, int status, String reason);

    boolean isPositionEnabled(int position);

    void showLoading();

    String getCpuModel();

    void hideLoading();

    String getParam(String key, String defaultValue);

    void reportLevelResult(int level, int result);

    void onAdFailed(String placement, String error);

    void setBannerGravity(int gravity);

    void showFeedback();

    void bindAccount(String platform, String account);

    void reportVideoEvent(String placement, int status, int duration, String network);

    void setPushToken(String token);

    String getConfig(String key, String defaultValue);

    void deleteFile(String path);

    void checkUpdate();

    void onAdLoaded();

    void setSkin(String skin);

    void openSettings();

    String getAdUnitId(int adType);

    void playSound(String soundName);

    boolean isSoundEnabled();

    void onRewarded();

    HashMap<String, String> getExtraParams();

    void setCity(String city);

    void setAgreed(boolean agreed, String version);

    void onAdDismissed();

    String getGaid();

    void openStore();

    void reportStage(int stage, String name);

    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void setGlobalParam(String key, String value);

    void reportAdRequest(int adType, int position, String placement, String network, int status, String unitId,
            String sessionId, String scene, String extra);

    String md5(String text);

    void setGender(String gender);

    int getIdentifier(String name);

    void onAdError(int code, String message);

    void setRoleId(String roleId);

    void setCoin(int coin);

    void onExit();

    void checkOrder(int type, GameSdkManager.RequestCallback callback);

    void reportAdShow(int adType, int position);

    void setServerId(String serverId);

    String getSerial();

    String getResolution();

    void reportEventValue(String eventName, String param, float value);

    void setRoleName(String roleName);

    void reportAdData(int adType, String placement, String network, String unitId, String sessionId, int status,
            int position, int duration, int retryCount, String scene, String errorCode, String errorMessage,
            String extra);

    void setGuild(String guild);

    void onVideoStarted();

    void onVideoFailed();

    void showExitDialog();

    void openWebView(String url);

    String getUuid();

    void setAutoLogin(boolean autoLogin);

    void showNotice();

    void reportUserInfo(String userId, String userName, String level, String server);

    String getProcessName();

    void logError(String message);

    void setAdRatio(int position, float ratio);

    int getStatusBarHeight();

    void reportLink(String source, String link);

    String urlEncode(String text);

    void reportItemValue(String itemId, int count, float value);

    boolean isEnabledFor(String key, int level);

    void onAppForeground();

    int getNotchHeight();

    void reportAdDataWithParams(int adType, String placement, String network, String unitId, String sessionId,
            int status, int position, int duration, int retryCount, HashMap<String, String> params,
            String errorCode, String errorMessage, String extra);

    void reportRank(int rank, int score, String board);

    void onAppBackground();

    void setUserInfo(String userId, String userName, String avatar);

    void showCustomerService();

    Object invoke(String method, List<Map> args);

    void setSessionId(String sessionId);

    void onShareResult(String result);

    void onShareCancel();

    void setAppId(String appId);

    boolean isEmulator() throws IllegalAccessException, InvocationTargetException;

    void keepScreenOn();

    String getClipboardText();

    void reportProductPrice(String productId, String currency, float price);

    int getAdCount();

    void showAchievements();

    void showAdAt(String placement, int x, int y, int width, int height);

    String getInstallChannel();

    String getBaseUrl();

    String readFile(String path);

    boolean isNotchScreen();

    void setLocation(double latitude, double longitude, int accuracy);

    void writeLog(String message);

    String getSetting(String key);

    void setUserType(String type);

    void setCountdown(boolean enabled, long duration);

    void setDefaultParams(HashMap<String, String> params);

    void reportAttribution(String source, String medium, String campaign, String content);

    String getReferrer();

    void showLeaderboard(String boardId);

    boolean isRooted();

    void openApp(String packageName, String className);

    void showDialog(String message);

    String sha1(String text);

    void onLowMemory();

    void setTheme(String theme);

    void onUserDisagree();
}
