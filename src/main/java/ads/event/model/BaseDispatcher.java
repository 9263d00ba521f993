package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;

/** A platform's banner agent: open, close, load. */
public abstract class BaseDispatcher extends BaseAgent {
    public abstract void onMessage(AdInfo adInfo, AdContainer container);

    public abstract void onStart(AdInfo adInfo);

    public abstract void onLoad(AdInfo adInfo);
}
