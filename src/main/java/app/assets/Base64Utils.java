/*
 * Thin wrappers over android.util.Base64. encodeBytes gives one line with no line breaks, and
 * malformed input to either decode method throws IllegalArgumentException.
 */
package app.assets;

import android.util.Base64;

/** Base64 for the bundled config files. */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static byte[] decodeBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
