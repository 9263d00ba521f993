/*
 * Thin singleton front for analytics. Whitelist, listener and event calls pass straight to the
 * EventCounter singleton, while the getters read PrefsStore values under prefixed keys with fixed
 * defaults. No state is kept here beyond the instance itself.
 */
package app.analytics;

import app.assets.PrefsStore;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import java.util.ArrayList;
import java.util.HashMap;

public class EventFacade {
    public static EventFacade instance;

    public static EventFacade getInstance() {
        if (instance == null) {
            instance = new EventFacade();
        }
        return instance;
    }

    public void setEventWhitelist(ArrayList<String> eventWhitelist) {
        EventCounter.getInstance().setEventWhitelist(eventWhitelist);
    }

    public boolean isFeatureEnabled(String s) {
        // Returns false when the flag was never stored.
        return PrefsStore.getBoolean(StringDecoder.decode(new byte[]{}, 180) + s, false);
    }

    public void trackEvent(String key, HashMap<String, String> map) {
        EventCounter.getInstance().trackEvent(key, map);
    }

    public void setListener(EventListener listener) {
        EventCounter.getInstance().setListener(listener);
    }

    /**
     * EventCounter calls this only for the fixed event name, and only when the whitelist contains
     * it.
     */
    public interface EventListener {
        void onEvent(String event, HashMap<String, String> map);
    }

    public long getLongSetting(String k) {
        // -1 marks an unset value, so it can be told apart from a stored 0.
        return PrefsStore.getLong(StringDecrypt.decrypt2(new byte[]{}, 140) + k, -1L);
    }

    public int getIntSetting(String k) {
        return PrefsStore.getInt(StringDecrypt.decrypt2(new byte[]{}, 150) + k, 0);
    }

    public int getCount(String newsId) {
        // Unset counts read as 0.
        return PrefsStore.getInt(StringDecrypt.decrypt2(new byte[]{}, 173) + newsId, 0);
    }

}
