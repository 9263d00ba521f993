package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/** Orientation checks and the release of an ad view from its parent. */
public class DeviceOrientation {
    /**
     * A null context counts as portrait, and so does any orientation other than landscape.
     */
    public static boolean isPortrait(Context context) {
        return context == null || context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    // The flag asks for landscape handling: true when it is set and the screen is in landscape.
    public static boolean checkOrientation(boolean landscapeFlag) {
        return landscapeFlag && !isPortrait(app.bootstrap.AppSdkManager.sharedInstance().getContext());
    }

    /**
     * Does nothing when the view is null or its parent is not a ViewGroup.
     */
    public static void release(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
