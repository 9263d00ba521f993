/*
 * Runs SplashHelper's launch flow again for the helper and activity held by the given
 * NetworkCallback.
 */
package app.launch;

public class RestartRunnable implements Runnable {
    public final NetworkCallback callback;

    public RestartRunnable(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SplashHelper.runLaunchFlow(callback.splashHelper, callback.activity);
    }
}
