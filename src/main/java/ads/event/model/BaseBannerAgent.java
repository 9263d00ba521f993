/*
 * Declares the banner calls a platform agent implements: show into a container, close and load,
 * each keyed by the session's AdInfo.
 */
package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;

/** A platform's banner agent: open, close, load. */
public abstract class BaseBannerAgent extends BaseAgent {
    public abstract void openBanner(AdInfo adInfo, AdContainer container);

    public abstract void closeBanner(AdInfo adInfo);

    public abstract void loadBanner(AdInfo adInfo);
}
