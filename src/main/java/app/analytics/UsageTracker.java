/*
 * Measures foreground time in whole seconds. onResume stamps the current time, and onPause turns
 * the time since then into seconds added to the session, total, today and recent counters. The
 * last three are written to PrefsStore.
 */
package app.analytics;

import app.assets.PrefsStore;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.text.format.DateUtils;

import com.sztz.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UsageTracker {
    /**
     * The counters start at zero in each instance and are only written to PrefsStore here, never
     * loaded back.
     */
    public long recentSeconds;
    public long todaySeconds;
    public long totalSeconds;

    public long sessionSeconds;
    public long lastTickTime;

    public void onHomeActivityReady() {
    }

    public void onResume() {
        lastTickTime = Utils.getTimeMillis();
    }

    public void onPause() {
        recordUsage();
    }

    public void onStart() {
    }

    // Adds the seconds since the last tick to the counters and persists them.
    public void recordUsage() {
        // Zero means onResume has not run yet, so a pause with no earlier resume records nothing.
        if (lastTickTime > 0) {
            // Integer division drops the remainder: a tick at 10000 ms and a pause at 13700 ms
            // gives 3 seconds.
            long count = (Utils.getTimeMillis() - lastTickTime) / 1000;
            if (count > 0) {
                sessionSeconds += count;
                totalSeconds += count;
                PrefsStore.putLong(StringDecoder.decode(new byte[]{}, 244), totalSeconds);
                if (isToday()) {
                    todaySeconds += count;
                    PrefsStore.putLong(StringDecoder.decode(new byte[]{}, 154), todaySeconds);
                }
                if (isWithinOneDay()) {
                    recentSeconds += count;
                    PrefsStore.putLong(StringDecrypt.decrypt2(new byte[]{}, 119), recentSeconds);
                }
            }
            // The tick is reset even when count is 0, so a slice shorter than one second is lost
            // rather than carried over.
            lastTickTime = Utils.getTimeMillis();
        }
    }

    // True while less than 24 hours have passed since the stored timestamp.
    public boolean isWithinOneDay() {
        // With no stored time, the default 0 makes the difference far larger than a day. A stored
        // time in the future makes it non-positive. Both cases give false.
        long abs = System.currentTimeMillis() - PrefsStore.getLong(StringDecrypt.decrypt2(new byte[]{}, 43), 0L);
        return (abs > 0) && (abs <= DateUtils.DAY_IN_MILLIS);
    }

    public boolean isToday() {
        String str = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 240), "");
        String currentDate = getCurrentDate();
        // True only when the stored date text exactly equals today's date formatted with the
        // pattern from getCurrentDate.
        if (str.equals(currentDate)) {
            return true;
        } else {
            return false;
        }
    }

    public final String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 128), Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
