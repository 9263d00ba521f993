package app.assets;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The manifest meta-data, and a rounded division. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    // The meta-data value under the key, "" when there is none.
    public static String getMetaData(Context context, String key) {
        return StorageResolver.create(context).get(key);
    }

    public static double divide2(double dividend, double divisor, int scale) {
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
