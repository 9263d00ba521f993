/*
 * Turns a user-info response into an event. The map from SocialManager.responseMap is written out
 * as a JSON string and posted on the default EventBus in a CallArgs with code 1. The success flag
 * posted with it is true only for response code 0.
 */
package com.torletor.manager;

import app.sdk.service.SdkResponse;
import app.sdk.service.ResponseListener;

import app.launch.CallArgs;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UpdateInfoCallback implements ResponseListener {
  public final AgentUpdateInfoTask outer;

  public UpdateInfoCallback(AgentUpdateInfoTask task) {
    outer = task;
  }

  @Override
  public void onResult(SdkResponse sdkResponse) {
    HashMap<String, String> hashMap = SocialManager.responseMap(sdkResponse);
    EventBus.getDefault().post(new CallArgs(1, sdkResponse.getCode() == 0, new JSONObject(hashMap).toString()));
  }
}
