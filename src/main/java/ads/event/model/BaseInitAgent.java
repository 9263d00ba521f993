package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdConfig;

/** A platform's init agent: enabled once its SDK is initialised with the ad config. */
public abstract class BaseInitAgent extends BaseAgent {
    public boolean enabled;

    /**
     * Has no methods, so it is only passed along by initSdk callers.
     */
    public interface InitCallback {
    }

    public abstract void initSdk(AdConfig config, InitCallback callback);
}
