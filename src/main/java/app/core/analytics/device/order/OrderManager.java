package app.core.analytics.device.order;

import app.bootstrap.AppSdkManager;

import com.sztz.Utils;

/** The app's identity for the device report: its package name, and the channel it was published on. */
public class OrderManager {
    private static OrderManager instance;
    public String configName = "";

    public static synchronized OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
            if (AppSdkManager.sharedInstance().getContext() != null) {
                instance.configName = AppSdkManager.sharedInstance().getContext().getPackageName();
            }
        }
        return instance;
    }

    public String getQueueLimit() {
        return Utils.getChannel();
    }
}
