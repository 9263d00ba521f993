/*
 * Shows a new DebugDialog over the current activity, always from the main thread.
 */
package app.ads.banner;

import android.app.Activity;

import app.assets.ThreadUtils;
import app.bootstrap.AppSdkManager;
import app.device.DebugDialog;

/** The ad debug popup (GameSdkFacade.showYXDebugDialog): the ad dialog over the activity in front. */
public class AdDebugDialogHelper {
    private static final AdDebugDialogHelper INSTANCE = new AdDebugDialogHelper();

    public static AdDebugDialogHelper getInstance() {
        return INSTANCE;
    }

    public void showDialog() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppSdkManager.sharedInstance().getCurrentActivity();
                // Skipped when no activity is in front or the one in front is finishing, since a
                // dialog needs a live activity window. The request is then dropped, not retried.
                if (activity != null && !activity.isFinishing()) {
                    new DebugDialog(activity).show();
                }
            }
        });
    }
}
