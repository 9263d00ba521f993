package app.ads.banner;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.manager.AdConfig;
import app.ad.manager.AdInfo;
import app.ad.manager.AdManager;
import app.assets.Logger;
import app.launch.SplashHelper;

/** The launch ad: the gate, then the splash ad, then the main activity once the splash is over. */
public class AdLauncher {
    private static final String TAG = AdLauncher.class.getSimpleName();

    // A launch splash is shown when the ad config names its position.
    public static boolean checkAdEligible(Activity activity) {
        AdConfig config = AdManager.getManager().getAdConfig();
        // False for a null activity, a missing config or an empty splash position id.
        return activity != null && config != null && !TextUtils.isEmpty(config.getSplashPosId());
    }

    public static void launch(final Activity activity, int from) {
        Logger.debug(TAG, "launch " + from);
        AdInfo.setSplashEventListener(new AdInfo.SplashEventListener() {
            @Override
            public void onSplashEvent(AdInfo.SplashEventKeys key, String posId) {
                // the splash without a session ends (skip, time over, failure) with this event
                if (key == AdInfo.SplashEventKeys.noInfoEvent) {
                    // The listener removes itself before starting the main activity.
                    AdInfo.setSplashEventListener(null);
                    SplashHelper.getInstance().launchMainActivity(activity);
                }
            }
        });
        // The listener is set before the splash opens, so an end event raised right away still
        // reaches it.
        AdManager.getManager().openLaunchSplash();
    }
}
