package app.device.check;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

/** Emulator heuristics over the build properties, and a content query helper. */
final class EmulatorDetector {
    private EmulatorDetector() {
    }

    /**
     * True as soon as any one build property matches an emulator marker. A real device carrying
     * such a value also counts.
     */
    static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    // The first column of the first row the content uri gives, or null.
    static String queryFirstColumn(Context context, String uri) {
        // Try-with-resources closes the cursor. A null cursor, no rows or any exception all give
        // null.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
