/*
 * Shows download notifications on one low-importance channel, each with the Arrays.hashCode of the
 * url's bytes as its id, so showProgress, showDone and cancel for the same url update or remove
 * the same notification. showDone records the file for getFile and replaces the progress
 * notification with a finished one whose tap broadcasts to CacheActionReceiver with the url and
 * the notification id, which cancelById can later use. The one instance holds the application
 * context.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.ex.app.vivo.R;
import com.ixranix.CacheActionReceiver;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The download notifications, one per url: progress while it runs, then a tap that hands the file
 * to CacheActionReceiver. Remembers each finished file by its url.
 */
public class NotificationHelper {
    private static final String CHANNEL = "download";
    private static NotificationHelper instance;

    private final Context context;
    private final NotificationManager manager;
    /**
     * url → finished file; read and written only under this instance's lock, and entries are never
     * removed.
     */
    private final HashMap<String, File> files = new HashMap<>();

    private NotificationHelper(Context context) {
        // The application context keeps the long-lived singleton from holding on to an activity.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    this.context.getString(R.string.download_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Equal byte contents give equal ids, so a url maps to the same notification id on every call.
     */
    public int hash(byte[] bytes) {
        return Arrays.hashCode(bytes);
    }

    public void showProgress(String url, int percent) {
        // Ongoing so it cannot be swiped away during the download; the maximum is 100, so percent
        // is read on a 0 to 100 scale.
        manager.notify(hash(url.getBytes()), builder(url).setOngoing(true)
                .setProgress(100, percent, false).build());
    }

    public synchronized void showDone(String url, File file) {
        files.put(url, file);
        int id = hash(url.getBytes());
        // the action and extras that CacheActionReceiver reads
        Intent intent = new Intent(context, CacheActionReceiver.class)
                .setAction(StringDecoder.decode(new byte[]{}, 98))
                .putExtra(StringDecrypt.decrypt2(new byte[]{}, 118), url)
                .putExtra(StringDecoder.decode(new byte[]{}, 248), 1)
                .putExtra(StringDecoder.decode(new byte[]{}, 73), id);
        // The notification id is also the request code, so each url gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras if the same url finishes again.
        PendingIntent tap = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Uses the progress notification's id, so it replaces that one; auto-cancel removes it
        // once tapped.
        manager.notify(id, builder(url).setContentText(file.getName()).setContentIntent(tap)
                .setAutoCancel(true).build());
    }

    public synchronized File getFile(String url) {
        return files.get(url);
    }

    public void cancel(String url) {
        manager.cancel(hash(url.getBytes()));
    }

    public void cancelById(int id) {
        manager.cancel(id);
    }

    private Notification.Builder builder(String url) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        // The title is the text after the url's last slash: for a url ending in /files/game.apk it
        // is game.apk, and a url with no slash shows whole.
        return builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(url.substring(url.lastIndexOf('/') + 1));
    }
}
