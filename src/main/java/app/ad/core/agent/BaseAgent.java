package app.ad.core.agent;

import app.assets.Logger;

/** Base of a platform's ad agents (BaseAd's banner, init, interstitial, msg, reward and splash agents). */
public abstract class BaseAgent {
    // Called when a timed-out ad is cleared for an agent that keeps no cache.
    public void clearTimeOutAd(String code) {
        // Only logs. Agents that cache per code override it.
        Logger.debug(getClass().getSimpleName(), "clearTimeOutAd not implemented " + code);
    }
}
