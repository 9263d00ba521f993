package app.ads.viewhelper;

/** When the ad SDK finished its init: the first ads wait for three seconds after it. */
public class OrderManager {
    private static final OrderManager INSTANCE = new OrderManager();
    private long initTime;

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long time) {
        initTime = time;
    }
}
