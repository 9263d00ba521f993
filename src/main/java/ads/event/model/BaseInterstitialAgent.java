package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdInfo;

/** A platform's interstitial agent (two interstitial types): open, close, load. */
public abstract class BaseInterstitialAgent extends BaseAgent {
    public abstract void openAd(AdInfo adInfo);

    /**
     * The Other methods handle the second interstitial type, taking the same kind of session.
     */
    public abstract void openOtherAd(AdInfo adInfo);

    public abstract void closeAd(AdInfo adInfo);

    public abstract void closeOtherAd(AdInfo adInfo);

    public abstract void loadAd(AdInfo adInfo);

    public abstract void loadOtherAd(AdInfo adInfo);
}
