package com.torletor.manager;

import app.sdk.service.SdkResponse;
import app.sdk.service.ResponseListener;

import java.util.HashMap;

public class UpdateInfoWithTypeCallback implements ResponseListener {
  public final AgentUpdateInfoTask outer;

  public UpdateInfoWithTypeCallback(AgentUpdateInfoTask task) {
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
