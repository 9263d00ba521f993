package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdInfo;

/** A platform's reward video agent: open, close, load. */
public abstract class LifecycleBase extends BaseAgent {
    public abstract void onError(AdInfo adInfo);

    public abstract void onOpen(AdInfo adInfo);

    public abstract void onLoad(AdInfo adInfo);
}
