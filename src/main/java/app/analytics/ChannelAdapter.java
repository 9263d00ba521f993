/*
 * Abstract contract that a channel integration fills in: initialisation with a Context, payment
 * reporting, event reporting in three shapes (name only, name with one string, name with a map),
 * and forwarding of an Activity's lifecycle callbacks, including activity results.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class ChannelAdapter {

    public abstract boolean init(Context context);

    public abstract void pay(double amount, String orderId, int count, double price, int payType);

    public abstract void pay(double amount, double price, int payType);

    /**
     * The only non-abstract member; it does nothing unless a subclass overrides it.
     */
    public void trackEvent(Context context, String eventName, HashMap<String, String> params) {
    }

    public abstract void event(Context context, String eventName, String eventParam);

    public abstract void event(Context context, String eventName, HashMap<String, String> params);

    public abstract void event(Context context, String eventName);

    public abstract void onCreate(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onDestroy(Activity activity);

}
