package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdInfo;

/** A platform's reward video agent: open, close, load. */
public abstract class BaseRewardVideoAgent extends BaseAgent {
    /**
     * Open, close and load each take the session they act on.
     */
    public abstract void openVideo(AdInfo adInfo);

    public abstract void closeVideo(AdInfo adInfo);

    public abstract void loadVideo(AdInfo adInfo);
}
