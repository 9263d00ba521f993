/*
 * Reports whether a file exists at any of a fixed list of su paths, and stops at the first path
 * found.
 */
package app.device.check;

import java.io.File;

/** Looks for an su binary in the usual places. */
final class SuBinaryDetector {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"};

    private SuBinaryDetector() {
    }

    static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        // Reached only after every listed path has been checked and none exists.
        return false;
    }
}
