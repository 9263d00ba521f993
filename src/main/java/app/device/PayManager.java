/*
 * Lazily created singleton that owns one VivoPayChannel and routes to it SdkBootstrap's lifecycle
 * calls, pay requests, fee-point lookups, missed-order queries, role reports and real-name
 * queries. Every orderPay overload funnels into the nine-argument String form or builds a
 * PayResult from a map, and each ends in pay, which loads pay info into the result from the
 * channel and starts the channel's pay on the current activity. Exit and refresh hooks are
 * runnables stored by setters and run only when set. Login installs a one-shot callback on
 * VivoSdkManager before asking VivoUnionSDK to log in.
 */
package app.device;

import app.bootstrap.AppSdkManager;
import app.launch.GameSdkManager;
import app.model.AccountInfo;
import app.model.ProductInfo;
import app.model.RequestParams;
import app.sdk.pay.order.OrderManager;
import app.sdk.prefs.SdkPreferences;
import app.sdk.service.ResponseListener;
import app.sdk.service.SdkResponse;
import app.ui.dialog.ExitConfirmDialog;
import app.util.crypto.StringDecrypt;
import app.vivo.LoginInfo;
import app.vivo.VivoSdkManager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.vivo.VivoPayChannel;
import com.sdk.ads.internal.core.callback.event.AdStatusCallback;
import com.torletor.manager.SocialManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay hub: holds the vivo channel and its config values, routes the game's pay, order, login
 * and exit calls and the activity's lifecycle to it, keeps the runnables the channel leaves here,
 * and posts each finished pay (a PayResult) to the game on EventBus.
 */
public class PayManager {
    /**
     * Set only by getPayManager here; that method is synchronized so concurrent first callers
     * share one instance.
     */
    public static PayManager instance;
    /**
     * The one channel behind every call; its feeInfo array is what the fee-point methods search.
     */
    public VivoPayChannel payChannel = new VivoPayChannel();
    public Runnable pendingVivoCallback;
    public Runnable openExitGameCallback;
    public Runnable refreshCallback;
    public GameSdkManager.ExitCallback exitCallback;
    public LoginInfo loginInfo;

