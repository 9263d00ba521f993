/*
 * When run, looks up the agent by id in the SocialManager singleton and calls login with the
 * stored type and a LoginWithTypeCallback. If no agent is found, nothing runs and no event is
 * posted.
 */
package com.torletor.manager;

import com.sdk.social.agent.SocialAgent;

public class AgentLoginWithTypeTask implements Runnable {
  public final int agentId;
  public final int loginType;

  public AgentLoginWithTypeTask(SocialManager manager, int agentId, int loginType) {
    this.agentId = agentId;
    this.loginType = loginType;
  }

  public void run() {
    SocialAgent agent = SocialManager.getInstance().getAgent(agentId);
    if (agent != null) {
      agent.login(loginType, new LoginWithTypeCallback(this));
    }
  }
}
