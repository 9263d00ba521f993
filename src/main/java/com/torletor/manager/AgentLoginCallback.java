/*
 * Receives a login response and passes it to SocialManager.responseMap. It then posts a CallArgs
 * event with code 0 on the default EventBus, whose flag is true only when the response code is 0.
 */
package com.torletor.manager;

import app.sdk.service.ResponseListener;
import app.sdk.service.SdkResponse;

import app.launch.CallArgs;

import org.greenrobot.eventbus.EventBus;

public class AgentLoginCallback implements ResponseListener {
  public final AgentLoginTask outer;

  public AgentLoginCallback(AgentLoginTask task) {
    outer = task;
  }

  @Override
  public void onResult(SdkResponse sdkResponse) {
    SocialManager.responseMap(sdkResponse);
    EventBus.getDefault().post(new CallArgs(0, sdkResponse.getCode() == 0));
  }
}
