package app.ads.viewhelper;

/** When the ad SDK finished its init: the first ads wait for three seconds after it. */
public class AdInitTime {
    private static final AdInitTime INSTANCE = new AdInitTime();
    /**
     * Zero until set; VivoAdInitializer stores System.currentTimeMillis() here.
     */
    private long initTime;

    public static AdInitTime getInstance() {
        return INSTANCE;
    }

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long time) {
        initTime = time;
    }
}
