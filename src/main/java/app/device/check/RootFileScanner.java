/*
 * Looks for root traces on the file system and through shell commands. checkAllFiles runs the
 * checks in a fixed short-circuit order: the primary command, the directory listing, the fixed
 * path list, then the fallback command, stopping at the first hit. Both command checks count any
 * non-empty output as a hit. They count any exception as no hit, including a ShellException raised
 * for error output.
 */
package app.device.check;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class RootFileScanner {
    public static boolean checkFallbackCommand() {
        try {
            String output = ShellExecutor.execCommand(StringDecoder.decode(new byte[]{}, 78));
            // Empty or null output counts as nothing found. Any other output, even a single line,
            // is logged and counts as found.
            if (TextUtils.isEmpty(output)) {
                return false;
            }
            AppLogger.logInfo(StringDecrypt.decrypt2(new byte[]{}, 66) + output);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkFilePaths() {
        for (String path : getFilePaths()) {
            File file = new File(path);
            // Only existence is tested, so either a file or a directory at a listed path counts.
            if (!file.exists()) continue;

            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, 39) + path);
            return true;
        }
        return false;
    }

    // Looks for a directory entry whose name contains a given marker
    public static boolean checkDirectoryEntries() {
        File directory = new File(StringDecoder.decode(new byte[]{}, 206));
        if (directory.exists() && directory.isDirectory()) {
            // listFiles can return null, for example on an I/O error, so the loop is guarded even
            // after the directory check passes.
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().contains(StringDecrypt.decrypt2(new byte[]{}, 33))) {
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, 124) + f.getName());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean checkFileIndicators() {
        return checkPrimaryCommand() || checkDirectoryEntries();
    }

    /**
     * Returns a new list on each call, which checkFilePaths walks in insertion order, so the first
     * existing path is the one logged.
     */
    public static List<String> getFilePaths() {
        List<String> paths = new ArrayList<>();
        paths.add(StringDecoder.decode(new byte[]{}, 188));
        paths.add(StringDecrypt.decrypt2(new byte[]{}, 63));
        paths.add(StringDecrypt.decrypt2(new byte[]{}, 99));
        paths.add(StringDecrypt.decrypt2(new byte[]{}, 103));
        paths.add(StringDecoder.decode(new byte[]{}, 74));
        paths.add(StringDecoder.decode(new byte[]{}, 210));
        paths.add(StringDecoder.decode(new byte[]{}, 102));
        paths.add(StringDecrypt.decrypt2(new byte[]{}, 140));
        paths.add(StringDecrypt.decrypt2(new byte[]{}, 139));
        return paths;
    }

    public static boolean checkAllFiles() {
        return checkFileIndicators() || checkFilePaths() || checkFallbackCommand();
    }

    public static boolean checkPrimaryCommand() {
        try {
            String output = ShellExecutor.execCommand(StringDecrypt.decrypt2(new byte[]{}, 164));
            if (TextUtils.isEmpty(output)) {
                return false;
            }
            AppLogger.logInfo(StringDecrypt.decrypt2(new byte[]{}, 193) + output);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
