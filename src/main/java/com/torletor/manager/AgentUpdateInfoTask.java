/*
 * When run, looks up an agent by id and asks it to refresh user info, and does nothing if no agent
 * is found. It picks the untyped call with UpdateInfoCallback or the typed call with
 * UpdateInfoWithTypeCallback.
 */
package com.torletor.manager;

import com.sdk.social.agent.SocialAgent;

public class AgentUpdateInfoTask implements Runnable {
  public final int agentId;
  public final int updateType;

  public AgentUpdateInfoTask(SocialManager manager, int agentId, int updateType) {
    this.agentId = agentId;
    this.updateType = updateType;
  }

  public void run() {
    SocialAgent agent = SocialManager.getInstance().getAgent(agentId);
    if (agent != null) {
      // Zero selects the untyped call; for example, updateType 2 goes to updateUserInfo(listener,
      // 2).
      if (updateType == 0) {
        agent.updateUserInfo(new UpdateInfoCallback(this));
      } else {
        agent.updateUserInfo(new UpdateInfoWithTypeCallback(this), updateType);
      }
    }
  }
}
