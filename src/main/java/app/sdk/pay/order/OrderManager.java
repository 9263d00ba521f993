/*
 * Keeps paid orders awaiting in-game delivery in a scoped PrefsStore namespace as JSON strings, so
 * they survive restarts. Each list is stored under a prefixed key ("last:", "done:", "group:") and
 * rewritten whole on every change; read turns a missing or unparsable value into an empty array.
 * Waiting orders are stored as AccountInfo pairs whose password field holds the order id and whose
 * userName field holds the trans no. notify fans a delivery result out to every registered
 * listener.
 */
package app.sdk.pay.order;

import app.assets.PrefsStore;
import app.dialog.callback.ActionCallback;
import app.model.AccountInfo;
import app.model.ProductInfo;
import app.model.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paid orders that wait for the game's delivery, kept across restarts, and the listeners told
 * when the game confirms one.
 */
public class OrderManager {
    private static final String SCOPE = "pay_orders";
    private static OrderManager instance;
    /**
     * Copy-on-write so notify can iterate while listeners are added from other threads.
     */
    private final List<ActionCallback> listeners = new CopyOnWriteArrayList<>();

    public static synchronized OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    public void addListener(ActionCallback listener) {
        // Prevents the same listener from being registered twice and called twice per notify.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // The game confirms (or refuses) the delivery of an order.
    public void notify(RequestParams params, ProductInfo productInfo) {
        // Listeners are called in registration order on the caller's thread; an exception from one
        // stops the rest.
        for (ActionCallback listener : listeners) {
            listener.onAction(params, productInfo);
        }
    }

    // The last paid trans no.
    public void saveOrderId(String key, String orderId) {
        // Overwrites the previous value for this key.
        PrefsStore.putScopedString(SCOPE, "last:" + key, orderId);
    }

    // The trans nos completed so far.
    public void saveOrderIds(String key, String orderId) {
        // Appends without checking for duplicates, so saving the same id twice stores it twice.
        JSONArray ids = read("done:" + key);
        ids.put(orderId);
        PrefsStore.putScopedString(SCOPE, "done:" + key, ids.toString());
    }

    public void addSubscriber(String group, AccountInfo info) {
        // Read-modify-write with no lock, so concurrent calls for one group can drop an entry.
        JSONArray list = read("group:" + group);
        list.put(toJson(info));
        PrefsStore.putScopedString(SCOPE, "group:" + group, list.toString());
    }

    // The waiting order with this order id.
    public AccountInfo findSubscriber(String group, String orderId) {
        // Returns the first match by password, or null when none match.
        for (AccountInfo info : getSubscribers(group)) {
            if (info.getPassword() != null && info.getPassword().equals(orderId)) {
                return info;
            }
        }
        return null;
    }

    // Drops the waiting orders with this trans no.
    public void removeSubscriber(String group, String transNo) {
        JSONArray kept = new JSONArray();
        for (AccountInfo info : getSubscribers(group)) {
            // Entries with a null userName are always kept; every entry whose userName equals the
            // trans no is dropped, not just the first.
            if (info.getUserName() == null || !info.getUserName().equals(transNo)) {
                kept.put(toJson(info));
            }
        }
        PrefsStore.putScopedString(SCOPE, "group:" + group, kept.toString());
    }

    public List<AccountInfo> getSubscribers(String group) {
        List<AccountInfo> result = new ArrayList<>();
        JSONArray list = read("group:" + group);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // optString yields "" for a missing field, so a null password or userName written by
            // toJson reads back as "", not null.
            result.add(new AccountInfo.Builder().withPassword(item.optString("password"))
                    .withUserName(item.optString("userName")).build());
        }
        return result;
    }

    private static JSONObject toJson(AccountInfo info) {
        try {
            // org.json removes a key when put with a null value, so null fields are simply absent
            // from the stored object.
            return new JSONObject().put("password", info.getPassword()).put("userName", info.getUserName());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONArray read(String key) {
        try {
            // The "[]" default makes an unset key read as an empty list; a corrupt value also
            // reads as empty and is overwritten by the next write.
            return new JSONArray(PrefsStore.getScopedString(SCOPE, key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
