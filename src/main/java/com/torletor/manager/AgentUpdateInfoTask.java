package com.torletor.manager;

import com.sdk.social.agent.SocialAgent;

public class AgentUpdateInfoTask implements Runnable {
  public final int agentId;
  public final int updateType;

  public AgentUpdateInfoTask(SocialManager manager, int i, int i1) {
    agentId = i;
    updateType = i1;
  }

  public void run() {
    SocialAgent agent = SocialManager.getInstance().getAgent(agentId);
    if (agent != null) {
      if (updateType == 0) {
        agent.updateUserInfo(new UpdateInfoWithTypeCallback(this));
      } else {
        agent.updateUserInfo(new UpdateInfoCallback(this), updateType);
      }
    }
  }
}
