package app.device.report;

/** Hears the events dispatched under the key it was registered for. */
public interface DataCallback {
    void onCallBack(String event, String eventData);
}
