package app.launch;

public class ActivityRunnable implements Runnable {
    public final ResultListener listener;

    public ActivityRunnable(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SplashHelper.proceedToConsent(listener.splashHelper, listener.activity);
    }
}
