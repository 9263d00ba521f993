/*
 * Keeps a wall-clock time corrected by network time and advances it with the monotonic
 * elapsed-realtime clock. syncTime queries servers in the background and, under the instance lock,
 * records one pair of elapsed time and corrected wall time. currentDate reads that pair under the
 * same lock and projects it forward. It falls back to the device clock until a sync succeeds.
 */
package app.assets;

import android.os.SystemClock;

import com.sztz.SntpClient;

import java.util.Date;

import app.task.executor.TaskExecutor;
import app.util.crypto.StringDecoder;

public class NetworkTimeSync {
    /**
     * Created on the first getInstance call and returned on every call after that.
     */
    public static NetworkTimeSync instance;
    public long elapsedAtSync, wallAtSync;
    public static String TAG = "DNTimeUtils";
    /**
     * Tried in array order. With an empty array, syncTime ends without syncing.
     */
    public String[] servers = {};
    public boolean synced = false;

    public static NetworkTimeSync getInstance() {
        if (null == instance) {
            instance = new NetworkTimeSync();
        }
        return instance;
    }


    public long elapsedNow() {
        return SystemClock.elapsedRealtime();
    }

    public void syncTime() {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                SntpClient udpClient = new SntpClient();

                // Uses the first server that answers within the timeout.
                for (String host : servers) {
                    if (udpClient.requestTime(host, 30000)) {
                        // This value is only logged, in whole seconds after the division by 1000.
                        long offset = (udpClient.getNtpTime() + SystemClock.elapsedRealtime() - udpClient.getNtpTimeReference()) / 1000;
                        Logger.info(TAG, StringDecoder.decode(new byte[]{}, 0x02) + offset);
                        synchronized (NetworkTimeSync.this) {
                            elapsedAtSync = SystemClock.elapsedRealtime();
                            // Both values are written under the lock, so currentDate never sees
                            // one of them updated without the other.
                            wallAtSync = System.currentTimeMillis() + udpClient.getClockOffset();
                        }
                        synced = true;
                        break;
                    }
                }
            }
        });
    }

    public synchronized Date currentDate() {
        long elapsedNow = SystemClock.elapsedRealtime();

        // Zero means no sync has happened yet. The expression then reduces to the device wall
        // clock.
        if (elapsedAtSync == 0) {
            return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + elapsedNow);
        }

        // Example: a sync at elapsed 5,000 ms recorded wall 1,000,000 ms. At elapsed 8,000 ms this
        // returns 1,003,000 ms, and later changes to the device clock do not affect it.
        return new Date(elapsedNow - elapsedAtSync + wallAtSync);
    }
}
