package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;

/** A platform's splash agent: open, close, load, and the launch splash with the init agent. */
public abstract class SessionBase extends BaseAgent {
    public ListenerHolder listener;

    public abstract void handle(AdInfo adInfo, AdContainer container);

    public abstract void reset();

    public abstract void attach(AdInfo adInfo);

    public abstract void track(String cpid, String adpid, String theme, String container);
}
