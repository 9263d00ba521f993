package app.assets;

import android.util.Base64;

/** Base64 of the config texts. */
public final class HashUtils {
    private HashUtils() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
