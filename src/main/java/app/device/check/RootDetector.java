/*
 * Gathers the individual device checks behind one class. Most methods call a scanner or detector
 * from this package, log one of two decoded messages depending on the result, and return that
 * result unchanged. Two checks work directly: one on two queried values and one on the active
 * device administrators. The methods share no state, so callers may run them in any order.
 */
package app.device.check;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;
import java.util.Objects;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class RootDetector {
    public static boolean checkRootClasses() {
        boolean rootClassFound = RootClassScanner.isRooted();
        AppLogger.logError(rootClassFound ?
                StringDecrypt.decrypt2(new byte[]{}, 26) :
                StringDecrypt.decrypt2(new byte[]{}, 68));
        return rootClassFound;
    }

    public static boolean checkDebuggable(Context context) {
        boolean debuggable = DebuggableCheck.isAppDebuggable(context);
        AppLogger.logError(debuggable ?
                StringDecrypt.decrypt2(new byte[]{}, 189) :
                StringDecoder.decode(new byte[]{}, 86));
        return debuggable;
    }

    public static boolean checkRootFiles() {
        boolean rootFilesFound = SuBinaryDetector.hasSuBinary();
        AppLogger.logError(rootFilesFound ?
                StringDecrypt.decrypt2(new byte[]{}, 77) :
                StringDecrypt.decrypt2(new byte[]{}, 105));
        return rootFilesFound;
    }

    // Compares one queried value, then searches a second one for any of three markers
    public static boolean checkQueriedValue(Context context) {
        // Objects.equals tolerates a null from the first query, so a null simply fails the match
        // and the method returns false without making the second query.
        if (Objects.equals(EmulatorDetector.queryFirstColumn(context, StringDecoder.decode(new byte[]{}, 213)), StringDecrypt.decrypt2(new byte[]{}, 178))) {
            String value = EmulatorDetector.queryFirstColumn(context, StringDecrypt.decrypt2(new byte[]{}, 235));
            // A missing second value is treated as no match, so contains is never called on null.
            if (value == null) {
                return false;
            }
            if (value.contains(StringDecrypt.decrypt2(new byte[]{}, 186)) || value.contains(StringDecoder.decode(new byte[]{}, 17)) || value.contains(StringDecoder.decode(new byte[]{}, 59))) {
                AppLogger.logError(StringDecoder.decode(new byte[]{}, 6));
                return true;
            }
        }
        return false;
    }

    public static boolean checkEmulator() {
        boolean emulator = EmulatorDetector.isEmulator();
        AppLogger.logError(emulator ?
                StringDecoder.decode(new byte[]{}, 125) :
                StringDecrypt.decrypt2(new byte[]{}, 152));
        return emulator;
    }

    public static boolean checkDeviceAdmins(Context context) {
        // The decoded service name must resolve to a DevicePolicyManager or the cast fails.
        // getActiveAdmins returns null when no administrator is active, which is handled just
        // below.
        List<ComponentName> activeAdmins = ((DevicePolicyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 169))).getActiveAdmins();
        if (activeAdmins == null) return false;
        for (ComponentName name : activeAdmins) {
            // Only the package name is tested, by substring, so the first admin whose package
            // contains the decoded marker ends the scan with true.
            if (name.getPackageName().contains(StringDecoder.decode(new byte[]{}, 229))) {
                AppLogger.logError(StringDecoder.decode(new byte[]{}, 0));
                return true;
            }
        }
        return false;
    }

    public static boolean checkRootTraces() {
        boolean rootTraces = RootFileScanner.checkAllFiles();
        AppLogger.logError(rootTraces ?
                StringDecrypt.decrypt2(new byte[]{}, 90) :
                StringDecrypt.decrypt2(new byte[]{}, 163));
        return rootTraces;
    }
}
