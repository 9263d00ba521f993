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

public class GameSdkManager implements LifecycleObserver {

    public static GameSdkManager gameManager;
    private Map<String, Object> natMap = new HashMap<>();

    private GameApi gameApi;
    public boolean isKey;
    public boolean isInit;

    public final String TAG = StringDecoder.decode(new byte[]{}, 35);


    public int bannerCount = 0;

    private boolean isSingleHJ;

    public String sceneName;

    public boolean keyEnabled = false;
    public int keyTime = 6;
    public boolean isRedPacketModuleExist = false;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0 :
                    mHandler.removeMessages(0);
                    AdManager.getManager().preloadAd();
                    mHandler.sendEmptyMessageDelayed(0, 1000L * 30);
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    AdManager.getManager().preloadAd();
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    keyTime--;
                    Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 43), StringDecrypt.decrypt2(new byte[]{}, 129) + keyTime + StringDecrypt.decrypt2(new byte[]{}, 108) + keyEnabled);
                    if(keyTime <= 0) {
                        keyTime = 0;
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
            }
        }
    };

    public static GameSdkManager getInstance() {
        if (gameManager == null) {
            gameManager = new GameSdkManager();
        }
        return gameManager;
    }

    // Reads the implementation class name of the game API from the bundled config.
    public String getClassName() {
        String clsFileName;
        String clsFileKey = SdkPreferences.obtain().getString(StringDecoder.decode(new byte[]{}, 176));
        String clsNameKey = SdkPreferences.obtain().getString(StringDecoder.decode(new byte[]{}, 121));
        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 104), StringDecrypt.decrypt2(new byte[]{}, 41) + clsFileKey);
        List<String> clsLists = AssetExtractor.loadAssetsFromSource(AppSdkManager.sharedInstance().getContext(), clsFileKey, clsNameKey);

        if (null == clsLists || clsLists.size() == 0) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 105));
            return null;
        }
        try {
            for (String clsValue : clsLists) {
                if (!TextUtils.isEmpty(clsValue)) {
                    JSONObject clsObject = new JSONObject(clsValue);
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 5), StringDecrypt.decrypt2(new byte[]{}, 212) + clsObject.opt(StringDecrypt.decrypt2(new byte[]{}, 9)));
                    clsFileName = (String) clsObject.opt(StringDecoder.decode(new byte[]{}, 22));
                    return clsFileName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public GameSdkManager() {
        try {
            if (gameApi == null) {
                String className = getClassName();
                gameApi = className == null ? new ChannelGameApi() : (GameApi) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
        }
    }


    public void initContext(Context mContext) {
        context = mContext;
        if(gameApi != null) {
            gameApi.initContext(mContext);
        }
    }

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

    public int getGiftCtrlFlagUse(int msg) {
        return -1;
    }

    public void OpenWebGLGame(String params) {
        if(gameApi != null) {
            gameApi.OpenWebGLGame(params);
        }
    }

    public void TJChargeResult(String params) {
        if(gameApi != null) {
            gameApi.TJChargeResult(params);
        }
    }

    public void TJCustomEvent(String eventId) {
        if(gameApi != null) {
            gameApi.TJCustomEvent(eventId);
        }
    }

    public void TJEventValue(String eventId, HashMap<String, String> params, int value) {
        if(gameApi != null) {
            gameApi.TJEventValue(eventId, params, value);
        }
    }

    public void TJPay(double msg, double msg2, int msg3) {
        if(gameApi != null) {
            gameApi.TJPay(msg, msg2, msg3);
        }
    }

    public void TJPayAndBuy(double msg, String msg2, int msg3, double msg4, int msg5) {
        if(gameApi != null) {
            gameApi.TJPayAndBuy(msg, msg2, msg3, msg4, msg5);
        }
    }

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

    public int authState() {
        if(gameApi != null) {
            return gameApi.authState();
        }
        return 0;
    }

    public void bonus(double price, int count) {
        if(gameApi != null) {
            gameApi.bonus(price, count);
        }
    }

    public void buy(String productId, int count, double price) {
        if(gameApi != null) {
            gameApi.buy(productId, count, price);
        }
    }

    public boolean CDKeyIsSupport() {
        if(gameApi != null) {
            return gameApi.CDKeyIsSupport();
        }
        return false;
    }

    public void cashMoney(int cashId, String tradeOrderId, String productId, float productNum, int payType) {
        if(gameApi != null) {
            gameApi.cashMoney(cashId, tradeOrderId, productId, productNum, payType);
        }
    }

    public void certification(String openId, String authToken) {
        if(gameApi != null) {
            gameApi.certification(openId, authToken);
        }
    }

    public void checkAndShowDialogIfBlacklist() {
        if(gameApi != null) {
            gameApi.checkAndShowDialogIfBlacklist();
        }
    }

    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        if(gameApi != null) {
            return gameApi.checkHasCutout();
        }
        return false;
    }

    public void checkOrderId(String productId) {
        if(gameApi != null) {
            gameApi.checkOrderId(productId);
        }
    }

    public void closeAccount() {
        if(gameApi != null) {
            gameApi.closeAccount();
        }
    }

    public void closeAd(String key) {
        if(gameApi != null) {
            gameApi.closeAd(key);
        }
    }

    public void closeAutoPos(String type) {
        if(gameApi != null) {
            gameApi.closeAutoPos(type);
        }
    }

    public void closeBanner() {

    }

    public void closeMSGAD(String id) {
        if(gameApi != null) {
            gameApi.closeMSGAD(id);
        }
    }

    public String consumePayOrder(String url) {
        if(gameApi != null) {
            return gameApi.consumePayOrder(url);
        }
        return "";
    }

    public void contentLayoutMoveUp() {
        if(gameApi != null) {
            gameApi.contentLayoutMoveUp();
        }
    }

    public void d(String tag, String msg) {
        if(gameApi != null) {
            gameApi.d(tag, msg);
        }
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        if(gameApi != null) {
            gameApi.dispatchTouchEvent(ev);
        }
    }

    public Object doMethod(String method, List<Map> list) {
        if(gameApi != null) {
            return gameApi.doMethod(method, list);
        }
        return null;
    }

    public void downloadApp(String packageName) {
        if(gameApi != null) {
            gameApi.downloadApp(packageName);
        }
    }

    public void exposure(String title, String summary) {
        if(gameApi != null) {
            gameApi.exposure(title, summary);
        }
    }

    public void failLevel(String order, String level) {
        if(gameApi != null) {
            gameApi.failLevel(order, level);
        }
    }

    public void finishLevel(String order, String transactionId) {
        if(gameApi != null) {
            gameApi.finishLevel(order, transactionId);
        }
    }

    public void gameHolidays() {
        if(gameApi != null) {
            gameApi.gameHolidays();
        }
    }

    public void gameSystemBind(String msg, String msg2, String msg3, String msg4, String msg5, int msg6) {
        if(gameApi != null) {
            gameApi.gameSystemBind(msg, msg2, msg3, msg4, msg5, msg6);
        }
    }

    public void gameSystemLogin(int msg, String msg2, String msg3, String msg4, String msg5, int msg6, int msg7, int msg8, int msg9, HashMap<String, String> params, String msg10, String msg11, String msg12) {
        if(gameApi != null) {
            gameApi.gameSystemLogin(msg, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, params, msg10, msg11, msg12);
        }
    }

    public void gameSystemReport(int msg, String msg2, int msg3, int msg4, int msg5, HashMap<String, String> params, String msg6, String msg7) {
        if(gameApi != null) {
            gameApi.gameSystemReport(msg, msg2, msg3, msg4, msg5, params, msg6, msg7);
        }
    }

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

    public String getAdPositionParam(String msg, String msg2) {
        if(gameApi != null) {
            return gameApi.getAdPositionParam(msg, msg2);
        }
        return "";
    }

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

    public String getAssetsFileData(String assetKey) {
        if(gameApi != null) {
            return gameApi.getAssetsFileData(assetKey);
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

    public int getBannerHeight(String category) {
        if(gameApi != null) {
            return gameApi.getBannerHeight(category);
        }
        return 0;
    }

    public void getBlackConfig(String msg) {
        if(gameApi != null) {
            gameApi.getBlackConfig(msg);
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

    public String getConfigValue(String productId) {
        if(gameApi != null) {
            return gameApi.getConfigValue(productId);
        }
        return "";
    }

    public String getConfigVigameValue(String productId) {
        if(gameApi != null) {
            return gameApi.getConfigVigameValue(productId);
        }
        return "";
    }

    public boolean getConsumeOrderSwitch() {
        if(gameApi != null) {
            return gameApi.getConsumeOrderSwitch();
        }
        return false;
    }

    public String getCountry() {
        if(gameApi != null) {
            return gameApi.getCountry();
        }
        return Utils.getDefaultCountry();
    }

    public int getCurBatteryLev() {
        if(gameApi != null) {
            return gameApi.getCurBatteryLev();
        }
        return -1;
    }

    public String getCustomSwitch(String url) {
        if(gameApi != null) {
            return gameApi.getCustomSwitch(url);
        }
        return "";
    }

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

    public String getDefaultFeeItem(int count) {
        if(gameApi != null) {
            return gameApi.getDefaultFeeItem(count);
        }
        return "";
    }

    public int getDefaultPayType() {
        if(gameApi != null) {
            return gameApi.getDefaultPayType();
        }
        return 0;
    }

    public void getDhmInfo(String command) {
        if(gameApi != null) {
            gameApi.getDhmInfo(command);
        }
    }

    public String getDnid() {
        if(gameApi != null) {
            return gameApi.getDnid();
        }
        return "";
    }

    public long getElapsedRealtime() {
        if(gameApi != null) {
            return gameApi.getElapsedRealtime();
        }
        return 0;
    }

    public String getFeeInfoByType(int count) {
        if(gameApi != null) {
            return gameApi.getFeeInfoByType(count);
        }
        return "";
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        if(gameApi != null) {
            return gameApi.getFeeItemByTypeAndId(type, id);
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

    public int getHideAdFlag() {
        if(gameApi != null) {
            return gameApi.getHideAdFlag();
        }
        return 0;
    }

    public String getHostUrl(String url, String paramCode) {
        if(gameApi != null) {
            return gameApi.getHostUrl(url, paramCode);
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

    public void getInviteDevoteList(int page, int size) {
        if(gameApi != null) {
            gameApi.getInviteDevoteList(page, size);
        }
    }

    public void getInviteDrawList(int page, int size) {
        if(gameApi != null) {
            gameApi.getInviteDrawList(page, size);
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

    public void getMailConfig(String paramValue) {
        if(gameApi != null) {
            gameApi.getMailConfig(paramValue);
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

    public String getRemoteUrl(String url, String id) {
        if(gameApi != null) {
            return gameApi.getRemoteUrl(url, id);
        }
        return "";
    }

    public void getReportUserData() {
        if(gameApi != null) {
            gameApi.getReportUserData();
        }
    }

    public void getSceneName() {
        if(gameApi != null) {
            gameApi.getSceneName();
        }
    }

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

    public String getStrFromBufferInputSteam(BufferedInputStream paramCode_2) {
        if(gameApi != null) {
            return gameApi.getStrFromBufferInputSteam(paramCode_2);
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

    public void getUserInfo(int type, LoginCallback callback) {
        if(gameApi != null) {
            gameApi.getUserInfo(type, callback);
        }
    }

    public void getUserSysInfo(String key) {
        if(gameApi != null) {
            gameApi.getUserSysInfo(key);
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

    public void getWeChatInfo(int count) {
        if(gameApi != null) {
            gameApi.getWeChatInfo(count);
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

    public boolean grantedPermission(String value) {
        if(gameApi != null) {
            return gameApi.grantedPermission(value);
        }
        return false;
    }

    public void hideUpdateWin() {
        if(gameApi != null) {
            gameApi.hideUpdateWin();
        }
    }

    public boolean identityCardVerification(String productId) {
        if(gameApi != null) {
            return gameApi.identityCardVerification(productId);
        }
        return false;
    }

    public void initGameConfig(int flagStatus) {
        if(gameApi != null) {
            gameApi.initGameConfig(flagStatus);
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

    public boolean isAdBeOpenInLevel(String levelStart, int levelEnd) {
        if(gameApi != null) {
            return gameApi.isAdBeOpenInLevel(levelStart, levelEnd);
        }
        return false;
    }

    public boolean isAdReady(String type) {
        if(gameApi != null) {
            return gameApi.isAdReady(type);
        }
        return false;
    }

    public boolean isAdTypeExist(String energy) {
        if(gameApi != null) {
            return gameApi.isAdTypeExist(energy);
        }
        return false;
    }

    public boolean isBillingPointExist(String typeId) {
        if(gameApi != null) {
            return gameApi.isBillingPointExist(typeId);
        }
        return false;
    }

    public boolean isExistModule(String type) {
        if(gameApi != null) {
            return gameApi.isExistModule(type);
        }
        return false;
    }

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

    public boolean isSameAdParam(AdInfo adShowTime) {
        if(gameApi != null) {
            return gameApi.isSameAdParam(adShowTime);
        }
        return false;
    }

    public boolean isSupportExit() {
        if(gameApi != null) {
            return gameApi.isSupportExit();
        }
        return false;
    }

    public boolean isSupportSocialAgent(int id) {
        if(gameApi != null) {
            return gameApi.isSupportSocialAgent(id);
        }
        return false;
    }

    public void kafkaReport(int extra, String type) {
        if(gameApi != null) {
            gameApi.kafkaReport(extra, type);
        }
    }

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

    public void ohayooGetAbConfig(String methodName) {
        if(gameApi != null) {
            gameApi.ohayooGetAbConfig(methodName);
        }
    }

    public void ohayooSetInitCallback(String payAccount, String orderId, String spendTime, String level, String account) {
        if(gameApi != null) {
            gameApi.ohayooSetInitCallback(payAccount, orderId, spendTime, level, account);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        if(gameApi != null) {
            gameApi.onCreate(owner);
        }
    }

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

    public void openAd(String type) {
        if(gameApi != null) {
            gameApi.openAd(type);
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

    public void openAutoPos(String scenceName) {
        if(gameApi != null) {
            gameApi.openAutoPos(scenceName);
        }
    }

    public void openCDKeyDialog() {
        if(gameApi != null) {
            gameApi.openCDKeyDialog();
        }
    }

    public void openClientCenter(String colsName, String fromWhere, boolean id) {
        if(gameApi != null) {
            gameApi.openClientCenter(colsName, fromWhere, id);
        }
    }

    public void openDB() {
        if(gameApi != null) {
            gameApi.openDB();
        }
    }

    public int openDeepLink(String adId) {
        if(gameApi != null) {
            return gameApi.openDeepLink(adId);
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

    public void openInnerUrl(String title) {
        if(gameApi != null) {
            gameApi.openInnerUrl(title);
        }
    }

    public void openIntegralActivity() {
        if(gameApi != null) {
            gameApi.openIntegralActivity();
        }
    }

    public void openMarket(String marketType) {
        if(gameApi != null) {
            gameApi.openMarket(marketType);
        }
    }

    public void openMarketPlus(String marketPackage, String productId) {
        if(gameApi != null) {
            gameApi.openMarketPlus(marketPackage, productId);
        }
    }

    public void openMiniProgram(String url, String userID) {

    }

    public void openMoreGame() {
        if(gameApi != null) {
            gameApi.openMoreGame();
        }
    }

    public void openNewIntegralActivity(String moneyFlag) {
        if(gameApi != null) {
            gameApi.openNewIntegralActivity(moneyFlag);
        }
    }

    public void openNewIntegralActivityV3(String sdkUrl) {
        if(gameApi != null) {
            gameApi.openNewIntegralActivityV3(sdkUrl);
        }
    }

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

    public void openQuestionH5(String isOpen) {
        if(gameApi != null) {
            gameApi.openQuestionH5(isOpen);
        }
    }

    public void openQuestionnaire(String packageName) {
        if(gameApi != null) {
            gameApi.openQuestionnaire(packageName);
        }
    }

    public void openRank() {
        if(gameApi != null) {
            gameApi.openRank();
        }
    }

    public void openSurveyH5(String status) {
        if(gameApi != null) {
            gameApi.openSurveyH5(status);
        }
    }

    public void openUrl(String isOpen) {
        if(gameApi != null) {
            gameApi.openUrl(isOpen);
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

    public void openWxCustomer(String corpId, String url, LoginCallback callback) {
        if(gameApi != null) {
            gameApi.openWxCustomer(corpId, url, callback);
        }
    }

    public void openYsAd(String channel, int expires, int startHour, int startMinute) {
        if(gameApi != null) {
            gameApi.openYsAd(channel, expires, startHour, startMinute);
        }
    }

    public void openYsAdLimitSize(String current, int payRatio, int ncid, int ltv1, int ltv2, int ecpm) {
        if(gameApi != null) {
            gameApi.openYsAdLimitSize(current, payRatio, ncid, ltv1, ltv2, ecpm);
        }
    }

    public void orderPay(int courseId) {
        if(gameApi != null) {
            gameApi.orderPay(courseId);
        }
    }

    public void orderPayWithType(int courseId, int heart, int requiredHeart, String cost) {
        if(gameApi != null) {
            gameApi.orderPayWithType(courseId, heart, requiredHeart, cost);
        }
    }

    public void profileSignIn(String token, String count) {
        if(gameApi != null) {
            gameApi.profileSignIn(token, count);
        }
    }

    public void profileSignOff() {
        if(gameApi != null) {
            gameApi.profileSignOff();
        }
    }

    public void pullLaunchAppList(String extractMode) {
        if(gameApi != null) {
            gameApi.pullLaunchAppList(extractMode);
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

    public void registerBoxCallback(AdDataMarker msg) {
        if(gameApi != null) {
            gameApi.registerBoxCallback(msg);
        }
    }

    public void replenishmentPayOrder() {
        if(gameApi != null) {
            gameApi.replenishmentPayOrder();
        }
    }

    public void reportAbTestAction(String type) {
        if(gameApi != null) {
            gameApi.reportAbTestAction(type);
        }
    }

    public void reportBalance(int extra, int honeyCoinCount) {
        if(gameApi != null) {
            gameApi.reportBalance(extra, honeyCoinCount);
        }
    }

    public void reportIntegral(String time) {
        if(gameApi != null) {
            gameApi.reportIntegral(time);
        }
    }

    public void reportPayResult(String param, int contentId, int linkType, int msg) {
        if(gameApi != null) {
            gameApi.reportPayResult(param, contentId, linkType, msg);
        }
    }

    public void reportUserData(String openid) {
        if(gameApi != null) {
            gameApi.reportUserData(openid);
        }
    }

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

    public void requestXyxConfig(String productId) {
        if(gameApi != null) {
            gameApi.requestXyxConfig(productId);
        }
    }

    public void setALiYunUpData(String time) {
        if(gameApi != null) {
            gameApi.setALiYunUpData(time);
        }
    }

    public void setAccountId(String productId) {
        if(gameApi != null) {
            gameApi.setAccountId(productId);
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

    public void setCommonParameter(String id) {
        if(gameApi != null) {
            gameApi.setCommonParameter(id);
        }
    }

    public void setConsumeOrderSwitch(boolean switchValue) {
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 18), StringDecrypt.decrypt2(new byte[]{}, 98));
    }

    public void setDebug(boolean time) {
        if(gameApi != null) {
            gameApi.setDebug(time);
        }
    }

    public void setDeeplinkParams(HashMap<String, String> productId) {
        if(gameApi != null) {
            gameApi.setDeeplinkParams(productId);
        }
    }

    public void setDomainType(int key) {
        if(gameApi != null) {
            gameApi.setDomainType(key);
        }
    }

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

    public void setGameName(String sku) {
        if(gameApi != null) {
            gameApi.setGameName(sku);
        }
    }

    public void setGameSystemUrl(String url) {
        if(gameApi != null) {
            gameApi.setGameSystemUrl(url);
        }
    }

    public void setHideAdFlag(int msg) {
        if(gameApi != null) {
            gameApi.setHideAdFlag(msg);
        }
    }

    // The key is enabled now, or after a countdown of keyTime seconds (message 3).
    public void setKeyEnable(boolean keyEnable, long keyTime) {
        mHandler.removeMessages(3);
        this.keyEnabled = keyEnable;
        this.isKey = keyEnable;
        this.keyTime = (int) keyTime;
        if (keyTime > 0) {
            mHandler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    public void setLogFlag(boolean cardNumber) {
        if(gameApi != null) {
            gameApi.setLogFlag(cardNumber);
        }
    }

    public void setNodeInfo(String url) {
        if(gameApi != null) {
            gameApi.setNodeInfo(url);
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

    public void setTrackArtifact(String msg) {
        if(gameApi != null) {
            gameApi.setTrackArtifact(msg);
        }
    }

    public void share(HashMap<String, String> productId) {
        if(gameApi != null) {
            gameApi.share(productId);
        }
    }

    public void shockPhone() {
        if(gameApi != null) {
            gameApi.shockPhone();
        }
    }

    public void shockPhoneTime(long time) {
        if(gameApi != null) {
            gameApi.shockPhoneTime(time);
        }
    }

    public void showCdKeyDialog(String energy) {
        if(gameApi != null) {
            gameApi.showCdKeyDialog(energy);
        }
    }

    public void showMsgAD(String name, String id) {
        if(gameApi != null) {
            gameApi.showMsgAD(name, id);
        }
    }

    public void showPayFailDialog() {
        if(gameApi != null) {
            gameApi.showPayFailDialog();
        }
    }

    public void showTipDialog(String cardNumber, String payType) {
        if(gameApi != null) {
            gameApi.showTipDialog(cardNumber, payType);
        }
    }

    public void showToast(String key) {
        if(gameApi != null) {
            gameApi.showToast(key);
        }
    }

    public void startLevel(String msg) {
        if(gameApi != null) {
            gameApi.startLevel(msg);
        }
    }

    public void upLoadFile(String payType, String cardNumber) {
        if(gameApi != null) {
            gameApi.upLoadFile(payType, cardNumber);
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

    public void updateOrderState(String type) {
        if(gameApi != null) {
            gameApi.updateOrderState(type);
        }
    }

    public void updateOrderStateV3(String orderId) {
        if(gameApi != null) {
            gameApi.updateOrderStateV3(orderId);
        }
    }

    public void updateWxInfoUserData(String productId, String nikeName, String isAudit, String testEndDate) {
        if(gameApi != null) {
            gameApi.updateWxInfoUserData(productId, nikeName, isAudit, testEndDate);
        }
    }

    public void use(String productId, int count, double price) {
        if(gameApi != null) {
            gameApi.use(productId, count, price);
        }
    }

    public void useCDKey(String key) {
        if(gameApi != null) {
            gameApi.useCDKey(key);
        }
    }

    public String wordFilter(String param) {
        if(gameApi != null) {
            return gameApi.wordFilter(param);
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

    public void TJCustomEvent(String eventId, String msg) {
        if(gameApi != null) {
            gameApi.TJCustomEvent(eventId, msg);
        }
    }

    public void bonus(String msg, int msg2, double msg3, int msg4) {
        if(gameApi != null) {
            gameApi.bonus(msg, msg2, msg3, msg4);
        }
    }

    public void gameSystemLogin(int msg, String msg2, String msg3, String msg4, String msg5, int msg6, int msg7, int msg8, int msg9, String msg10, String msg11, String msg12, String msg13) {
        if(gameApi != null) {
            gameApi.gameSystemLogin(msg, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, msg11, msg12, msg13);
        }
    }

    public void gameSystemReport(int msg, String msg2, int msg3, int msg4, int msg5, String msg6, String msg7, String msg8) {
        if(gameApi != null) {
            gameApi.gameSystemReport(msg, msg2, msg3, msg4, msg5, msg6, msg7, msg8);
        }
    }

    public String getDefaultFeeItem(String msg) {
        if(gameApi != null) {
            return gameApi.getDefaultFeeItem(msg);
        }
        return "";
    }

    public String getFeeItemByTypeAndId(int type, String id) {
        if(gameApi != null) {
            return gameApi.getFeeItemByTypeAndId(type, id);
        }
        return "";
    }

    public void getLoginNoticeConfig() {
        if(gameApi != null) {
            gameApi.getLoginNoticeConfig();
        }
    }

    public void openAd(String type, int msg, int msg2, int msg3, int msg4) {
        if(gameApi != null) {
            gameApi.openAd(type, msg, msg2, msg3, msg4);
        }
    }

    public void openFeedback(String msg, String msg2) {
        if(gameApi != null) {
            gameApi.openFeedback(msg, msg2);
        }
    }

    public void orderPay(int msg, int msg2) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2);
        }
    }

    public void orderPayWithType(String msg, int msg2, int msg3, String msg4) {
        if(gameApi != null) {
            gameApi.orderPayWithType(msg, msg2, msg3, msg4);
        }
    }

    public void setGameSystemUrl(String url, String msg) {
        if(gameApi != null) {
            gameApi.setGameSystemUrl(url, msg);
        }
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> params) {
        if(gameApi != null) {
            gameApi.TJCustomEvent(eventId, params);
        }
    }

    public void openFeedback(String msg) {
        if(gameApi != null) {
            gameApi.openFeedback(msg);
        }
    }

    public void orderPay(int msg, String msg2) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2);
        }
    }

    public void orderPay(int msg, int msg2, String msg3) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2, msg3);
        }
    }

    public void orderPay(int msg, int msg2, int msg3, String msg4) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2, msg3, msg4);
        }
    }

    public void orderPay(int msg, int msg2, String msg3, String msg4, int msg5, String msg6, String msg7, String msg8) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2, msg3, msg4, msg5, msg6, msg7, msg8);
        }
    }

    public void orderPay(int msg, int msg2, String msg3, String msg4, int msg5, String msg6, String msg7, String msg8, String msg9) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9);
        }
    }

    public void orderPay(HashMap<String, String> params) {
        if(gameApi != null) {
            gameApi.orderPay(params);
        }
    }

    public void orderPay(int msg, HashMap<String, String> params) {
        if(gameApi != null) {
            gameApi.orderPay(msg, params);
        }
    }

    public void orderPay(boolean msg, String msg2) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2);
        }
    }

    public void orderPay(String msg) {
        if(gameApi != null) {
            gameApi.orderPay(msg);
        }
    }

    public void orderPay(String msg, int msg2) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2);
        }
    }

    public void orderPay(String msg, String msg2) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2);
        }
    }

    public void orderPay(String msg, int msg2, String msg3) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2, msg3);
        }
    }

    public void orderPay(String msg, int msg2, int msg3, String msg4) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2, msg3, msg4);
        }
    }

    public void orderPay(String msg, int msg2, String msg3, String msg4, int msg5, String msg6, String msg7, String msg8) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2, msg3, msg4, msg5, msg6, msg7, msg8);
        }
    }

    public void orderPay(String msg, int msg2, String msg3, String msg4, int msg5, String msg6, String msg7, String msg8, String msg9) {
        if(gameApi != null) {
            gameApi.orderPay(msg, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9);
        }
    }

    public int getButtonType(int msg) {
        return 0;
    }

    public void notifyNotification(int state, String type, long data, int amount, HashMap<String, String> extra) {

    }

    public void sumbitRankData(String followId, int key, int clsName, int cardNumber, int name) {

    }

    public interface ExitCallback {
        void onExit();
    }

    public interface ResultCallback {
        void onSuccess(boolean status, String message);

        void onFail(boolean status, String message);
    }

    public interface LoginCallback {
        void onResult(boolean status, String message);
    }
}
