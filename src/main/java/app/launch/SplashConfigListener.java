/*
 * Receives the result of SplashConfig's load and, whatever id it gets, posts a ConsentRunnable
 * built from this listener to the UI thread, so the launch flow continues there.
 */
package app.launch;

import android.app.Activity;

import app.assets.ThreadUtils;
import app.links.xml.SplashConfig;

public class SplashConfigListener implements SplashConfig.ResultCallback {
    public final SplashHelper splashHelper;
    public final Activity activity;

    public SplashConfigListener(SplashHelper splashHelper, Activity activity) {
        this.splashHelper = splashHelper;
        this.activity = activity;
    }

    @Override
    public void onResult(int id) {
        ThreadUtils.runOnUiThread(new ConsentRunnable(this));
    }
}
