/*
 * Gives the app one shared log dispatcher, created on first use, which sends each log call to an
 * optional listener and then to a logcat printer. The listener always receives the whole message.
 * The printer receives it in pieces when it is long, and never receives a null or empty message.
 */
package app.assets;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LogDispatcher {

    /**
     * Marked volatile so that a thread skipping the lock in getInstance sees a fully built object.
     */
    public static volatile LogDispatcher instance;
    public static ReentrantLock lock = new ReentrantLock();
    public LogPrinter listener;
    public LogcatPrinter printer = new LogcatPrinter();


    /**
     * The first null check avoids taking the lock once the instance exists; the second, under the
     * lock, keeps two racing threads from each creating one.
     */
    public static LogDispatcher getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new LogDispatcher();
            }
            lock.unlock();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        if (this.printer != null) {
            this.printer.setEnabled(enabled);
        }
    }

    public void printChunked(int priority, String tag, String msg, Throwable throwable) {
        if (this.listener != null) {
            this.listener.println(priority, tag, msg, throwable);
        }
        if (this.printer != null && !TextUtils.isEmpty(msg)) {
            // Long messages are split into 3000-char pieces; the last piece takes the remainder
            int chunkCount = (msg.length() + 2999) / 3000;
            // For a 7000-character message chunkCount is (7000 + 2999) / 3000 = 3, giving the
            // ranges 0–3000, 3000–6000 and 6000–7000; a message of 3000 characters or fewer yields
            // 1 and is printed whole.
            if (chunkCount > 1) {
                for (int i = 0; i < chunkCount; i++) {
                    String chunk;
                    int max = 3000 * (i + 1);
                    if (i == chunkCount - 1) {
                        chunk = msg.substring(3000 * i);
                    } else {
                        chunk = msg.substring(3000 * i, max);
                    }

                    this.printer.println(priority, tag, chunk, throwable);
                }
            } else {
                this.printer.println(priority, tag, msg, throwable);
            }
        }

    }

    /**
     * The tags go into a static map, so they apply to every LogcatPrinter and not just this
     * dispatcher's.
     */
    public void addFilterTags(List<String> filterTags) {
        LogcatPrinter.registerFilterTags(filterTags);
    }
}
