package com.game.pay.channel;

import app.assets.AssetExtractor;
import app.device.PayManager;
import app.device.PayResult;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.plugin.core.SdkPlugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A pay channel: the plug-in that PayManager loads, with its fee points (the JSON array in the
 * asset that getFeeInfoFileName names).
 */
public abstract class PayChannel extends SdkPlugin {
    /**
     * This starts as an empty array, so a channel without a fee file still has a usable feeInfo. A
     * failed parse leaves the previous value in place.
     */
    public JSONArray feeInfo = new JSONArray();

    public abstract boolean init(Context context);

    public abstract String getFeeInfoFileName();

    public abstract int getPayAttribute();

    public abstract void pay(Activity activity, PayResult payResult);

    // No fee file named counts as no fee points; a named file must hold a JSON array.
    public boolean initFeeInfo(Context context) {
        String name = getFeeInfoFileName();
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        try {
            // Only a JSONException is caught here. A parse failure returns false and keeps the old
            // feeInfo.
            feeInfo = new JSONArray(AssetExtractor.readEntryText(context, name));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void onPayFinish(PayResult payResult) {
        // Every channel reports its result through the PayManager singleton.
        PayManager.getPayManager().onPayFinish(payResult);
    }

    /**
     * The hooks below do nothing by default, so a channel overrides only those it needs.
     */
    @Override
    public void attachBaseContext(Application application, Context context) {
    }

    @Override
    public void onCreate(Application application) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void reportUserGameInfo(String roleId, String level, int vipLevel, String region, String partyName, String roleName, int roleGender, int professionId, String profession) {
    }
}
