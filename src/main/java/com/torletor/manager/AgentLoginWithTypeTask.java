package com.torletor.manager;

import com.sdk.social.agent.SocialAgent;

public class AgentLoginWithTypeTask implements Runnable {
  public final int agentId;
  public final int loginType;

  public AgentLoginWithTypeTask(SocialManager manager, int i, int i1) {
    agentId = i;
    loginType = i1;
  }

  public void run() {
    SocialAgent agent = SocialManager.getInstance().getAgent(agentId);
    if (agent != null) {
      agent.login(loginType, new LoginWithTypeCallback(this));
    }
  }
}
