package app.vector.engine.graphics;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import java.util.Locale;

/**
 * Xfermode from its scene name ("src_in", "dst_out", ...); null or an unknown name gives null.
 */
public class XfermodeFactory {

    public static Xfermode create(String name) {
        if (name == null) {
            return null;
        }
        try {
            // Trimming and uppercasing with Locale.US turn "src_in" into SRC_IN on every device
            // locale. A new Xfermode is made on each call.
            return new PorterDuffXfermode(PorterDuff.Mode.valueOf(name.trim().toUpperCase(Locale.US)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
