/*
 * Runs the delayed second attempt of a LinkSpan click, fetching the current activity at run time
 * and passing it with the span's url to SplashConfig.openUrl, with no further retry.
 */
package app.links.xml;

import android.app.Activity;

import app.bootstrap.AppSdkManager;

/**
 * Retries click on a span after a delay.
 */
public class RetryClickRunnable implements Runnable {

    private final LinkSpan linkSpan;

    public RetryClickRunnable(LinkSpan span) {
        linkSpan = span;
    }

    @Override
    public void run() {
        Activity activity = AppSdkManager.sharedInstance().getCurrentActivity();
        SplashConfig.openUrl(activity, linkSpan.url);
    }
}
