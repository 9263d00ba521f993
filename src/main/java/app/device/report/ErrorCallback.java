package app.device.report;

/** Hears the start of the event hub: an empty message means it started without error. */
public interface ErrorCallback {
    void onError(String message);
}
