/*
 * Runs the same launch flow as RestartRunnable. NetworkCallback posts it after a network step
 * succeeds.
 */
package app.launch;

public class RetryRunnable implements Runnable {
    public final NetworkCallback callback;

    public RetryRunnable(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SplashHelper.runLaunchFlow(callback.splashHelper, callback.activity);
    }
}
