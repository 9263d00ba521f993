/*
 * Reacts to the outcome of a network step in the splash flow. On success it saves the device id
 * and runs the launch flow again on the main thread after 100 ms.
 */
package app.launch;

import android.app.Activity;

import app.assets.ThreadUtils;
import app.links.xml.SplashConfig;
import app.session.NetworkStepListener;

public class NetworkCallback implements NetworkStepListener {
    public final SplashHelper splashHelper;
    public final Activity activity;

    public NetworkCallback(SplashHelper splashHelper, Activity activity) {
        this.splashHelper = splashHelper;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        splashHelper.saveDeviceId();
        ThreadUtils.runOnMainThreadDelayed(new RetryRunnable(this), 100L);
    }

    @Override
    public void onFailure() {
        // On failure the activity finishes and the process exits unless the splash config status
        // is 1 or 4. With either of those statuses, the launch flow runs again after 100 ms.
        if (SplashConfig.getInstance().getStatus() != 1 && SplashConfig.getInstance().getStatus() != 4) {
            activity.finish();
            System.exit(0);
        } else {
            ThreadUtils.runOnMainThreadDelayed(new RestartRunnable(this), 100L);
        }
    }
}
