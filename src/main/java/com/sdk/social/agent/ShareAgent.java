package com.sdk.social.agent;

import app.bootstrap.AppSdkManager;
import app.sdk.service.ResponseListener;
import app.sdk.service.SdkResponse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * The system share: the share params go as extras of an ACTION_SEND chooser. It has no account,
 * so login and user info answer "not supported".
 */
public class ShareAgent extends SocialAgent {
    /**
     * This is the agent type that getType reports.
     */
    public static final int TYPE = 5;
    /**
     * This is the code every unsupported call hands to its listener.
     */
    private static final int NOT_SUPPORTED = -1;

    @Override
    public void init(Context context, Runnable initFinish) {
        // There is nothing to set up, so the callback runs at once on the caller's thread.
        initFinish.run();
    }

    @Override
    public boolean isInited() {
        return true;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public boolean isLogined() {
        return false;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void login(ResponseListener listener) {
        listener.onResult(new SdkResponse(NOT_SUPPORTED, "login not supported"));
    }

    @Override
    public void logout() {
    }

    @Override
    public void updateUserInfo(ResponseListener listener) {
        listener.onResult(new SdkResponse(NOT_SUPPORTED, "user info not supported"));
    }

    @Override
    public void updateUserInfo(ResponseListener listener, int type) {
        // The type is ignored, so every form answers "not supported".
        updateUserInfo(listener);
    }

    @Override
    public void askPeopleForSomething(int reqCode, String[] permissions, String explainTitle, String explainTxt, ResponseListener listener) {
        listener.onResult(new SdkResponse(NOT_SUPPORTED, "not supported"));
    }

    @Override
    public void share(HashMap<String, String> map, ResponseListener listener) {
        // Each map entry becomes a string extra under its own key. Callers must use the intent's
        // extra names, such as Intent.EXTRA_TEXT, for share targets to find them.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (Map.Entry<String, String> e : map.entrySet()) {
            send.putExtra(e.getKey(), e.getValue());
        }
        // NEW_TASK is needed because the SDK's context need not be an activity.
        Intent chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSdkManager.sharedInstance().getContext().startActivity(chooser);
        // Success is reported once the chooser starts, not when the user shares or cancels.
        listener.onResult(new SdkResponse(0, ""));
    }

    @Override
    public SdkResponse getUserInfo() {
        // There is no account, so there is no user info or login result.
        return null;
    }

    @Override
    public SdkResponse getLoginResult() {
        return null;
    }
}