    public static synchronized PayManager getPayManager() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return SdkPreferences.obtain().getString(key);
    }

    public void setPendingVivoCallback(Runnable runnable) {
        pendingVivoCallback = runnable;
    }

    public void triggerVivoPrivilege() {
        // Does nothing until setPendingVivoCallback stored a runnable; the runnable stays stored
        // and runs again on each call.
        if (pendingVivoCallback != null) {
            pendingVivoCallback.run();
        }
    }

    public void setOpenExitGameCallback(Runnable runnable) {
        openExitGameCallback = runnable;
    }

    public void setRefreshCallback(Runnable runnable) {
        refreshCallback = runnable;
    }

    // The game hears its exit callback before the process ends.
    public void triggerRefresh() {
        // Both steps are optional, so with neither set the call does nothing; applicationExit also
        // goes through here.
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        if (refreshCallback != null) {
            refreshCallback.run();
        }
    }

    public void showExitDialog() {
        // Built on AppSdkManager's current activity, which is null while no activity is resumed.
        new ExitConfirmDialog(AppSdkManager.sharedInstance().getCurrentActivity()).show();
    }

    // Lifecycle, from SdkBootstrap.
    public void onApplicationCreate(Application application) {
        // The lifecycle methods below forward to the channel unchanged, except that activity
        // creation maps to the channel's init.
        payChannel.onCreate(application);
    }

    public void onActivityCreated(Activity activity) {
        payChannel.init(activity);
    }

    public void onResume(Activity activity) {
        payChannel.onResume(activity);
    }

    public void onPause(Activity activity) {
        payChannel.onPause(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        payChannel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        payChannel.onNewIntent(intent);
    }

    // Pay.
    public void pay(PayResult payResult) {
        // Pay info is loaded from the channel into the result before the pay starts, and the
        // channel pays against the currently resumed activity.
        payResult.loadPayInfo(payChannel);
        payChannel.pay(AppSdkManager.sharedInstance().getCurrentActivity(), payResult);
    }

    public void onPayFinish(PayResult payResult) {
        // Posted as is, so subscribers receive the same PayResult object the channel worked on.
        EventBus.getDefault().post(payResult);
    }

    // Every orderPay form comes here; a missing name or price (null, -1) is taken from the fee point.
    public void orderPay(String goodId, int payType, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl, String extraInfo) {
        // Arguments win and the fee point fills gaps. With fee point
        // {"id":"3","name":"Gems","price":600}, orderPay("3", 0, null, null, -1, ...) sets return
        // url "Gems" and channel 600; with no such fee point the name falls back to "3", the
        // description to "" and the price to 0.
        JSONObject item = findFeeItem(goodId);
        PayResult result = new PayResult();
        result.setOrderNo(goodId);
        result.setPayUrl(cpOrderId);
        result.setReturnUrl(itemName != null ? itemName : item != null ? item.optString("name") : goodId);
        result.setDescription(itemDesc != null ? itemDesc : item != null ? item.optString("desc") : "");
        // Any price of 0 or more beats the fee point, so only a negative price, such as the -1 the
        // short overloads pass, triggers the lookup.
        result.setChannel(price >= 0 ? price : item != null ? item.optInt("price") : 0);
        // A null userData becomes an empty body; notify url and subject stay null when not given.
        result.setBody(userData == null ? "" : userData);
        result.setNotifyUrl(notifyUrl);
        result.setSubject(extraInfo);
        pay(result);
    }

    public void orderPay(int goodId) {
        // The short overloads stringify an int id and pass -1 and nulls for everything not given,
        // so the fee point supplies name, description and price.
        orderPay(String.valueOf(goodId), 0, null, null, -1, null, null, null, null);
    }

    public void orderPay(int payType, int goodId) {
        orderPay(String.valueOf(goodId), payType, null, null, -1, null, null, null, null);
    }

    public void orderPay(int goodId, String cpOrderId) {
        orderPay(String.valueOf(goodId), 0, null, null, -1, cpOrderId, null, null, null);
    }

    public void orderPay(int payType, int goodId, String cpOrderId) {
        orderPay(String.valueOf(goodId), payType, null, null, -1, cpOrderId, null, null, null);
    }

    public void orderPay(int payType, int goodId, int price, String cpOrderId) {
        orderPay(String.valueOf(goodId), payType, null, null, price, cpOrderId, null, null, null);
    }

    public void orderPay(int payType, int goodId, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl) {
        orderPay(String.valueOf(goodId), payType, itemName, itemDesc, price, cpOrderId, userData, notifyUrl, null);
    }

    public void orderPay(int payType, int goodId, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl, String extraInfo) {
        orderPay(String.valueOf(goodId), payType, itemName, itemDesc, price, cpOrderId, userData, notifyUrl, extraInfo);
    }

    public void orderPayWithType(int payType, int goodId, int price, String cpOrderId) {
        orderPay(String.valueOf(goodId), payType, null, null, price, cpOrderId, null, null, null);
    }

    public void orderPayWithType(String cpOrderId, int payType, int goodId, String itemName) {
        orderPay(String.valueOf(goodId), payType, itemName, null, -1, cpOrderId, null, null, null);
    }

    public void orderPay(String goodId) {
        orderPay(goodId, 0, null, null, -1, null, null, null, null);
    }

    public void orderPay(String goodId, int payType) {
        orderPay(goodId, payType, null, null, -1, null, null, null, null);
    }

    public void orderPay(String goodId, String cpOrderId) {
        orderPay(goodId, 0, null, null, -1, cpOrderId, null, null, null);
    }

    public void orderPay(String goodId, int payType, String cpOrderId) {
        orderPay(goodId, payType, null, null, -1, cpOrderId, null, null, null);
    }

    public void orderPay(String goodId, int payType, int price, String cpOrderId) {
        orderPay(goodId, payType, null, null, price, cpOrderId, null, null, null);
    }

    public void orderPay(String goodId, int payType, String itemName, String itemDesc, int price, String cpOrderId, String userData, String notifyUrl) {
        orderPay(goodId, payType, itemName, itemDesc, price, cpOrderId, userData, notifyUrl, null);
    }

    // The keys PayResult knows fill its fields, the others go to its extras.
    public void orderPay(HashMap<String, String> params) {
        pay(new PayResult(params));
    }

    public void orderPay(int payType, HashMap<String, String> params) {
        pay(new PayResult(params));
    }

    public void orderPay(boolean enable, String orderInfo) {
        HashMap<String, String> params = new HashMap<>();
        // Invalid JSON fails in the constructor, leaving the map empty, and the pay still starts;
        // each top-level value is stored as its string form.
        try {
            JSONObject json = new JSONObject(orderInfo);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.optString(key));
            }
        } catch (JSONException ignored) {
        }
        pay(new PayResult(params));
    }

    // Fee points: a JSON array of {"id", "name", "desc", "price" (fen)}.
    public boolean isPayReady() {
        return payChannel.isInited();
    }

    public int getDefaultPayType() {
        return payChannel.getPayType();
    }

    public String getDefaultFeeInfo() {
        // The channel's fee array as JSON text.
        return payChannel.feeInfo.toString();
    }

    public String getFeeInfoByType(int payType) {
        // Only the channel's own pay type has fee info; any other type gives "".
        return payType == payChannel.getPayType() ? getDefaultFeeInfo() : "";
    }

    public String getDefaultFeeItem(int index) {
        // optJSONObject gives null for an out-of-range index or a non-object entry, which becomes
        // "".
        JSONObject item = payChannel.feeInfo.optJSONObject(index);
        return item == null ? "" : item.toString();
    }

    public String getDefaultFeeItem(String goodId) {
        JSONObject item = findFeeItem(goodId);
        return item == null ? "" : item.toString();
    }

    public String getFeeItemByTypeAndId(int payType, int index) {
        return payType == payChannel.getPayType() ? getDefaultFeeItem(index) : "";
    }

    public String getFeeItemByTypeAndId(int payType, String goodId) {
        return payType == payChannel.getPayType() ? getDefaultFeeItem(goodId) : "";
    }

    public boolean isBillingPointExist(String goodId) {
        return findFeeItem(goodId) != null;
    }

    private JSONObject findFeeItem(String goodId) {
        JSONArray items = payChannel.feeInfo;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Compares the "id" as a string, so a numeric id 3 in the JSON matches "3"; with
            // duplicate ids the first entry wins.
            if (item != null && item.optString("id").equals(goodId)) {
                return item;
            }
        }
        return null;
    }

    // Orders paid and not yet delivered: [{"orderId", "transNo"}], in the group the channel keeps them.
    public String getUnshippedOrderList() {
        JSONArray list = new JSONArray();
        for (AccountInfo info : OrderManager.getInstance().getSubscribers(StringDecrypt.decrypt2(new byte[]{}, 59))) {
            try {
                // Each subscriber maps password to orderId and user name to transNo; an entry that
                // fails to build is skipped.
                list.put(new JSONObject().put("orderId", info.getPassword()).put("transNo", info.getUserName()));
            } catch (JSONException ignored) {
            }
        }
        return list.toString();
    }

    // The game has delivered the order: the channel completes it with vivo.
    public void updateOrderState(String orderId) {
        OrderManager.getInstance().notify(new RequestParams(true), new ProductInfo(orderId));
    }

    public void updateOrderStateV3(String orderId) {
        updateOrderState(orderId);
    }

    public String consumePayOrder(String orderId) {
        // Returns the unshipped list read right after asking OrderManager to complete the order.
        updateOrderState(orderId);
        return getUnshippedOrderList();
    }

    // Orders vivo holds as paid but not completed go to the missed-order handler.
    public void replenishmentPayOrder() {
        // replenishmentPayOrder and getLostOrderData run the same channel query.
        payChannel.queryMissedOrders();
    }

    public void getLostOrderData() {
        payChannel.queryMissedOrders();
    }

    public void reportUserGameInfo(String roleId, String level, int vipLevel, String region, String partyName, String roleName, int roleGender, int professionId, String profession) {
        payChannel.reportUserGameInfo(roleId, level, vipLevel, region, partyName, roleName, roleGender, professionId, profession);
    }

    // Exit.
    public void openExitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        }
    }

    public void applicationExit() {
        triggerRefresh();
    }

    /**
     * Exit counts as supported only once an open-exit runnable has been stored.
     */
    public boolean isSupportExit() {
        return openExitGameCallback != null;
    }

    public void setExitCallBack(GameSdkManager.ExitCallback callback) {
        exitCallback = callback;
    }

    // Login: the vivo account; the game hears the account as JSON {"openId", "userName", "authToken"}.
    public void login(int loginType, final GameSdkManager.LoginCallback callback) {
        final VivoSdkManager vivo = VivoSdkManager.getInstance();
        // Each outcome clears the callback from VivoSdkManager before answering, so one login
        // reports one result: success with userJson, close with false and "", a status change with
        // false and the code as text.
        vivo.loginCallback = new AdStatusCallback() {
            @Override
            public void onDataReady(String openId, String userName, String authToken) {
                vivo.loginCallback = null;
                callback.onResult(true, userJson());
            }

            @Override
            public void onClose() {
                vivo.loginCallback = null;
                callback.onResult(false, "");
            }

            @Override
            public void onStatusChanged(int code) {
                vivo.loginCallback = null;
                callback.onResult(false, String.valueOf(code));
            }
        };
        // Privacy is agreed with the application before the login call; a new login replaces any
        // callback still installed.
        vivo.agreePrivacy(AppSdkManager.sharedInstance().getApplication());
        VivoUnionSDK.login(AppSdkManager.sharedInstance().getCurrentActivity());
    }

    public void loginAndGetUserInfo(int loginType, GameSdkManager.LoginCallback callback) {
        login(loginType, callback);
    }

    public void getUserInfo(int loginType, GameSdkManager.LoginCallback callback) {
        // A stored loginInfo answers at once with its JSON; otherwise a full login runs with the
        // same callback.
        if (loginInfo != null) {
            callback.onResult(true, userJson());
        } else {
            login(loginType, callback);
        }
    }

    private String userJson() {
        try {
            return new JSONObject().put("openId", loginInfo.openId).put("userName", loginInfo.userName)
                    .put("authToken", loginInfo.authToken).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    // Real name: 1 when vivo answered real-named, else 0.
    public int authState() {
        // Reads the channel's field without querying; openAuth and certification start a fresh
        // query.
        return payChannel.authState;
    }

    public void certification(String openId, String authToken) {
        payChannel.queryRealNameInfo();
    }

    public void openAuth() {
        payChannel.queryRealNameInfo();
    }

    // Social: share and the social agents.
    public void share(HashMap<String, String> params) {
        SocialManager.getInstance().share(params);
    }

    public boolean isSupportSocialAgent(int type) {
        return SocialManager.getInstance().isSupportSocialAgent(type);
    }

    public void openWxCustomer(String corpId, String url, final GameSdkManager.LoginCallback callback) {
        SocialManager.getInstance().openWxCustomer(corpId, url, new ResponseListener() {
            @Override
            public void onResult(SdkResponse response) {
                // Success means a non-null response with code 0; its message, or "" without a
                // response, is passed along.
                callback.onResult(response != null && response.getCode() == 0, response == null ? "" : response.getMessage());
            }
        });
    }
}
