/*
 * Writes log entries to Android logcat through android.util.Log, picking the Log call by priority
 * and adding a fixed prefix to the tag. Entries with a null or empty tag are dropped. A static set
 * of filter tags, filled through registerFilterTags, is shared by all instances. When logging is
 * enabled for the default tag, the caller's class, method and line number are added in front of
 * the message.
 */
package app.assets;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class LogcatPrinter implements LogPrinter {
    /**
     * Only the keys matter, since every value stored is an empty string; nothing here ever removes
     * a key.
     */
    public static HashMap<String, String> filterTags = new HashMap<>();
    /**
     * True by default, so the gate in println passes for every non-empty tag until it is set
     * false.
     */
    public boolean enabled = true;
    public String logPrefix = StringDecoder.decode(new byte[0], 56);
    public String defaultTag = StringDecrypt.decrypt2(new byte[0], 170);


    public LogcatPrinter() {

    }


    /**
     * A null or empty list changes nothing, and repeated tags collapse into one key.
     */
    public static void registerFilterTags(List<String> filterTags) {
        if (filterTags != null && filterTags.size() > 0) {
            for (int i = 0; i < filterTags.size(); i++) {
                LogcatPrinter.filterTags.put(filterTags.get(i), "");
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void println(int priority, String tag, String msg, Throwable throwable) {
        if (!TextUtils.isEmpty(tag)) {
            // Older Android versions reject tags longer than 23 bytes
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tag.getBytes().length > 23) {
                // On API 25 or lower an over-long tag is swapped for one fixed replacement before
                // any checks.
                tag = StringDecrypt.decrypt2(new byte[0], 153);
            }

            boolean defaultLoggable = Log.isLoggable(this.defaultTag, priority);
            boolean tagLoggable = Log.isLoggable(tag, priority);
            // An entry is written if any one holds: its tag is registered, the printer is enabled,
            // or logcat allows this priority for the default tag or for this tag.
            if (filterTags == null || filterTags.containsKey(tag) || this.enabled || defaultLoggable || tagLoggable) {
                if (defaultLoggable) {
                    // Prefix the message with the caller's class, method and line
                    StackTraceElement e = Thread.currentThread().getStackTrace()[5];
                    String cls = e.getClassName();
                    String mtd = e.getMethodName();
                    int line = e.getLineNumber();
                    // Keeps only the text after the last separator; if none is found, lastIndexOf
                    // returns -1 and the full name stays.
                    cls = cls.substring(cls.lastIndexOf(StringDecrypt.decrypt2(new byte[0], 205)) + 1);

                    msg = cls + StringDecrypt.decrypt2(new byte[0], 202) + mtd + StringDecoder.decode(new byte[0], 192) + line + StringDecoder.decode(new byte[0], 199) + msg;
                }

                // The prefix is added after the loggability checks, so those checks used the
                // unprefixed tag.
                tag = this.logPrefix + tag;
                switch (priority) {
                    case Log.VERBOSE:
                        Log.v(tag, msg, throwable);
                        break;
                    case Log.DEBUG:
                        Log.d(tag, msg, throwable);
                        break;
                    case Log.INFO:
                        Log.i(tag, msg, throwable);
                        break;
                    case Log.WARN:
                        Log.w(tag, msg, throwable);
                        break;
                    case Log.ERROR:
                        Log.e(tag, msg, throwable);
                        break;
                    // Any other priority, for example Log.ASSERT, is written at info level without
                    // the throwable.
                    default:
                        Log.i(tag, msg);
                }

            }
        }
    }
}
