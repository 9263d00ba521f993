/*
 * Contract for receiving one log entry with priority, tag, message and optional throwable.
 */
package app.assets;

public interface LogPrinter {
    void println(int priority, String tag, String msg, Throwable throwable);
}
