/*
 * Finds this process in the running-process list by pid and compares its name with the package
 * name; a process named any other way fails the check.
 */
package app.assets;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

// Whether this is the app's main process (the one named after the package).
public final class ProcessNames {
    private ProcessNames() {
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The answer is false when there is no manager or no process list, and also when this pid
        // is not listed.
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
