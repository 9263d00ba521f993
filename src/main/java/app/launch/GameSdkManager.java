/*
 * A singleton facade that picks a game API implementation at run time and forwards nearly every
 * call to it. The constructor reads two keys from SdkPreferences, loads asset entries through
 * AssetExtractor, and takes a class name from the first non-empty JSON entry. It creates that
 * class by reflection, or a ChannelGameApi when no name is found. Each forwarding method checks
 * the delegate for null and otherwise returns a fixed fallback. The object also keeps its own
 * state: a Handler that repeats ad preloads through AdManager and counts down a key timer, plus
 * key flags, all on one thread.
 */
package app.launch;

import app.assets.Logger;
import app.assets.AssetExtractor;
import app.sdk.prefs.SdkPreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.sdk.ads.internal.core.callback.AdDataMarker;
import com.sztz.Utils;

import app.ad.manager.AdInfo;
import app.ad.manager.AdManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.bootstrap.AppSdkManager;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Nothing in this class adds itself to a Lifecycle, so the annotated lifecycle methods further
 * down only run once a caller registers the instance as an observer.
 */
public class GameSdkManager implements LifecycleObserver {

    /**
     * Holds the instance created lazily by getInstance. The field is public and writable, and the
     * constructor is public too, so other instances can exist beside it; the handler, key flags
     * and delegate below belong to each instance separately.
     */
    public static GameSdkManager gameManager;
    private Map<String, Object> natMap = new HashMap<>();

    /**
     * Assigned only in the constructor, so it never changes afterwards. If choosing or creating
     * the class throws, it stays null for the object's whole life, and every forwarding method
     * then returns its fallback or does nothing.
     */
    private GameApi gameApi;
    /**
     * Kept equal to keyEnabled by setKeyEnable and by the countdown, which sets both to true when
     * it ends; isKey() reads this field and getKeyEnable() reads the other, and both are public,
     * so direct writes can make them differ.
     */
    public boolean isKey;
    public boolean isInit;

    public final String TAG = StringDecoder.decode(new byte[]{}, 35);


    public int bannerCount = 0;

    /**
     * Read and written only through isSingleHJ() and setSingleHJ(); no other method in this class
     * consults it.
     */
    private boolean isSingleHJ;

    /**
     * Not touched by setSceneName or getSceneName, which both go straight to the delegate, so
     * writing this field does not reach gameApi.
     */
    public String sceneName;

    /**
     * Starts false and becomes true either directly through setKeyEnable(true, ...) or when the
     * message-3 countdown reaches zero.
     */
    public boolean keyEnabled = false;
    /**
     * Seconds left in the key countdown, decremented once per message 3. The default of 6 only
     * matters if message 3 is posted without calling setKeyEnable first, because setKeyEnable
     * overwrites it.
     */
    public int keyTime = 6;
    public boolean isRedPacketModuleExist = false;

    /**
     * A field initializer, so it runs before the constructor body and binds to the Looper of
     * whatever thread first builds the instance; the no-argument Handler constructor throws if
     * that thread has no Looper. Every message is handled on that thread. Codes: 0 preloads an ad
     * and repeats every 30 seconds, 2 preloads once, 3 ticks the key countdown; any other code
     * passes through the switch with no effect.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0 :
                    // Dropping any queued 0 first leaves a single pending message 0, so sending 0
                    // again while the loop runs restarts the 30-second cycle instead of starting a
                    // second loop beside it.
                    mHandler.removeMessages(0);
                    AdManager.getManager().preloadAd();
                    // 1000L * 30 is 30,000 ms. Because the handler reposts 0 itself, the preload
                    // repeats until message 0 is removed from outside the handler; no method in
                    // this class does that.
                    mHandler.sendEmptyMessageDelayed(0, 1000L * 30);
                    break;
                case 2:
                    // Clearing queued 2s before preloading collapses several quick requests into a
                    // single preload.
                    mHandler.removeMessages(2);
                    AdManager.getManager().preloadAd();
                    break;
                case 3:
                    // As with 0, removing pending 3s keeps at most one countdown tick in flight,
                    // even if extra 3s were posted by setKeyEnable or another sender.
                    mHandler.removeMessages(3);
                    // Worked example: after setKeyEnable(false, 3) the ticks leave keyTime at 2,
                    // then 1, then 0, so the key turns on about three seconds after the call.
                    keyTime--;
                    Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 43), StringDecrypt.decrypt2(new byte[]{}, 129) + keyTime + StringDecrypt.decrypt2(new byte[]{}, 108) + keyEnabled);
                    // Reaching zero turns on both flags whatever enable value setKeyEnable was
                    // given. The <= test also catches a negative count, which is clamped back to 0
                    // so later reads never see a negative value.
                    if(keyTime <= 0) {
                        keyTime = 0;
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        // Still above zero: schedule the next tick one second later. This repost
                        // is the only thing that keeps the countdown going.
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Builds the instance on the first call and returns the same one afterwards while the public
     * field is unchanged. That first call creates the Handler and runs the class lookup, so it
     * needs a thread with a Looper and reads assets through the context AppSdkManager holds at
     * that moment.
     */
    public static GameSdkManager getInstance() {
        if (gameManager == null) {
            gameManager = new GameSdkManager();
        }
        return gameManager;
    }

