package app.launch;

import android.content.Context;
import android.content.Intent;

/** Opens the app's launch activity. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void startLaunchActivity(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
