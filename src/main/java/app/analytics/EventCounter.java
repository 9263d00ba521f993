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

    public static EventCounter getInstance() {
        if (instance == null) {
            instance = new EventCounter();
        }
        return instance;
    }

    public void trackEvent(String event, HashMap<String, String> params) {
        String levid = StringDecoder.decode(new byte[]{}, 175) + event
                + StringDecrypt.decrypt2(new byte[]{}, 55)
                + params;
        Logger.info(StringDecoder.decode(new byte[]{}, 119), levid);
        if (StringDecrypt.decrypt2(new byte[]{}, 217).equals(event)) {
            if (params != null) {
                incrementCount(params);
                countValidEvent(params);

                if (eventWhitelist != null && eventWhitelist.contains(event)) {
                    if (listener != null) {
                        listener.onEvent(event, params);
                    }
                }
            }
        }
    }

    public final void incrementCount(HashMap<String, String> params) {
        String levid = StringDecoder.decode(new byte[]{}, 113) + params;
        Logger.info(StringDecoder.decode(new byte[]{}, 242), levid);
        String newsId = params.get(StringDecoder.decode(new byte[]{}, 190));
        int newCount = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 148) + newsId, 0) + 1;
        PrefsStore.putInt(StringDecoder.decode(new byte[]{}, 79) + newsId, newCount);
    }

    public final void countValidEvent(HashMap<String, String> params) {
        Logger.info(StringDecoder.decode(new byte[]{}, 217), StringDecrypt.decrypt2(new byte[]{}, 177) + params);
        String eventName = params.get(StringDecrypt.decrypt2(new byte[]{}, 146));
        String IgnoreName = params.get(StringDecoder.decode(new byte[]{}, 8));
        if (TextUtils.isEmpty(IgnoreName) || StringDecrypt.decrypt2(new byte[]{}, 244).equals(IgnoreName)) {

        } else {
            int newCount = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 176) + eventName, 0) + 1;
            PrefsStore.putInt(StringDecrypt.decrypt2(new byte[]{}, 101) + eventName, newCount);
        }
    }

    public void setListener(EventFacade.EventListener listener) {
        String levid = StringDecrypt.decrypt2(new byte[]{}, 132) + listener;
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 224), levid);
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setEventWhitelist(ArrayList<String> eventWhitelist) {
        String levid = StringDecoder.decode(new byte[]{}, 8) + eventWhitelist;
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 96), levid);
        if (eventWhitelist != null && eventWhitelist.size() > 0) {
            this.eventWhitelist = eventWhitelist;
        }
    }
}