    // Reads the implementation class name of the game API from the bundled config.
    public String getClassName() {
        // Both preference values go unchanged into loadAssetsFromSource as its second and third
        // arguments; the first is also logged.
        String clsFileKey = SdkPreferences.obtain().getString(StringDecoder.decode(new byte[]{}, 176));
        String clsNameKey = SdkPreferences.obtain().getString(StringDecoder.decode(new byte[]{}, 121));
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 104), StringDecrypt.decrypt2(new byte[]{}, 41) + clsFileKey);
        // The constructor calls this method before initContext can have run on the new object, so
        // the context comes from AppSdkManager rather than from the context field.
        List<String> clsLists = AssetExtractor.loadAssetsFromSource(AppSdkManager.sharedInstance().getContext(), clsFileKey, clsNameKey);

        // A null or empty list ends the lookup with null, which makes the constructor use
        // ChannelGameApi.
        if (null == clsLists || clsLists.size() == 0) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 105));
            return null;
        }
        try {
            // Only the first non-empty entry is parsed, because the method returns from inside the
            // loop. Empty strings are skipped, and entries after the first non-empty one are never
            // read.
            for (String clsValue : clsLists) {
                if (!TextUtils.isEmpty(clsValue)) {
                    // Malformed JSON throws a JSONException that the catch below handles. The
                    // method then returns null and the constructor uses ChannelGameApi; it does
                    // not go on to the next entry.
                    JSONObject clsObject = new JSONObject(clsValue);
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 5), StringDecrypt.decrypt2(new byte[]{}, 212) + clsObject.opt(StringDecrypt.decrypt2(new byte[]{}, 9)));
                    // opt returns null for a missing key, which leads to ChannelGameApi. A value
                    // that is present but not a String, such as a number, fails the cast with a
                    // ClassCastException, which is also caught, so the result is again null.
                    return (String) clsObject.opt(StringDecoder.decode(new byte[]{}, 22));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses the delegate: a ChannelGameApi when getClassName yields null, otherwise the named
     * class through Class.forName and newInstance, which needs an accessible no-argument
     * constructor. A missing class, a constructor that throws, or a class that is not a GameApi is
     * swallowed by the empty catch and leaves gameApi null.
     */
    public GameSdkManager() {
        try {
            if (gameApi == null) {
                String className = getClassName();
                gameApi = className == null ? new ChannelGameApi() : (GameApi) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Stores the context in the public field and passes it on. This is the only place this object
     * hands a context to gameApi; the lookup in the constructor never uses this value.
     */
    public void initContext(Context mContext) {
        context = mContext;
        if(gameApi != null) {
            gameApi.initContext(mContext);
        }
    }

    /**
     * Public and written only by initContext, so it is null until that call.
     */
    public Context context;
    public void CallNoticeConfigListener(String content, int i, String b) {
        if(gameApi != null) {
            gameApi.CallNoticeConfigListener(content, i, b);
        }
    }

    public boolean isSingleHJ() {
        return this.isSingleHJ;
    }

    public void setSingleHJ(boolean singleHJ) {
        this.isSingleHJ = singleHJ;
    }

    public int getGiftCtrlFlagUse(int flag) {
        return -1;
    }

    /**
     * Like every void forwarder here, a call made while there is no delegate is dropped without an
     * error or a result the caller could check.
     */
    public void OpenWebGLGame(String url) {
        if(gameApi != null) {
            gameApi.OpenWebGLGame(url);
        }
    }

    public void TJChargeResult(String tag) {
        if(gameApi != null) {
            gameApi.TJChargeResult(tag);
        }
    }

    public void TJCustomEvent(String eventId) {
        if(gameApi != null) {
            gameApi.TJCustomEvent(eventId);
        }
    }

    public void TJEventValue(String eventId, HashMap<String, String> eventContentMap, int eventNum) {
        if(gameApi != null) {
            gameApi.TJEventValue(eventId, eventContentMap, eventNum);
        }
    }

    /**
     * money and currencyAmount are both doubles, so passing them in the wrong order compiles and
     * is forwarded as given.
     */
    public void TJPay(double money, double currencyAmount, int source) {
        if(gameApi != null) {
            gameApi.TJPay(money, currencyAmount, source);
        }
    }

    public void TJPayAndBuy(double currencyNumber, String virtualCurrencyUnit, int level, double levelFinance, int count) {
        if(gameApi != null) {
            gameApi.TJPayAndBuy(currencyNumber, virtualCurrencyUnit, level, levelFinance, count);
        }
    }

    /**
     * The twelve positional arguments alternate between strings and ints and go on in exactly this
     * order. Swapping two arguments of the same type compiles and is not detected in this layer.
     */
    public void TJPayResult(String msg, int msg2, String msg3, int msg4, String msg5, int msg6, String msg7, String msg8, int msg9, String msg10, String msg11, int msg12) {
        if(gameApi != null) {
            gameApi.TJPayResult(msg, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, msg11, msg12);
        }
    }

    public void TjPayCharge(HashMap<String, String> params, String msg2, int msg3, String msg4, int msg5) {
        if(gameApi != null) {
            gameApi.TjPayCharge(params,  msg2, msg3, msg4, msg5);
        }
    }

    public void applicationExit() {
        if(gameApi != null) {
            gameApi.applicationExit();
        }
    }

    /**
     * Returns 0 when there is no delegate, so a caller cannot tell that fallback from a delegate
     * that itself answers 0.
     */
    public int authState() {
        if(gameApi != null) {
            return gameApi.authState();
        }
        return 0;
    }

    /**
     * Overloaded by bonus(String, int, double, int) near the end of the class; this two-argument
     * form takes a coin amount and a reason code.
     */
    public void bonus(double coin, int reason) {
        if(gameApi != null) {
            gameApi.bonus(coin, reason);
        }
    }

    public void buy(String item, int itemNumber, double priceInVirtualCurrency) {
        if(gameApi != null) {
            gameApi.buy(item, itemNumber, priceInVirtualCurrency);
        }
    }

    /**
     * Falls back to false, as the other boolean queries here do, so any feature gated on this
     * check stays off while there is no delegate.
     */
    public boolean CDKeyIsSupport() {
        if(gameApi != null) {
            return gameApi.CDKeyIsSupport();
        }
        return false;
    }

    /**
     * The account details and the float amount are forwarded untouched; this layer does no range
     * or format checks.
     */
    public void cashMoney(int accountType, String realName, String accountId, float amount, int cashType) {
        if(gameApi != null) {
            gameApi.cashMoney(accountType, realName, accountId, amount, cashType);
        }
    }

    public void certification(String realName, String identityCardNo) {
        if(gameApi != null) {
            gameApi.certification(realName, identityCardNo);
        }
    }

    public void checkAndShowDialogIfBlacklist() {
        if(gameApi != null) {
            gameApi.checkAndShowDialogIfBlacklist();
        }
    }

    /**
     * Declares IllegalAccessException and InvocationTargetException, so callers must handle them.
     * They can only come from the delegate; the fallback path returns false without throwing.
     */
    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        if(gameApi != null) {
            return gameApi.checkHasCutout();
        }
        return false;
    }

    public void checkOrderId(String orderId) {
        if(gameApi != null) {
            gameApi.checkOrderId(orderId);
        }
    }

    public void closeAccount() {
        if(gameApi != null) {
            gameApi.closeAccount();
        }
    }

    public void closeAd(String adId) {
        if(gameApi != null) {
            gameApi.closeAd(adId);
        }
    }

    public void closeAutoPos(String nodeName) {
        if(gameApi != null) {
            gameApi.closeAutoPos(nodeName);
        }
    }

    public void closeBanner() {

    }

    public void closeMSGAD(String id) {
        if(gameApi != null) {
            gameApi.closeMSGAD(id);
        }
    }

    /**
     * The empty-string fallback means a caller that stores or compares the returned value gets an
     * empty value, not null, when there is no delegate.
     */
    public String consumePayOrder(String orderId) {
        if(gameApi != null) {
            return gameApi.consumePayOrder(orderId);
        }
        return "";
    }

    public void contentLayoutMoveUp() {
        if(gameApi != null) {
            gameApi.contentLayoutMoveUp();
        }
    }

    /**
     * Goes to the delegate's d method rather than to Logger, so with no delegate the message is
     * not logged anywhere.
     */
    public void d(String tag, String msg) {
        if(gameApi != null) {
            gameApi.d(tag, msg);
        }
    }

    /**
     * Passes the MotionEvent through and returns nothing, so it cannot tell the caller whether the
     * event was consumed.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        if(gameApi != null) {
            gameApi.dispatchTouchEvent(ev);
        }
    }

    /**
     * Generic dispatch by method name with a list of raw Maps. It returns null both without a
     * delegate and whenever the delegate returns null, so callers must check for null before using
     * the result.
     */
    public Object doMethod(String method, List<Map> list) {
        if(gameApi != null) {
            return gameApi.doMethod(method, list);
        }
        return null;
    }

    public void downloadApp(String url) {
        if(gameApi != null) {
            gameApi.downloadApp(url);
        }
    }

    public void exposure(String adid, String clickinfo) {
        if(gameApi != null) {
            gameApi.exposure(adid, clickinfo);
        }
    }

    public void failLevel(String levelId, String levelName) {
        if(gameApi != null) {
            gameApi.failLevel(levelId, levelName);
        }
    }

    public void finishLevel(String levelId, String levelName) {
        if(gameApi != null) {
            gameApi.finishLevel(levelId, levelName);
        }
    }

    public void gameHolidays() {
        if(gameApi != null) {
            gameApi.gameHolidays();
        }
    }

    public void gameSystemBind(String bUrl, String accid, String nick, String headimg, String outappid, int isRepeat) {
        if(gameApi != null) {
            gameApi.gameSystemBind(bUrl, accid, nick, headimg, outappid, isRepeat);
        }
    }

    /**
     * This overload takes the extra parameters as a HashMap; another overload near the end takes
     * them as a String. A call that passes a literal null for that argument matches both and fails
     * to compile.
     */
    public void gameSystemLogin(int requestCode, String uid, String loginUrl, String bindUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, HashMap<String, String> extraParams, String accid, String nick, String headimg) {
        if(gameApi != null) {
            gameApi.gameSystemLogin(requestCode, uid, loginUrl, bindUrl, query, bindtype, logintype, isRepeat, expdays, extraParams, accid, nick, headimg);
        }
    }

    /**
     * Same HashMap and String split as gameSystemLogin; the String form of the extra parameters is
     * the overload near the end of the class.
     */
    public void gameSystemReport(int requestCode, String url, int noticetype, int reqcnt, int ignoretime, HashMap<String, String> extraParams, String jsoncallback, String domain) {
        if(gameApi != null) {
            gameApi.gameSystemReport(requestCode, url, noticetype, reqcnt, ignoretime, extraParams, jsoncallback, domain);
        }
    }

    /**
     * Returns void, so this call yields no account data itself; any result has to come back from
     * the delegate some other way.
     */
    public void getAccountInfo() {
        if(gameApi != null) {
            gameApi.getAccountInfo();
        }
    }

    public void getAccountLevel() {
        if(gameApi != null) {
            gameApi.getAccountLevel();
        }
    }

    /**
     * Without a delegate this returns an empty string, so callers that parse the result must
     * handle an empty value.
     */
    public String getAdPositionParam(String adPositionSGID, String convertFlag) {
        if(gameApi != null) {
            return gameApi.getAdPositionParam(adPositionSGID, convertFlag);
        }
        return "";
    }

    /**
     * Device identifiers such as this one fall back to an empty string rather than null when there
     * is no delegate.
     */
    public String getAndroidId() {
        if(gameApi != null) {
            return gameApi.getAndroidId();
        }
        return "";
    }

    public String getAppKey() {
        if(gameApi != null) {
            return gameApi.getAppKey();
        }
        return "";
    }

    public String getAppName() {
        if(gameApi != null) {
            return gameApi.getAppName();
        }
        return "";
    }

    public String getAppid() {
        if(gameApi != null) {
            return gameApi.getAppid();
        }
        return "";
    }

    public String getAssetsFileData(String fileName) {
        if(gameApi != null) {
            return gameApi.getAssetsFileData(fileName);
        }
        return "";
    }

    public boolean getAuditSwitch() {
        if(gameApi != null) {
            return gameApi.getAuditSwitch();
        }
        return false;
    }

    public String getAutoNodeInfo() {
        if(gameApi != null) {
            return gameApi.getAutoNodeInfo();
        }
        return "";
    }

    public String getAutoSceneName() {
        if(gameApi != null) {
            return gameApi.getAutoSceneName();
        }
        return "";
    }

    /**
     * A fallback of 0 means a layout sized from this value reserves no room for a banner.
     */
    public int getBannerHeight(String adId) {
        if(gameApi != null) {
            return gameApi.getBannerHeight(adId);
        }
        return 0;
    }

    public void getBlackConfig(String url) {
        if(gameApi != null) {
            gameApi.getBlackConfig(url);
        }
    }

    public String getBuyChannel() {
        if(gameApi != null) {
            return gameApi.getBuyChannel();
        }
        return "";
    }

    public String getBuyUserId() {
        if(gameApi != null) {
            return gameApi.getBuyUserId();
        }
        return "";
    }

    public String getCLsn() {
        if(gameApi != null) {
            return gameApi.getCLsn();
        }
        return "";
    }

    public void getCashConfig() {
        if(gameApi != null) {
            gameApi.getCashConfig();
        }
    }

    public String getChannel() {
        if(gameApi != null) {
            return gameApi.getChannel();
        }
        return "";
    }

    /**
     * Falls back to -1, unlike the 0 that getNetState and similar int queries use, so a 0 from a
     * delegate stays distinct from having no delegate.
     */
    public int getChargeStatus() {
        if(gameApi != null) {
            return gameApi.getChargeStatus();
        }
        return -1;
    }

    public void getChatList() {
        if(gameApi != null) {
            gameApi.getChatList();
        }
    }

    public String getCity() {
        if(gameApi != null) {
            return gameApi.getCity();
        }
        return "";
    }

    public String getConfigValue(String configKey) {
        if(gameApi != null) {
            return gameApi.getConfigValue(configKey);
        }
        return "";
    }

    public String getConfigVigameValue(String path) {
        if(gameApi != null) {
            return gameApi.getConfigVigameValue(path);
        }
        return "";
    }

    public boolean getConsumeOrderSwitch() {
        if(gameApi != null) {
            return gameApi.getConsumeOrderSwitch();
        }
        return false;
    }

    /**
     * getCountry and getLanguage are the only fallbacks here that are not constants: they ask
     * Utils for default values instead of returning an empty string.
     */
    public String getCountry() {
        if(gameApi != null) {
            return gameApi.getCountry();
        }
        return Utils.getDefaultCountry();
    }

    /**
     * -1 is the fallback, so a caller can tell a missing reading apart from a real battery level
     * of 0.
     */
    public int getCurBatteryLev() {
        if(gameApi != null) {
            return gameApi.getCurBatteryLev();
        }
        return -1;
    }

    public String getCustomSwitch(String key) {
        if(gameApi != null) {
            return gameApi.getCustomSwitch(key);
        }
        return "";
    }

    /**
     * Returns null without a delegate, unlike the string getters, which return empty strings;
     * check for null before iterating over the map.
     */
    public HashMap<String, String> getDeeplinkParams() {
        if(gameApi != null) {
            return gameApi.getDeeplinkParams();
        }
        return null;
    }

    public String getDefaultFeeInfo() {
        if(gameApi != null) {
            return gameApi.getDefaultFeeInfo();
        }
        return "";
    }

    /**
     * Overloaded by getDefaultFeeItem(String) further down. The static type of the argument
     * decides which delegate method runs, so a numeric string goes to the String form.
     */
    public String getDefaultFeeItem(int index) {
        if(gameApi != null) {
            return gameApi.getDefaultFeeItem(index);
        }
        return "";
    }

    public int getDefaultPayType() {
        if(gameApi != null) {
            return gameApi.getDefaultPayType();
        }
        return 0;
    }

    public void getDhmInfo(String pid) {
        if(gameApi != null) {
            gameApi.getDhmInfo(pid);
        }
    }

    public String getDnid() {
        if(gameApi != null) {
            return gameApi.getDnid();
        }
        return "";
    }

    /**
     * Returns 0 without a delegate, so subtracting two readings in that case gives an elapsed time
     * of 0.
     */
    public long getElapsedRealtime() {
        if(gameApi != null) {
            return gameApi.getElapsedRealtime();
        }
        return 0;
    }

    public String getFeeInfoByType(int payType) {
        if(gameApi != null) {
            return gameApi.getFeeInfoByType(payType);
        }
        return "";
    }

    /**
     * Overloaded by getFeeItemByTypeAndId(int, String) near the end; an int second argument
     * selects this form.
     */
    public String getFeeItemByTypeAndId(int payType, int index) {
        if(gameApi != null) {
            return gameApi.getFeeItemByTypeAndId(payType, index);
        }
        return "";
    }

    public void getGameNoticeConfig() {
        if(gameApi != null) {
            gameApi.getGameNoticeConfig();
        }
    }

    public void getHbGroupMsg(int count, String id) {
        if(gameApi != null) {
            gameApi.getHbGroupMsg(count, id);
        }
    }

    /**
     * No local copy is kept. With no delegate, setHideAdFlag has no effect and this always returns
     * 0.
     */
    public int getHideAdFlag() {
        if(gameApi != null) {
            return gameApi.getHideAdFlag();
        }
        return 0;
    }

    public String getHostUrl(String file, String projectId) {
        if(gameApi != null) {
            return gameApi.getHostUrl(file, projectId);
        }
        return "";
    }

    public String getImei() {
        if(gameApi != null) {
            return gameApi.getImei();
        }
        return "";
    }

    public String getImsi() {
        if(gameApi != null) {
            return gameApi.getImsi();
        }
        return "";
    }

    public void getIntegralData() {
        if(gameApi != null) {
            gameApi.getIntegralData();
        }
    }

    public void getInviteDevoteList(int page, int count) {
        if(gameApi != null) {
            gameApi.getInviteDevoteList(page, count);
        }
    }

    public void getInviteDrawList(int page, int count) {
        if(gameApi != null) {
            gameApi.getInviteDrawList(page, count);
        }
    }

    public void getInviteInfo() {
        if(gameApi != null) {
            gameApi.getInviteInfo();
        }
    }

    public String getIp() {
        if(gameApi != null) {
            return gameApi.getIp();
        }
        return "";
    }

    public int getIsHarmonyOs() {
        if(gameApi != null) {
            return gameApi.getIsHarmonyOs();
        }
        return 0;
    }

    /**
     * Reads the local flag rather than the delegate, so it works even without a gameApi and
     * follows the countdown driven by message 3.
     */
    public boolean getKeyEnable() {
        return keyEnabled;
    }

    public String getLanguage() {
        if(gameApi != null) {
            return gameApi.getLanguage();
        }
        return Utils.getDefaultLanguage();
    }

    public String getLaunchOption() {
        if(gameApi != null) {
            return gameApi.getLaunchOption();
        }
        return "";
    }

    /**
     * Without a delegate the callback is never invoked, neither onSuccess nor onFail, so the
     * caller gets no answer. A no-argument overload appears near the end.
     */
    public void getLoginNoticeConfig(ResultCallback callback) {
        if(gameApi != null) {
            gameApi.getLoginNoticeConfig(callback);
        }
    }

    public void getLostOrderData() {
        if(gameApi != null) {
            gameApi.getLostOrderData();
        }
    }

    public void getLostOrderDataV3() {
        if(gameApi != null) {
            gameApi.getLostOrderDataV3();
        }
    }

    public String getLsn() {
        if(gameApi != null) {
            return gameApi.getLsn();
        }
        return "";
    }

    public void getMailConfig(String urlName) {
        if(gameApi != null) {
            gameApi.getMailConfig(urlName);
        }
    }

    public int getMarketType() {
        if(gameApi != null) {
            return gameApi.getMarketType();
        }
        return 0;
    }

    public int getMusicVolume() {
        if(gameApi != null) {
            return gameApi.getMusicVolume();
        }
        return 0;
    }

    public String getNativeData(String type) {
        if(gameApi != null) {
            return gameApi.getNativeData(type);
        }
        return "";
    }

    public int getNetState() {
        if(gameApi != null) {
            return gameApi.getNetState();
        }
        return 0;
    }

    public void getNodeInfo() {
        if(gameApi != null) {
            gameApi.getNodeInfo();
        }
    }

    public String getOaid() {
        if(gameApi != null) {
            return gameApi.getOaid();
        }
        return "";
    }

    public String getOpenGLVersion() {
        if(gameApi != null) {
            return gameApi.getOpenGLVersion();
        }
        return "";
    }

    public void getOrderData(String orderId) {
        if(gameApi != null) {
            gameApi.getOrderData(orderId);
        }
    }

    public void getOrderDataV3(String orderId) {
        if(gameApi != null) {
            gameApi.getOrderDataV3(orderId);
        }
    }

    public String getPkgName() {
        if(gameApi != null) {
            return gameApi.getPkgName();
        }
        return "";
    }

    public String getPrjid() {
        if(gameApi != null) {
            return gameApi.getPrjid();
        }
        return "";
    }

    public void getProdouctData() {
        if(gameApi != null) {
            gameApi.getProdouctData();
        }
    }

    public void getProdouctDataV3() {
        if(gameApi != null) {
            gameApi.getProdouctDataV3();
        }
    }

    /**
     * Falls back to 3 rather than 0, as getSurveyResState does, so callers that compare against 3
     * treat a missing delegate the same as that state.
     */
    public int getQuestionResState() {
        if(gameApi != null) {
            return gameApi.getQuestionResState();
        }
        return 3;
    }

    public void getQuestionWinConfig() {
        if(gameApi != null) {
            gameApi.getQuestionWinConfig();
        }
    }

    public String getRedPacketSwitch() {
        if(gameApi != null) {
            return gameApi.getRedPacketSwitch();
        }
        return "";
    }

    public String getRemoteUrl(String projectid, String sgid) {
        if(gameApi != null) {
            return gameApi.getRemoteUrl(projectid, sgid);
        }
        return "";
    }

    public void getReportUserData() {
        if(gameApi != null) {
            gameApi.getReportUserData();
        }
    }

    /**
     * Returns nothing despite its name and never reads the local sceneName field; it only calls
     * through to the delegate.
     */
    public void getSceneName() {
        if(gameApi != null) {
            gameApi.getSceneName();
        }
    }

    /**
     * Declares the same checked reflection exceptions as checkHasCutout; they can only come from
     * the delegate, and the fallback returns an empty string.
     */
    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        if(gameApi != null) {
            return gameApi.getScreenSafeRect();
        }
        return "";
    }

    public String getSignature() {
        if(gameApi != null) {
            return gameApi.getSignature();
        }
        return "";
    }

    /**
     * The stream is handed on as it is. When there is no delegate it is neither read nor closed
     * here, so closing it stays with the caller.
     */
    public String getStrFromBufferInputSteam(BufferedInputStream inputStream) {
        if(gameApi != null) {
            return gameApi.getStrFromBufferInputSteam(inputStream);
        }
        return "";
    }

    public String getSubChannel() {
        if(gameApi != null) {
            return gameApi.getSubChannel();
        }
        return "";
    }

    public int getSurveyResState() {
        if(gameApi != null) {
            return gameApi.getSurveyResState();
        }
        return 3;
    }

    public void getSurveyVerForNet() {
        if(gameApi != null) {
            gameApi.getSurveyVerForNet();
        }
    }

    public void getSurveyWinConfig() {
        if(gameApi != null) {
            gameApi.getSurveyWinConfig();
        }
    }

    public String getTasksActvitys() {
        if(gameApi != null) {
            return gameApi.getTasksActvitys();
        }
        return "";
    }

    public String getUnshippedOrderList() {
        if(gameApi != null) {
            return gameApi.getUnshippedOrderList();
        }
        return "";
    }

    public void getUnshippedOrderListInThread() {
        if(gameApi != null) {
            gameApi.getUnshippedOrderListInThread();
        }
    }

    public String getUpdateInfo() {
        if(gameApi != null) {
            return gameApi.getUpdateInfo();
        }
        return "";
    }

    /**
     * Without a delegate the callback never fires, so code waiting on onResult receives nothing.
     */
    public void getUserInfo(int type, LoginCallback callback) {
        if(gameApi != null) {
            gameApi.getUserInfo(type, callback);
        }
    }

    public void getUserSysInfo(String json) {
        if(gameApi != null) {
            gameApi.getUserSysInfo(json);
        }
    }

    public String getUuid() {
        if(gameApi != null) {
            return gameApi.getUuid();
        }
        return "";
    }

    public void getVerForNet() {
        if(gameApi != null) {
            gameApi.getVerForNet();
        }
    }

    public String getVerName() {
        if(gameApi != null) {
            return gameApi.getVerName();
        }
        return "";
    }

    public int getVideoLimitOpenNum() {
        if(gameApi != null) {
            return gameApi.getVideoLimitOpenNum();
        }
        return 0;
    }

    public void getWeChatInfo(int type) {
        if(gameApi != null) {
            gameApi.getWeChatInfo(type);
        }
    }

    public String getWifiSSID() {
        if(gameApi != null) {
            return gameApi.getWifiSSID();
        }
        return "";
    }

    public String getXyxConfigString() {
        if(gameApi != null) {
            return gameApi.getXyxConfigString();
        }
        return "";
    }

    /**
     * Reports every permission as not granted when there is no delegate, whatever the app actually
     * holds.
     */
    public boolean grantedPermission(String permission) {
        if(gameApi != null) {
            return gameApi.grantedPermission(permission);
        }
        return false;
    }

    public void hideUpdateWin() {
        if(gameApi != null) {
            gameApi.hideUpdateWin();
        }
    }

    /**
     * Returns false without a delegate, so every card number counts as failing verification in
     * that case.
     */
    public boolean identityCardVerification(String identityCardNo) {
        if(gameApi != null) {
            return gameApi.identityCardVerification(identityCardNo);
        }
        return false;
    }

    public void initGameConfig(int projectId) {
        if(gameApi != null) {
            gameApi.initGameConfig(projectId);
        }
    }

    public void inviteADReport(int invitedId) {
        if(gameApi != null) {
            gameApi.inviteADReport(invitedId);
        }
    }

    public void inviteBindWX(String openId, String openKey, String wxId, String nickName) {
        if(gameApi != null) {
            gameApi.inviteBindWX(openId, openKey, wxId, nickName);
        }
    }

    public void inviteGetRankInfo() {
        if(gameApi != null) {
            gameApi.inviteGetRankInfo();
        }
    }

    public void inviteLogin() {
        if(gameApi != null) {
            gameApi.inviteLogin();
        }
    }

    public void invitePassReport(int invitedId) {
        if(gameApi != null) {
            gameApi.invitePassReport(invitedId);
        }
    }

    public void inviteShare() {
        if(gameApi != null) {
            gameApi.inviteShare();
        }
    }

    public void inviteVisit() {
        if(gameApi != null) {
            gameApi.inviteVisit();
        }
    }

    public void inviteWithDraw(int courseStartTime, float courseEndTime) {
        if(gameApi != null) {
            gameApi.inviteWithDraw(courseStartTime, courseEndTime);
        }
    }

    public boolean isAdBeOpenInLevel(String adId, int level) {
        if(gameApi != null) {
            return gameApi.isAdBeOpenInLevel(adId, level);
        }
        return false;
    }

    /**
     * Returns false when there is no delegate, so any display gated on this check is skipped.
     */
    public boolean isAdReady(String adId) {
        if(gameApi != null) {
            return gameApi.isAdReady(adId);
        }
        return false;
    }

    public boolean isAdTypeExist(String id) {
        if(gameApi != null) {
            return gameApi.isAdTypeExist(id);
        }
        return false;
    }

    public boolean isBillingPointExist(String id) {
        if(gameApi != null) {
            return gameApi.isBillingPointExist(id);
        }
        return false;
    }

    /**
     * Only asks the delegate; the isRedPacketModuleExist field is not read or updated by this
     * query.
     */
    public boolean isExistModule(String key) {
        if(gameApi != null) {
            return gameApi.isExistModule(key);
        }
        return false;
    }

    /**
     * Returns the isKey field, which setKeyEnable and the countdown keep equal to keyEnabled.
     */
    public boolean isKey() {
        return isKey;
    }

    public boolean isMoreGameBtn() {
        if(gameApi != null) {
            return gameApi.isMoreGameBtn();
        }
        return false;
    }

    public boolean isPatch() {
        if(gameApi != null) {
            return gameApi.isPatch();
        }
        return false;
    }

    public boolean isPayReady() {
        if(gameApi != null) {
            return gameApi.isPayReady();
        }
        return false;
    }

    public boolean isSameAdParam(AdInfo adInfo) {
        if(gameApi != null) {
            return gameApi.isSameAdParam(adInfo);
        }
        return false;
    }

    public boolean isSupportExit() {
        if(gameApi != null) {
            return gameApi.isSupportExit();
        }
        return false;
    }

    public boolean isSupportSocialAgent(int shareMediaType) {
        if(gameApi != null) {
            return gameApi.isSupportSocialAgent(shareMediaType);
        }
        return false;
    }

    public void kafkaReport(int source, String message) {
        if(gameApi != null) {
            gameApi.kafkaReport(source, message);
        }
    }

    /**
     * As with getUserInfo, the callback only fires if a delegate exists and invokes it; this class
     * never calls it itself.
     */
    public void login(int loginType, LoginCallback callback) {
        if(gameApi != null) {
            gameApi.login(loginType, callback);
        }
    }

    public void loginAndGetUserInfo(int loginType, LoginCallback callback) {
        if(gameApi != null) {
            gameApi.loginAndGetUserInfo(loginType, callback);
        }
    }

    public String nativeGetConfigString() {
        if(gameApi != null) {
            return gameApi.nativeGetConfigString();
        }
        return "";
    }

    /**
     * Seven arguments are forwarded in order; level is the only float among them, so swapping any
     * two of the strings goes unnoticed here.
     */
    public void netCashAliWithDraw(String payAccount, String orderId, String spendTime, float level, String account, String orderAmount, String orderTime) {
        if(gameApi != null) {
            gameApi.netCashAliWithDraw(payAccount, orderId, spendTime, level, account, orderAmount, orderTime);
        }
    }

    public void netCashAwardCoins(int exchangeId) {
        if(gameApi != null) {
            gameApi.netCashAwardCoins(exchangeId);
        }
    }

    public void netCashBindAL(String orderId) {
        if(gameApi != null) {
            gameApi.netCashBindAL(orderId);
        }
    }

    public void netCashBindWX(String accessToken, String openId, String orderId, String account) {
        if(gameApi != null) {
            gameApi.netCashBindWX(accessToken, openId, orderId, account);
        }
    }

    public void netCashCustomWithDraw(String payAccount, float gold) {
        if(gameApi != null) {
            gameApi.netCashCustomWithDraw(payAccount, gold);
        }
    }

    public void netCashEnterWallet() {
        if(gameApi != null) {
            gameApi.netCashEnterWallet();
        }
    }

    public void netCashGetCoins() {
        if(gameApi != null) {
            gameApi.netCashGetCoins();
        }
    }

    public void netCashGetNewWithDraw(String accountId, String realName, float gold) {
        if(gameApi != null) {
            gameApi.netCashGetNewWithDraw(accountId, realName, gold);
        }
    }

    public void netCashGetPiggly() {
        if(gameApi != null) {
            gameApi.netCashGetPiggly();
        }
    }

    public void netCashGetPigglyInfo() {
        if(gameApi != null) {
            gameApi.netCashGetPigglyInfo();
        }
    }

    public void netCashGetRecordRequire(String token) {
        if(gameApi != null) {
            gameApi.netCashGetRecordRequire(token);
        }
    }

    public void netCashGetRequireWithDraw(String payType, String orderId, float gold) {
        if(gameApi != null) {
            gameApi.netCashGetRequireWithDraw(payType, orderId, gold);
        }
    }

    public void netCashGetUserInfo(String accountId, String orderAmount) {
        if(gameApi != null) {
            gameApi.netCashGetUserInfo(accountId, orderAmount);
        }
    }

    public void netCashGetWithDrawConfig() {
        if(gameApi != null) {
            gameApi.netCashGetWithDrawConfig();
        }
    }

    public void netCashLimitWithdraw(String payAccount, int payType, float coins) {
        if(gameApi != null) {
            gameApi.netCashLimitWithdraw(payAccount, payType, coins);
        }
    }

    public void netCashLogin() {
        if(gameApi != null) {
            gameApi.netCashLogin();
        }
    }

    public void netCashQuickAward(int reason, String payAccount, int payType) {
        if(gameApi != null) {
            gameApi.netCashQuickAward(reason, payAccount, payType);
        }
    }

    public void netCashWXLogin(String money, String payType, String accountId, String payAccount) {
        if(gameApi != null) {
            gameApi.netCashWXLogin(money, payType, accountId, payAccount);
        }
    }

    public void netCashWithDrawCoins(String payAccount, int payType, float coins) {
        if(gameApi != null) {
            gameApi.netCashWithDrawCoins(payAccount, payType, coins);
        }
    }

    public void netCashWithdraw(String payAccount, int payType, float coins) {
        if(gameApi != null) {
            gameApi.netCashWithdraw(payAccount, payType, coins);
        }
    }

    public void ohayooGetAbConfig(String key) {
        if(gameApi != null) {
            gameApi.ohayooGetAbConfig(key);
        }
    }

    public void ohayooSetInitCallback(String payAccount, String orderId, String spendTime, String level, String account) {
        if(gameApi != null) {
            gameApi.ohayooSetInitCallback(payAccount, orderId, spendTime, level, account);
        }
    }

    /**
     * The androidx lifecycle calls these annotated methods for ON_CREATE, ON_START and ON_RESUME,
     * then ON_PAUSE, ON_STOP and ON_DESTROY, passing the owner this observer was added to. Each
     * one hands that owner to the delegate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        if(gameApi != null) {
            gameApi.onCreate(owner);
        }
    }

    /**
     * Unregisters from the owner's Lifecycle before forwarding, so this object receives no further
     * events from that owner; to observe a later owner it has to be added to that Lifecycle again.
     * A null owner skips the removal but is still forwarded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        if(gameApi != null) {
            gameApi.onDestroy(owner);
        }
    }

    public void onPageEnd(String pageName) {
        if(gameApi != null) {
            gameApi.onPageEnd(pageName);
        }
    }

    /**
     * Pairs with onPageEnd; both forward only the page name, and this class does not track which
     * pages are open.
     */
    public void onPageStart(String pageName) {
        if(gameApi != null) {
            gameApi.onPageStart(pageName);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        if(gameApi != null) {
            gameApi.onPause(owner);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        if(gameApi != null) {
            gameApi.onResume(owner);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        if(gameApi != null) {
            gameApi.onStart(owner);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        if(gameApi != null) {
            gameApi.onStop(owner);
        }
    }

    public void openActivityNotice() {
        if(gameApi != null) {
            gameApi.openActivityNotice();
        }
    }

    public void openActivityPage() {
        if(gameApi != null) {
            gameApi.openActivityPage();
        }
    }

    public void openActivityWeb(String url, String title) {
        if(gameApi != null) {
            gameApi.openActivityWeb(url, title);
        }
    }

    /**
     * Overloaded by openAd(String, int, int, int, int) near the end, which also passes offsets, a
     * width and a format code.
     */
    public void openAd(String advertKey) {
        if(gameApi != null) {
            gameApi.openAd(advertKey);
        }
    }

    public void openAppraise() {
        if(gameApi != null) {
            gameApi.openAppraise();
        }
    }

    public void openAuth() {
        if(gameApi != null) {
            gameApi.openAuth();
        }
    }

    public void openAutoPos(String nodeName) {
        if(gameApi != null) {
            gameApi.openAutoPos(nodeName);
        }
    }

    public void openCDKeyDialog() {
        if(gameApi != null) {
            gameApi.openCDKeyDialog();
        }
    }

    public void openClientCenter(String isKefu, String param, boolean readOnly) {
        if(gameApi != null) {
            gameApi.openClientCenter(isKefu, param, readOnly);
        }
    }

    public void openDB() {
        if(gameApi != null) {
            gameApi.openDB();
        }
    }

    /**
     * Returns 0 without a delegate, so a caller cannot tell that case from a delegate answer of 0.
     */
    public int openDeepLink(String url) {
        if(gameApi != null) {
            return gameApi.openDeepLink(url);
        }
        return 0;
    }

    public void openDialogWeb(String name, String type) {
        if(gameApi != null) {
            gameApi.openDialogWeb(name, type);
        }
    }

    public void openExitGame() {
        if(gameApi != null) {
            gameApi.openExitGame();
        }
    }

    public void openFeedback() {
        if(gameApi != null) {
            gameApi.openFeedback();
        }
    }

    public void openInnerUrl(String url) {
        if(gameApi != null) {
            gameApi.openInnerUrl(url);
        }
    }

    public void openIntegralActivity() {
        if(gameApi != null) {
            gameApi.openIntegralActivity();
        }
    }

    public void openMarket(String url) {
        if(gameApi != null) {
            gameApi.openMarket(url);
        }
    }

    public void openMarketPlus(String word, String pkg) {
        if(gameApi != null) {
            gameApi.openMarketPlus(word, pkg);
        }
    }

    public void openMiniProgram(String id, String path) {

    }

    public void openMoreGame() {
        if(gameApi != null) {
            gameApi.openMoreGame();
        }
    }

    public void openNewIntegralActivity(String token) {
        if(gameApi != null) {
            gameApi.openNewIntegralActivity(token);
        }
    }

    public void openNewIntegralActivityV3(String key) {
        if(gameApi != null) {
            gameApi.openNewIntegralActivityV3(key);
        }
    }

    /**
     * Returns false without a delegate, which a caller sees the same way as a settings screen that
     * failed to open.
     */
    public boolean openNotificationSettings() {
        if(gameApi != null) {
            return gameApi.openNotificationSettings();
        }
        return false;
    }

    public void openPrivacyPolicy() {
        if(gameApi != null) {
            gameApi.openPrivacyPolicy();
        }
    }

    public void openQuestionH5(String source) {
        if(gameApi != null) {
            gameApi.openQuestionH5(source);
        }
    }

    public void openQuestionnaire(String url) {
        if(gameApi != null) {
            gameApi.openQuestionnaire(url);
        }
    }

    public void openRank() {
        if(gameApi != null) {
            gameApi.openRank();
        }
    }

    public void openSurveyH5(String source) {
        if(gameApi != null) {
            gameApi.openSurveyH5(source);
        }
    }

    public void openUrl(String url) {
        if(gameApi != null) {
            gameApi.openUrl(url);
        }
    }

    public void openUserAgreement() {
        if(gameApi != null) {
            gameApi.openUserAgreement();
        }
    }

    public void openUserAgreementByWeb() {
        if(gameApi != null) {
            gameApi.openUserAgreementByWeb();
        }
    }

    public void openUserAgreementNoCompany() {
        if(gameApi != null) {
            gameApi.openUserAgreementByWeb();
        }
    }

    /**
     * The callback reaches the delegate with the corp id and URL; with no delegate it is never
     * invoked.
     */
    public void openWxCustomer(String corpId, String url, LoginCallback callback) {
        if(gameApi != null) {
            gameApi.openWxCustomer(corpId, url, callback);
        }
    }

    public void openYsAd(String advertKey, int posX, int posY, int btnWidth) {
        if(gameApi != null) {
            gameApi.openYsAd(advertKey, posX, posY, btnWidth);
        }
    }

    /**
     * Like openYsAd, but it also passes a height and a horizontal spacing; all the int values are
     * forwarded exactly as given.
     */
    public void openYsAdLimitSize(String advertKey, int posX, int posY, int btnWidth, int btnHeight, int spaceX) {
        if(gameApi != null) {
            gameApi.openYsAdLimitSize(advertKey, posX, posY, btnWidth, btnHeight, spaceX);
        }
    }

    /**
     * The first of many orderPay overloads; the rest sit near the end of the class, and each
     * forwards its own argument list unchanged to the delegate overload with the same shape.
     */
    public void orderPay(int goodId) {
        if(gameApi != null) {
            gameApi.orderPay(goodId);
        }
    }

    /**
     * Overloaded by orderPayWithType(String, int, int, String), where cpOrderId comes first
     * instead of last; the argument types decide which one runs.
     */
    public void orderPayWithType(int payType, int goodId, int price, String cpOrderId) {
        if(gameApi != null) {
            gameApi.orderPayWithType(payType, goodId, price, cpOrderId);
        }
    }

    public void profileSignIn(String accountId, String accountType) {
        if(gameApi != null) {
            gameApi.profileSignIn(accountId, accountType);
        }
    }

    public void profileSignOff() {
        if(gameApi != null) {
            gameApi.profileSignOff();
        }
    }

    public void pullLaunchAppList(String info) {
        if(gameApi != null) {
            gameApi.pullLaunchAppList(info);
        }
    }

    public void pvpAdReport(int invitedId) {
        if(gameApi != null) {
            gameApi.pvpAdReport(invitedId);
        }
    }

    public void pvpBindWX(String token, String openId, String orderAmount) {
        if(gameApi != null) {
            gameApi.pvpBindWX(token, openId, orderAmount);
        }
    }

    public void pvpGameStart(String gameId) {
        if(gameApi != null) {
            gameApi.pvpGameStart(gameId);
        }
    }

    public void pvpLogin(String accessToken, String sign, String randStr) {
        if(gameApi != null) {
            gameApi.pvpLogin(accessToken, sign, randStr);
        }
    }

    public void pvpReceiveAward(String paramCode) {
        if(gameApi != null) {
            gameApi.pvpReceiveAward(paramCode);
        }
    }

    public void pvpTicketReport(int advertId, int adType) {
        if(gameApi != null) {
            gameApi.pvpTicketReport(advertId, adType);
        }
    }

    public void pvpWithDraw(String accountId) {
        if(gameApi != null) {
            gameApi.pvpWithDraw(accountId);
        }
    }

    public void pvpWithDrawList(int courseType, int listType) {
        if(gameApi != null) {
            gameApi.pvpWithDrawList(courseType, listType);
        }
    }

    public void rankListUserData(String token, String openId) {
        if(gameApi != null) {
            gameApi.rankListUserData(token, openId);
        }
    }

    public boolean redeemEnable() {
        if(gameApi != null) {
            return gameApi.redeemEnable();
        }
        return false;
    }

    /**
     * The callback object is passed through; this class keeps no reference to it.
     */
    public void registerBoxCallback(AdDataMarker callback) {
        if(gameApi != null) {
            gameApi.registerBoxCallback(callback);
        }
    }

    public void replenishmentPayOrder() {
        if(gameApi != null) {
            gameApi.replenishmentPayOrder();
        }
    }

    public void reportAbTestAction(String action) {
        if(gameApi != null) {
            gameApi.reportAbTestAction(action);
        }
    }

    public void reportBalance(int balance, int source) {
        if(gameApi != null) {
            gameApi.reportBalance(balance, source);
        }
    }

    public void reportIntegral(String reportType) {
        if(gameApi != null) {
            gameApi.reportIntegral(reportType);
        }
    }

    public void reportPayResult(String os, int contentId, int platform, int result) {
        if(gameApi != null) {
            gameApi.reportPayResult(os, contentId, platform, result);
        }
    }

    public void reportUserData(String openId) {
        if(gameApi != null) {
            gameApi.reportUserData(openId);
        }
    }

    /**
     * Nine positional arguments, three of them ints, are forwarded in order; a wrong order among
     * arguments of the same type is not caught.
     */
    public void reportUserGameInfo(String accountId, String userId, int cruRss, String token, String platformId, String phoneNumber, int mimingLev, int retryTime, String loginType) {
        if(gameApi != null) {
            gameApi.reportUserGameInfo(accountId, userId, cruRss, token, platformId, phoneNumber, mimingLev, retryTime, loginType);
        }
    }

    public void requestPermissions(String typeDesc) {
        if(gameApi != null) {
            gameApi.requestPermissions(typeDesc);
        }
    }

    public void requestXyxConfig(String assetsFile) {
        if(gameApi != null) {
            gameApi.requestXyxConfig(assetsFile);
        }
    }

    public void setALiYunUpData(String jsonFormat) {
        if(gameApi != null) {
            gameApi.setALiYunUpData(jsonFormat);
        }
    }

    /**
     * gameApi is only assigned in the constructor, so a missing delegate never appears later.
     * Values given to setters like this one while it is null are lost for good.
     */
    public void setAccountId(String accountId) {
        if(gameApi != null) {
            gameApi.setAccountId(accountId);
        }
    }

    public void setAdCallback() {
        if(gameApi != null) {
            gameApi.setAdCallback();
        }
    }

    public void setAuthForceClose(boolean id) {
        if(gameApi != null) {
            gameApi.setAuthForceClose(id);
        }
    }

    public void setCommonParameter(String json) {
        if(gameApi != null) {
            gameApi.setCommonParameter(json);
        }
    }

    public void setConsumeOrderSwitch(boolean enable) {
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 18), StringDecrypt.decrypt2(new byte[]{}, 98));
    }

    public void setDebug(boolean isDebug) {
        if(gameApi != null) {
            gameApi.setDebug(isDebug);
        }
    }

    public void setDeeplinkParams(HashMap<String, String> productId) {
        if(gameApi != null) {
            gameApi.setDeeplinkParams(productId);
        }
    }

    public void setDomainType(int domainType) {
        if(gameApi != null) {
            gameApi.setDomainType(domainType);
        }
    }

    /**
     * The callback is not stored here, so without a delegate onExit is never called.
     */
    public void setExitCallBack(ExitCallback callback) {
        if(gameApi != null) {
            gameApi.setExitCallBack(callback);
        }
    }

    public void setForceUpdate(boolean isOpen) {
        if(gameApi != null) {
            gameApi.setForceUpdate(isOpen);
        }
    }

    public void setGameName(String gameName) {
        if(gameApi != null) {
            gameApi.setGameName(gameName);
        }
    }

    public void setGameSystemUrl(String url) {
        if(gameApi != null) {
            gameApi.setGameSystemUrl(url);
        }
    }

    /**
     * Pairs with getHideAdFlag; neither keeps the flag locally.
     */
    public void setHideAdFlag(int flag) {
        if(gameApi != null) {
            gameApi.setHideAdFlag(flag);
        }
    }

    // The key is enabled now, or after a countdown of keyTime seconds (message 3).
    public void setKeyEnable(boolean enable, long keyTime) {
        // Cancels a countdown that is already running, so a new call restarts it from the given
        // time instead of adding a second tick each second.
        mHandler.removeMessages(3);
        // Both flags take the argument at once. With enable false and a positive time they stay
        // false until the countdown ends; with enable true they are already on, and the countdown
        // only sets them again.
        this.keyEnabled = enable;
        this.isKey = enable;
        // The long is narrowed to int, while the check below uses the long parameter, which
        // shadows the field. For example, 4294967296 stores 0 but still schedules a tick; that
        // tick decrements to -1, clamps to 0 and enables the key one second later.
        this.keyTime = (int) keyTime;
        // A zero or negative time skips the countdown entirely and leaves the flags as set above.
        if (keyTime > 0) {
            mHandler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    public void setLogFlag(boolean enabled) {
        if(gameApi != null) {
            gameApi.setLogFlag(enabled);
        }
    }

    public void setNodeInfo(String act) {
        if(gameApi != null) {
            gameApi.setNodeInfo(act);
        }
    }

    public void setPayWxFirst() {
        if(gameApi != null) {
            gameApi.setPayWxFirst();
        }
    }

    public void setPayZfbFirst() {
        if(gameApi != null) {
            gameApi.setPayZfbFirst();
        }
    }

    /**
     * Forwards only; the public sceneName field keeps whatever value it had.
     */
    public void setSceneName(String sceneName) {
        if(gameApi != null) {
            gameApi.setSceneName(sceneName);
        }
    }

    public void setTjParameter(String cardId) {
        if(gameApi != null) {
            gameApi.setTjParameter(cardId);
        }
    }

    public void setTrackArtifact(String channelInfo) {
        if(gameApi != null) {
            gameApi.setTrackArtifact(channelInfo);
        }
    }

    public void share(HashMap<String, String> params) {
        if(gameApi != null) {
            gameApi.share(params);
        }
    }

    public void shockPhone() {
        if(gameApi != null) {
            gameApi.shockPhone();
        }
    }

    /**
     * The long duration goes to the delegate as given; it is not converted or bounded here.
     */
    public void shockPhoneTime(long time) {
        if(gameApi != null) {
            gameApi.shockPhoneTime(time);
        }
    }

    public void showCdKeyDialog(String key) {
        if(gameApi != null) {
            gameApi.showCdKeyDialog(key);
        }
    }

    public void showMsgAD(String data, String name) {
        if(gameApi != null) {
            gameApi.showMsgAD(data, name);
        }
    }

    public void showPayFailDialog() {
        if(gameApi != null) {
            gameApi.showPayFailDialog();
        }
    }

    public void showTipDialog(String title, String content) {
        if(gameApi != null) {
            gameApi.showTipDialog(title, content);
        }
    }

    public void showToast(String content) {
        if(gameApi != null) {
            gameApi.showToast(content);
        }
    }

    public void startLevel(String levelId) {
        if(gameApi != null) {
            gameApi.startLevel(levelId);
        }
    }

    public void upLoadFile(String filePath, String reportName) {
        if(gameApi != null) {
            gameApi.upLoadFile(filePath, reportName);
        }
    }

    public void upScoreUserData(String rolename, String openId) {
        if(gameApi != null) {
            gameApi.upScoreUserData(rolename, openId);
        }
    }

    public void updateADCfg() {
        if(gameApi != null) {
            gameApi.updateADCfg();
        }
    }

    public void updateOrderState(String data) {
        if(gameApi != null) {
            gameApi.updateOrderState(data);
        }
    }

    public void updateOrderStateV3(String jsonFormat) {
        if(gameApi != null) {
            gameApi.updateOrderStateV3(jsonFormat);
        }
    }

    public void updateWxInfoUserData(String productId, String nickName, String isAudit, String testEndDate) {
        if(gameApi != null) {
            gameApi.updateWxInfoUserData(productId, nickName, isAudit, testEndDate);
        }
    }

    public void use(String item, int itemNumber, double priceInVirtualCurrency) {
        if(gameApi != null) {
            gameApi.use(item, itemNumber, priceInVirtualCurrency);
        }
    }

    public void useCDKey(String key) {
        if(gameApi != null) {
            gameApi.useCDKey(key);
        }
    }

    /**
     * Returns an empty string without a delegate instead of the input, so the text disappears
     * rather than passing through unfiltered.
     */
    public String wordFilter(String keyString) {
        if(gameApi != null) {
            return gameApi.wordFilter(keyString);
        }
        return "";
    }

    public void wordFilterUpdate() {
        if(gameApi != null) {
            gameApi.wordFilterUpdate();
        }
    }

    public void xyxAdClickExposure(boolean b, String action) {
        if(gameApi != null) {
            gameApi.xyxAdClickExposure(b, action);
        }
    }

    /**
     * Overloads TJCustomEvent(String) and TJCustomEvent(String, HashMap). A call with null as the
     * second argument matches both two-argument forms and does not compile without a cast.
     */
    public void TJCustomEvent(String eventId, String label) {
        if(gameApi != null) {
            gameApi.TJCustomEvent(eventId, label);
        }
    }

    /**
     * The four-argument form takes an item name, a number, a count and a reason, and is chosen
     * whenever the first argument is a String.
     */
    public void bonus(String itemName, int number, double count, int reason) {
        if(gameApi != null) {
            gameApi.bonus(itemName, number, count, reason);
        }
    }

    /**
     * The String variant of the extra parameters; its other twelve arguments match the HashMap
     * overload above.
     */
    public void gameSystemLogin(int requestCode, String uid, String loginUrl, String bindUrl, String query, int bindtype, int logintype, int isRepeat, int expdays, String params, String accid, String nick, String headimg) {
        if(gameApi != null) {
            gameApi.gameSystemLogin(requestCode, uid, loginUrl, bindUrl, query, bindtype, logintype, isRepeat, expdays, params, accid, nick, headimg);
        }
    }

    public void gameSystemReport(int requestCode, String url, int noticetype, int reqcnt, int ignoretime, String params, String jsoncallback, String domain) {
        if(gameApi != null) {
            gameApi.gameSystemReport(requestCode, url, noticetype, reqcnt, ignoretime, params, jsoncallback, domain);
        }
    }

    /**
     * Chosen when the argument's static type is String; an int selects the earlier overload
     * instead.
     */
    public String getDefaultFeeItem(String xorId) {
        if(gameApi != null) {
            return gameApi.getDefaultFeeItem(xorId);
        }
        return "";
    }

    public String getFeeItemByTypeAndId(int payType, String id) {
        if(gameApi != null) {
            return gameApi.getFeeItemByTypeAndId(payType, id);
        }
        return "";
    }

    /**
     * Takes no callback, so the caller gets no result through this form.
     */
    public void getLoginNoticeConfig() {
        if(gameApi != null) {
            gameApi.getLoginNoticeConfig();
        }
    }

    public void openAd(String advertKey, int offsetX, int offsetY, int width, int format) {
        if(gameApi != null) {
            gameApi.openAd(advertKey, offsetX, offsetY, width, format);
        }
    }

    /**
     * orderPay-style overloading again: openFeedback has three forms here, with zero, one and two
     * String arguments, and the number of arguments alone picks the form.
     */
    public void openFeedback(String source, String code) {
        if(gameApi != null) {
            gameApi.openFeedback(source, code);
        }
    }

    /**
     * Here the first int is payType and the second is goodId, whereas orderPay(int) takes only
     * goodId; dropping or adding an argument silently changes what the first one means.
     */
    public void orderPay(int payType, int goodId) {
        if(gameApi != null) {
            gameApi.orderPay(payType, goodId);
        }
    }

    /**
     * Here cpOrderId comes first and an item name comes last, unlike orderPayWithType(int, int,
     * int, String), where the order id is last.
     */
    public void orderPayWithType(String cpOrderId, int payType, int goodId, String itemName) {
        if(gameApi != null) {
            gameApi.orderPayWithType(cpOrderId, payType, goodId, itemName);
        }
    }

    /**
     * The two-argument form also passes an account id; the one-argument setGameSystemUrl forwards
     * only the URL.
     */
    public void setGameSystemUrl(String loginUrl, String accountId) {
        if(gameApi != null) {
            gameApi.setGameSystemUrl(loginUrl, accountId);
        }
    }

    /**
     * Matches TJCustomEvent(String, String) except for the type of the second argument, so a null
     * there is ambiguous at compile time.
     */
    public void TJCustomEvent(String eventId, HashMap<String, String> params) {
        if(gameApi != null) {
            gameApi.TJCustomEvent(eventId, params);
        }
    }

    public void openFeedback(String gameVersion) {
        if(gameApi != null) {
            gameApi.openFeedback(gameVersion);
        }
    }

    /**
     * Differs from orderPay(String, int) only in the order of the types, so swapping the two
     * arguments quietly selects the other overload.
     */
    public void orderPay(int goodId, String cpOrderId) {
        if(gameApi != null) {
            gameApi.orderPay(goodId, cpOrderId);
        }
    }

    public void orderPay(int payType, int goodId, String cpOrderId) {
        if(gameApi != null) {
            gameApi.orderPay(payType, goodId, cpOrderId);
        }
    }

    /**
     * Has the same parameter list as orderPayWithType(int, int, int, String) but calls the
     * delegate's orderPay instead, so the two entry points can behave differently.
     */
    public void orderPay(int payType, int goodId, int price, String cpOrderId) {
        if(gameApi != null) {
            gameApi.orderPay(payType, goodId, price, cpOrderId);
        }
    }

    public void orderPay(int payType, int goodId, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl) {
        if(gameApi != null) {
            gameApi.orderPay(payType, goodId, itemName, itemDesc, price, cpOrderId, userData, notifyUrl);
        }
    }

    /**
     * The same as the eight-argument form plus extraInfo; omitting it selects the shorter
     * overload.
     */
    public void orderPay(int payType, int goodId, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl, String extraInfo) {
        if(gameApi != null) {
            gameApi.orderPay(payType, goodId, itemName, itemDesc, price, cpOrderId, userData, notifyUrl, extraInfo);
        }
    }

    /**
     * A literal null argument matches both orderPay(HashMap) and orderPay(String) and fails to
     * compile without a cast.
     */
    public void orderPay(HashMap<String, String> params) {
        if(gameApi != null) {
            gameApi.orderPay(params);
        }
    }

    /**
     * Like orderPay(HashMap), but the pay type is passed as a separate leading int.
     */
    public void orderPay(int payType, HashMap<String, String> params) {
        if(gameApi != null) {
            gameApi.orderPay(payType, params);
        }
    }

    public void orderPay(boolean enable, String orderInfo) {
        if(gameApi != null) {
            gameApi.orderPay(enable, orderInfo);
        }
    }

    public void orderPay(String goodInfo) {
        if(gameApi != null) {
            gameApi.orderPay(goodInfo);
        }
    }

    /**
     * The String goodInfo overloads from here on mirror the int goodId forms above, with payType
     * as the second argument.
     */
    public void orderPay(String goodInfo, int payType) {
        if(gameApi != null) {
            gameApi.orderPay(goodInfo, payType);
        }
    }

    public void orderPay(String goodInfo, String cpOrderId) {
        if(gameApi != null) {
            gameApi.orderPay(goodInfo, cpOrderId);
        }
    }

    public void orderPay(String goodInfo, int payType, String cpOrderId) {
        if(gameApi != null) {
            gameApi.orderPay(goodInfo, payType, cpOrderId);
        }
    }

    public void orderPay(String goodInfo, int payType, int price, String cpOrderId) {
        if(gameApi != null) {
            gameApi.orderPay(goodInfo, payType, price, cpOrderId);
        }
    }

    public void orderPay(String goodInfo, int payType, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl) {
        if(gameApi != null) {
            gameApi.orderPay(goodInfo, payType, itemName, itemDesc, price, cpOrderId, userData, notifyUrl);
        }
    }

    public void orderPay(String goodInfo, int payType, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl, String extraInfo) {
        if(gameApi != null) {
            gameApi.orderPay(goodInfo, payType, itemName, itemDesc, price, cpOrderId, userData, notifyUrl, extraInfo);
        }
    }

    public int getButtonType(int adPositionSGID) {
        return 0;
    }

    public void notifyNotification(int id, String content, long time, int style, HashMap<String, String> params) {

    }

    public void sumbitRankData(String gameName, int id, int gameScore, int userId, int data) {

    }

    /**
     * Handed to the delegate by setExitCallBack; this class never calls onExit itself.
     */
    public interface ExitCallback {
        void onExit();
    }

    /**
     * Used by getLoginNoticeConfig(ResultCallback). Both methods carry a status flag and a
     * message, and this class calls neither.
     */
    public interface ResultCallback {
        void onSuccess(boolean status, String message);

        void onFail(boolean status, String message);
    }

    /**
     * Used by login, loginAndGetUserInfo, getUserInfo and openWxCustomer; a result only arrives if
     * the delegate calls onResult.
     */
    public interface LoginCallback {
        void onResult(boolean status, String message);
    }
}
