package com.torletor.manager;

import app.sdk.service.ResponseListener;
import app.sdk.service.SdkResponse;

import java.util.HashMap;

public class AgentLoginCallback implements ResponseListener {
  public final AgentLoginTask outer;

  public AgentLoginCallback(AgentLoginTask task) {
    outer = task;
  }

  @Override
  public void onResult(SdkResponse sdkResponse) {
    HashMap<String, String> hashMap = new HashMap();
    sdkResponse.setExtras(hashMap);
    // always ends with a NullPointerException
    throw null;
  }
}
