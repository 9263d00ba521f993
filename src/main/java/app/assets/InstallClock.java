/*
 * Stores the first-run time under one key that is written only when absent, so later init calls
 * keep the first value. getFirstRunTime gives 0 until init has run once.
 */
package app.assets;

/** Records the time of the first run, once. */
public final class InstallClock {
    private static final String KEY_FIRST_RUN = "first_run_time";
    private static final InstallClock INSTANCE = new InstallClock();

    public static InstallClock getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (!PrefsStore.contains(KEY_FIRST_RUN)) {
            PrefsStore.putLong(KEY_FIRST_RUN, System.currentTimeMillis());
        }
    }

    public long getFirstRunTime() {
        return PrefsStore.getLong(KEY_FIRST_RUN, 0L);
    }
}
