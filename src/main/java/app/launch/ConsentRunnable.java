package app.launch;

public class ConsentRunnable implements Runnable {
    public final RemoteConfigListener listener;

    public ConsentRunnable(RemoteConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SplashHelper.proceedToConsent(listener.splashHelper, listener.activity);
    }
}
