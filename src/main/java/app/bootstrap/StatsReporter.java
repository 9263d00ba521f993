package app.bootstrap;

import app.assets.Logger;

import com.stats.core.api.AnalyticsManager;

import java.util.HashMap;

/** The launch funnel: when the app started and how far the launch got. */
public final class StatsReporter {
    private static final String TAG = "StatsReporter";
    private static long startTime;
    private static int level;

    private StatsReporter() {
    }

    /**
     * Only the first call records the time; later calls keep it. A start time of 0 means markStart
     * has not run yet.
     */
    public static void markStart() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
    }

    public static long getStartTime() {
        return startTime;
    }

    // Launch stage reached: 1 the app, 2 the entry activity, 4 the game activity.
    public static void reportLevel(int stage) {
        // level keeps the highest stage reached so far. A lower stage is still logged and reported
        // but never lowers it; for example, 4 then 2 leaves level at 4.
        level = Math.max(level, stage);
        Logger.info(TAG, "level " + stage);
        HashMap<String, String> params = new HashMap<>();
        params.put("level", String.valueOf(stage));
        AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), "launch_level", params);
    }

    public static int getLevel() {
        return level;
    }

    public static void reportEvent(String event) {
        Logger.info(TAG, event);
        AnalyticsManager.getInstance().event(AppSdkManager.sharedInstance().getContext(), event);
    }
}
