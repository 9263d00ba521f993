package sdk.core.lib.platform.app;

import app.bootstrap.StatsReporter;

/** An event of the consent screen, reported with the launch funnel's events. */
public final class ConsentEventReporter {
    private ConsentEventReporter() {
    }

    /**
     * Goes through the same StatsReporter as the launch funnel's events.
     */
    public static void report(String event) {
        StatsReporter.reportEvent(event);
    }
}
