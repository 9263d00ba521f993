package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;

/** A platform's splash agent: open, close, load, and the launch splash with the init agent. */
public abstract class BaseSplashAgent extends BaseAgent {
    /**
     * Kept so the splash agent can consult the init agent.
     */
    public BaseInitAgent initAgent;

    public abstract void openSplash(AdInfo adInfo, AdContainer container);

    public abstract void closeSplash();

    public abstract void loadSplash(AdInfo adInfo);

    /**
     * The launch splash has no session, so it takes ids, name and type directly.
     */
    public abstract void openSplash(String posId, String appId, String appName, String type);
}
