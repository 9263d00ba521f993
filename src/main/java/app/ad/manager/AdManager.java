package app.ad.manager;

/** The central ad manager: ad positions from the ad config, routed to the platform's agents. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getManager() {
        return INSTANCE;
    }

    public void preloadAd() {
    }

    public void showAd() {
    }
}
