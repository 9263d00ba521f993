package app.assets;

import android.util.Log;

import java.util.List;

/**
 * The SDK's log facade over {@link LogDispatcher}; it logs in debuggable builds only. Each public
 * method goes through exactly one internal layer, so that LogcatPrinter's stack index 5 is the
 * caller.
 */
public final class Logger {
    /**
     * Starts false, so nothing is logged until setEnabled(true).
     */
    private static volatile boolean enabled;

    private Logger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    private static void print(int priority, String tag, String msg, Throwable throwable) {
        // Checked before getInstance, so while disabled the dispatcher is never created.
        if (enabled) {
            LogDispatcher.getInstance().printChunked(priority, tag, msg, throwable);
        }
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /**
     * Identical to debug.
     */
    public static void debugTraced(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debugThrowable(String tag, String msg, Throwable throwable) {
        print(Log.DEBUG, tag, msg, throwable);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        print(Log.ERROR, tag, msg, throwable);
    }

    /**
     * Only registers filter tags. It prints nothing and ignores enabled.
     */
    public static void enqueue(List<String> filterTags) {
        LogDispatcher.getInstance().addFilterTags(filterTags);
    }
}
