package app.device;

import app.assets.Logger;
import app.sdk.pay.model.StatusEvent;

import org.greenrobot.eventbus.EventBus;

// Hands the channel's login status to the game, which subscribes on EventBus.
public class CallbackDispatcher {
    private static final CallbackDispatcher INSTANCE = new CallbackDispatcher();

    public static CallbackDispatcher getInstance() {
        return INSTANCE;
    }

    public void onDispatchStart(StatusEvent event) {
        // Only logs the action and result code; nothing reaches the game here.
        Logger.debug("CallbackDispatcher", event.actionNo + " " + event.recode);
    }

    public void dispatch(StatusEvent event) {
        // Posted on the default bus, where every StatusEvent subscriber receives it.
        EventBus.getDefault().post(event);
    }
}
