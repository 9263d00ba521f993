/*
 * Defines the contract a social provider fills in: abstract methods for state, login, logout, user
 * info, permission requests, sharing and stored results, plus activity lifecycle hooks and
 * optional features whose defaults do nothing. Callers pass a ResponseListener to the asynchronous
 * operations and read stored results through getUserInfo and getLoginResult. Subclasses override
 * only the optional hooks they support.
 */
package com.sdk.social.agent;

import app.bootstrap.AppSdkManager;
import app.sdk.service.ResponseListener;
import app.sdk.service.SdkResponse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

public abstract class SocialAgent {

    /**
     * Does nothing by default, so initFinish is never run unless a subclass calls it.
     */
    public void init(Context context, Runnable initFinish) {
    }

    abstract public boolean isInited();

    abstract public boolean isSupport();

    abstract public boolean isLogined();

    abstract public int getType();


    public void onCreate(Activity activity) {

    }

    public void onStart(Activity activity) {

    }

    public void onStop(Activity activity) {

    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onRestart(Activity activity) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    abstract public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    abstract public void login(ResponseListener listener);

    abstract public void logout();

    /**
     * Typed login is a no-op here, so a subclass that does not override it never calls the
     * listener.
     */
    public void login(int type, ResponseListener listener) {
    }

    public void showText(String tip) {
        // Uses the context held by AppSdkManager rather than an activity, so it can be called
        // without one at hand.
        Toast.makeText(AppSdkManager.sharedInstance().getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    abstract public void updateUserInfo(ResponseListener listener);

    abstract public void updateUserInfo(ResponseListener listener, int type);

    abstract public void askPeopleForSomething(int reqCode, String[] permissions, String explainTitle, String explainTxt, ResponseListener listener);


    public void setUserInfo(HashMap<String, String> map) {

    }

    /**
     * Returns false by default, so callers treat invitation as unavailable unless a subclass
     * overrides this.
     */
    public Boolean inviteEnable() {
        return false;
    }

    public void openWxCustomer(String corpId, String url, ResponseListener listener) {

    }


    abstract public void share(HashMap<String, String> map, ResponseListener listener);

    public void invite(HashMap<String, String> map) {

    }


    /**
     * Returns null by default, so callers must handle an absent map.
     */
    public HashMap<String, String> getBaseInfo() {
        return null;
    }

    public void invite(HashMap<String, String> map, ResponseListener listener) {

    }

    public void shareWithDialog(HashMap<String, String> map, ResponseListener listener) {

    }

    abstract public SdkResponse getUserInfo();

    abstract public SdkResponse getLoginResult();

    public void launchMiniProgram(String username, String extData) {

    }

    public String getAppid() {
        return null;
    }

    public void openApplication() {

    }
}
