package app.weightedpick;

import app.ad.manager.AdConfig;
import app.ad.manager.AdManager;

/** The close button's miss rate (a percentage) from the ad config. */
public class CloseMissRate {
    public static int read() {
        AdConfig config = AdManager.getManager().getAdConfig();
        // Until an ad config has been loaded, the rate reads as 0.
        return config == null ? 0 : config.getCloseMissRate();
    }
}
