package ads.event.model;

import app.ad.core.agent.BaseAgent;
import app.ad.manager.AdConfig;

/** A platform's init agent: enabled once its SDK is initialised with the ad config. */
public abstract class ListenerHolder extends BaseAgent {
    public boolean enabled;

    public interface Callback2 {
    }

    public abstract void dispatch(AdConfig config, Callback2 callback);
}
