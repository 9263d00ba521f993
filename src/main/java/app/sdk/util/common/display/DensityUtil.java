/*
 * Converts dp to pixels by delegating to ViewUtils.dpToPx; dpToPx, dp2px and dip2px behave
 * identically, so callers may use any of them.
 */
package app.sdk.util.common.display;

import android.content.Context;

import app.sdk.ui.ViewUtils;

/** dp to px, under the three names its callers use. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return ViewUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ViewUtils.dpToPx(context, dp);
    }
}
