/*
 * Both registries live in one singleton guarded by its own lock, and registration and the start
 * flag change under that lock. Every callback runs after the lock is released, on a copied list,
 * so a callback may register more without changing the list being walked. Listeners are started
 * with an empty message.
 */
package app.ads.manager;

import app.device.report.DataCallback;
import app.device.report.ErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hub of the key-behaviour events: callbacks subscribe to a data key, and each dispatched event
 * that carries that key reaches them with the event name and the key's value. Start listeners hear
 * the start once, also when they are added after it.
 */
public class EventHub {
    private static final EventHub INSTANCE = new EventHub();

    private final Map<String, List<DataCallback>> callbacks = new HashMap<>();
    private final List<ErrorCallback> listeners = new ArrayList<>();
    /**
     * Only ever turned on, never off.
     */
    private boolean started;

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public void start() {
        // The snapshot is taken under the lock so that a listener added at the same moment is
        // heard exactly once: either it is in this copy, or addListener sees the start flag and
        // calls it itself.
        List<ErrorCallback> heard;
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            heard = new ArrayList<>(listeners);
        }
        for (ErrorCallback listener : heard) {
            listener.onError("");
        }
    }

    public void addListener(ErrorCallback listener) {
        boolean now;
        synchronized (this) {
            // Adding the same listener twice records it twice, and it is called once per add.
            listeners.add(listener);
            now = started;
        }
        if (now) {
            listener.onError("");
        }
    }

    public synchronized void addCallback(String key, DataCallback callback) {
        List<DataCallback> list = callbacks.get(key);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(key, list);
        }
        list.add(callback);
    }

    /**
     * Example: callbacks {"a": [c1], "b": [c2]} with data {"a": "1"} call only
     * c1.onCallBack(event, "1"); a null value counts as absent. A callback registered under two
     * keys that are both present is called twice, and the order across keys follows HashMap
     * iteration.
     */
    public void dispatchEvent(String event, HashMap<String, String> data) {
        if (data == null) {
            return;
        }
        List<Map.Entry<DataCallback, String>> calls = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, List<DataCallback>> entry : callbacks.entrySet()) {
                String value = data.get(entry.getKey());
                if (value != null) {
                    for (DataCallback callback : entry.getValue()) {
                        calls.add(new java.util.AbstractMap.SimpleEntry<>(callback, value));
                    }
                }
            }
        }
        for (Map.Entry<DataCallback, String> call : calls) {
            call.getKey().onCallBack(event, call.getValue());
        }
    }
}
