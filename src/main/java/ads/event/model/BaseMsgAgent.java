package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdInfo;

/** A platform's native (msg) agent: one load per native type. */
public abstract class BaseMsgAgent extends BaseAgent {
    /**
     * Each callback takes the session it concerns, so one agent can serve several positions.
     */
    public abstract void onStop(AdInfo adInfo);

    public abstract void onFailure(AdInfo adInfo);

    public abstract void onResponse(AdInfo adInfo);

    public abstract void onSuccess(AdInfo adInfo);

    public abstract void onRequest(AdInfo adInfo);
}
