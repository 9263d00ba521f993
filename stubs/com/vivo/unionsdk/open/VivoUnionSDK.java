/*
 * Stand-in for the vivo union SDK's entry point (sign-in, billing, real-name, exit). No vivo service
 * is here: it answers through the callbacks the code registers. Sign-in answers the account a test
 * gives it, else a cancel; pay answers unpaid unless a test's own call sets the answer; a paid order
 * stays unfinished until reportOrderComplete, and queryMissOrderResult hands the unfinished ones to
 * the registered missed-order handler. Exit confirms unless a test's own call sets a cancel; a test
 * logs the account out as the user would from vivo's account window.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class VivoUnionSDK {
    public static final int UNPAID = -1;

    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderHandler;
    private static String[] account;
    private static int loginFailure;
    private static int payAnswer = UNPAID;
    private static boolean exitConfirmed = true;
    private static int orderCount;
    private static boolean[] realName;
    private static int realNameAge;
    private static final List<OrderResultInfo> unfinished = new ArrayList<>();

    private VivoUnionSDK() {
    }

    // Test hooks: what the service answers.
    public static void setAccount(String openId, String userName, String authToken) {
        account = openId == null ? null : new String[]{openId, userName, authToken};
    }

    public static void setLoginFailure(int code) {
        loginFailure = code;
    }

    public static void setPayAnswer(int code) {
        payAnswer = code;
    }

    public static void setExitAnswer(boolean confirm) {
        exitConfirmed = confirm;
    }

    public static void logout(int code) {
        if (accountCallback != null) {
            accountCallback.onVivoAccountLogout(code);
        }
    }

    public static void setRealNameInfo(boolean real, int age) {
        realName = new boolean[]{real};
        realNameAge = age;
    }

    public static List<OrderResultInfo> unfinishedOrders() {
        return new ArrayList<>(unfinished);
    }

    public static void reset() {
        accountCallback = null;
        missOrderHandler = null;
        account = null;
        loginFailure = 0;
        payAnswer = UNPAID;
        exitConfirmed = true;
        realName = null;
        unfinished.clear();
    }

    public static void onPrivacyAgreed(Context context) {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void login(Activity activity) {
        if (accountCallback == null) {
            return;
        }
        if (loginFailure != 0) {
            accountCallback.onVivoAccountLogout(loginFailure);
        } else if (account == null) {
            accountCallback.onVivoAccountLoginCancel();
        } else {
            accountCallback.onVivoAccountLogin(account[0], account[1], account[2]);
        }
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        java.util.Map<String, String> params = info.toMapParams();
        String transNo = payAnswer == 0 ? "vivo" + (++orderCount) : null;
        OrderResultInfo result = new OrderResultInfo(params.get("cpOrderNumber"), transNo, params.get("orderAmount"));
        if (payAnswer == 0) {
            unfinished.add(result);
        }
        callback.onVivoPayResult(payAnswer, result);
    }

    public static void queryMissOrderResult(String uid) {
        if (missOrderHandler != null && !unfinished.isEmpty()) {
            missOrderHandler.process(new ArrayList<>(unfinished));
        }
    }

    public static void reportOrderComplete(List<String> transNos, boolean complete) {
        for (int i = unfinished.size() - 1; i >= 0; i--) {
            if (complete && transNos.contains(unfinished.get(i).getTransNo())) {
                unfinished.remove(i);
            }
        }
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (realName == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc(realName[0], realNameAge);
        }
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult("");
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        if (exitConfirmed) {
            callback.onExitConfirm();
        } else {
            callback.onExitCancel();
        }
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
    }
}
