package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdInfo;

/** A platform's interstitial agent (two interstitial types): open, close, load. */
public abstract class StateBase extends BaseAgent {
    public abstract void onCreate(AdInfo adInfo);

    public abstract void onRetry(AdInfo adInfo);

    public abstract void onStartState(AdInfo adInfo);

    public abstract void onStopState(AdInfo adInfo);

    public abstract void onFinish(AdInfo adInfo);

    public abstract void onCancel(AdInfo adInfo);
}
