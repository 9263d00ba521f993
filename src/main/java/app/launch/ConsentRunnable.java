/*
 * Deferred task that moves the splash flow to the consent step, using the listener's helper and
 * activity.
 */
package app.launch;

public class ConsentRunnable implements Runnable {
    public final SplashConfigListener listener;

    public ConsentRunnable(SplashConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SplashHelper.proceedToConsent(listener.splashHelper, listener.activity);
    }
}
