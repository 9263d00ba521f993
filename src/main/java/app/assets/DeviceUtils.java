package app.assets;

import android.app.Activity;
import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.links.xml.SplashConfig;

/** Device and app helpers. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    // A value of the application's manifest meta-data, or "".
    public static String getMetaData(Context context, String key) {
        // Reads the manifest meta-data afresh on every call.
        return MetaDataResolver.create(context).get(key);
    }

    // a / b, rounded half up to the given number of decimals.
    public static double divide(double a, double b, int scale) {
        // For example, divide(1, 3, 2) gives 0.33 and divide(2, 3, 2) gives 0.67. A b of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static void setFullScreen(Activity activity) {
        SplashConfig.getInstance().hideSystemUi(activity);
    }
}
