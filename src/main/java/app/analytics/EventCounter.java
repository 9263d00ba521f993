/*
 * Counts analytics events in PrefsStore and forwards selected ones to a listener. trackEvent logs
 * every call. Only for one fixed event name with non-null params does it bump a per-id counter
 * through incrementCount, bump a per-event-name counter through countValidEvent, and then notify
 * the listener if the whitelist holds that event. The shared instance keeps the whitelist and
 * listener, which setEventWhitelist and setListener fill in. Until both are set, counting still
 * happens but no notification is sent.
 */
package app.analytics;

import app.assets.PrefsStore;
import app.assets.Logger;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EventCounter {
    public static EventCounter instance;

    public ArrayList<String> eventWhitelist;
    public EventFacade.EventListener listener;

    /**
     * Created on the first call and reused after that.
     */
    public static EventCounter getInstance() {
        if (instance == null) {
            instance = new EventCounter();
        }
        return instance;
    }

    public void trackEvent(String event, HashMap<String, String> params) {
        String msg = StringDecoder.decode(new byte[]{}, 175) + event
                + StringDecrypt.decrypt2(new byte[]{}, 55)
                + params;
        Logger.info(StringDecoder.decode(new byte[]{}, 119), msg);
        // Any event other than this one fixed name is only logged.
        if (StringDecrypt.decrypt2(new byte[]{}, 217).equals(event)) {
            if (params != null) {
                incrementCount(params);
                countValidEvent(params);

                // The whitelist is checked after counting, so an event missing from the list is
                // still counted.
                if (eventWhitelist != null && eventWhitelist.contains(event)) {
                    if (listener != null) {
                        listener.onEvent(event, params);
                    }
                }
            }
        }
    }

    public final void incrementCount(HashMap<String, String> params) {
        String msg = StringDecoder.decode(new byte[]{}, 113) + params;
        Logger.info(StringDecoder.decode(new byte[]{}, 242), msg);
        // A missing id makes newsId null, and string concatenation then puts the text "null" in
        // the key.
        String newsId = params.get(StringDecoder.decode(new byte[]{}, 190));
        // For example, a stored value of 4 gives newCount 5, and an unset key reads as 0 and
        // yields 1.
        int newCount = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 148) + newsId, 0) + 1;
        PrefsStore.putInt(StringDecoder.decode(new byte[]{}, 79) + newsId, newCount);
    }

    public final void countValidEvent(HashMap<String, String> params) {
        Logger.info(StringDecoder.decode(new byte[]{}, 217), StringDecrypt.decrypt2(new byte[]{}, 177) + params);
        String eventName = params.get(StringDecrypt.decrypt2(new byte[]{}, 146));
        String ignoreName = params.get(StringDecoder.decode(new byte[]{}, 8));
        // An empty or absent ignore value, or one equal to a fixed string, leaves counts
        // untouched. Only other values count the event name.
        if (TextUtils.isEmpty(ignoreName) || StringDecrypt.decrypt2(new byte[]{}, 244).equals(ignoreName)) {

        } else {
            int newCount = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 176) + eventName, 0) + 1;
            PrefsStore.putInt(StringDecrypt.decrypt2(new byte[]{}, 101) + eventName, newCount);
        }
    }

    public void setListener(EventFacade.EventListener listener) {
        String msg = StringDecrypt.decrypt2(new byte[]{}, 132) + listener;
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 224), msg);
        // Null is ignored, so this method cannot clear a listener once it is set.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setEventWhitelist(ArrayList<String> eventWhitelist) {
        String msg = StringDecoder.decode(new byte[]{}, 8) + eventWhitelist;
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 96), msg);
        // A null or empty list keeps the previous whitelist. A non-empty list is stored by
        // reference, so later changes the caller makes to it show up here.
        if (eventWhitelist != null && eventWhitelist.size() > 0) {
            this.eventWhitelist = eventWhitelist;
        }
    }
}
