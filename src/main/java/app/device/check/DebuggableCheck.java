/*
 * Decides whether the app counts as debuggable. It first compares a shell command's output to a
 * decoded string, and only if that fails does it read the debuggable flag from the app's
 * ApplicationInfo.
 */
package app.device.check;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.util.crypto.StringDecoder;

public class DebuggableCheck {
    public static boolean isDebuggable(Context context) {
        String commandOutput = runCommand(StringDecoder.decode(new byte[]{}, 54));
        boolean isDebuggable;

        // Check command output
        if(StringDecoder.decode(new byte[]{}, 150).equals(commandOutput)){
            return true;
        }

        // Check ApplicationInfo flags
        ApplicationInfo appInfo = context.getApplicationInfo();
        isDebuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        AppLogger.logError(StringDecoder.decode(new byte[]{}, 119) + isDebuggable);
        return isDebuggable;
    }

    public static boolean isAppDebuggable(Context context) {
        return isDebuggable(context);
    }

    public static String runCommand(String cmd) {
        try {
            return ShellExecutor.execCommand(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
