/*
 * When run, looks up the agent by id in the SocialManager singleton and starts its login with an
 * AgentLoginCallback; an unknown id does nothing.
 */
package com.torletor.manager;

import com.sdk.social.agent.SocialAgent;

public class AgentLoginTask implements Runnable {
  public final int agentId;

  public AgentLoginTask(SocialManager manager, int agentId) {
    this.agentId = agentId;
  }

  public void run() {
    SocialAgent agent = SocialManager.getInstance().getAgent(agentId);
    if (agent != null) {
      agent.login(new AgentLoginCallback(this));
    }
  }
}
