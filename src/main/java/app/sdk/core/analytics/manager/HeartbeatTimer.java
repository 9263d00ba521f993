/*
 * Uploads the event reporter's batched reports on the main thread's handler every PERIOD_MS, from
 * start() until stop(). The runnable posts itself again after each upload, so one post keeps the
 * cycle going.
 */
package app.sdk.core.analytics.manager;

import app.assets.ThreadUtils;
import app.db.EventReporter;

/** While the own analytics runs, uploads the batched events once a minute. */
public class HeartbeatTimer {
    public static final long PERIOD_MS = 60_000L;
    private static final HeartbeatTimer INSTANCE = new HeartbeatTimer();

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            EventReporter.getInstance().uploadReports();
            ThreadUtils.getMainHandler().postDelayed(this, PERIOD_MS);
        }
    };

    public static HeartbeatTimer getInstance() {
        return INSTANCE;
    }

    public void start() {
        // Removing any pending beat first keeps repeated start() calls from running two cycles at
        // once.
        stop();
        ThreadUtils.getMainHandler().postDelayed(beat, PERIOD_MS);
    }

    public void stop() {
        ThreadUtils.getMainHandler().removeCallbacks(beat);
    }
}
