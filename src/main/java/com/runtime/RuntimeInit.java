package com.runtime;

import app.bootstrap.StatsReporter;

/** Start of the SDK runtime: the launch clock starts here if the application did not start it. */
public final class RuntimeInit {
    private RuntimeInit() {
    }

    public static void start() {
        // Keeping an earlier start, if there is one, is left to markStart.
        StatsReporter.markStart();
    }
}
