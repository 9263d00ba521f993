/*
 * Sends the device checks' info and error messages to the shared Logger under one fixed tag, with
 * no throwable attached to errors.
 */
package app.device.check;

import app.assets.Logger;

/** The device checks' log. */
final class AppLogger {
    private static final String TAG = "DeviceCheck";

    private AppLogger() {
    }

    static void logError(String msg) {
        Logger.error(TAG, msg, null);
    }

    static void logInfo(String msg) {
        Logger.info(TAG, msg);
    }
}
