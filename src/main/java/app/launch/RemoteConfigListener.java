package app.launch;

import android.app.Activity;

import app.assets.ThreadUtils;
import app.links.xml.RemoteConfig;

public class RemoteConfigListener implements RemoteConfig.ResultCallback {
    public final SplashHelper splashHelper;
    public final Activity activity;

    public RemoteConfigListener(SplashHelper splashHelper, Activity activity) {
        this.splashHelper = splashHelper;
        this.activity = activity;
    }

    @Override
    public void onResult(int id) {
        ThreadUtils.runOnUiThread(new ConsentRunnable(this));
    }
}
