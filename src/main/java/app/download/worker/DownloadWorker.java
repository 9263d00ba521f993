/*
 * Runs a single WorkManager job. It reads the url, target folder and id from the input data and
 * streams the response body into a file. While it runs it refreshes a notification and posts
 * progress, success or failure events tagged with that id. The job ends in success or failure.
 */
package app.download.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.assets.Logger;
import app.notify.NotificationHelper;
import app.util.crypto.StringDecrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs one download that DownloadManager enqueued: fetches the url over OkHttp into the target folder,
 * shows its progress in a notification and posts each step as a DownloadEvent on the EventBus.
 */
public class DownloadWorker extends Worker {
    public static final int STATE_PROGRESS = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // the keys under which DownloadManager.enqueue puts the values
        Data input = getInputData();
        String url = input.getString(StringDecrypt.decrypt2(new byte[]{}, 135));
        String dir = input.getString(StringDecrypt.decrypt2(new byte[]{}, 190));
        // A missing id reads as 0.
        long id = input.getLong(StringDecrypt.decrypt2(new byte[]{}, 232), 0);
        NotificationHelper notifier = NotificationHelper.getInstance(getApplicationContext());
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx status or an empty body becomes an IOException carrying the status
                // code, so it takes the same failure path as a network error.
                throw new java.io.IOException(String.valueOf(response.code()));
            }
            String name = url.substring(url.lastIndexOf('/') + 1);
            File file = new File(dir, name.isEmpty() ? String.valueOf(id) : name);
            // contentLength is -1 when the size is unknown. The percent then stays 0 and only one
            // progress event is posted.
            long total = body.contentLength();
            long done = 0;
            // Starting at -1 makes the first chunk report, even at 0 percent.
            int percent = -1;
            byte[] buffer = new byte[8192];
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The multiply happens in long arithmetic, so large files cannot overflow. For
                    // example, 3000 of 12000 bytes gives 25.
                    int now = total > 0 ? (int) (done * 100 / total) : 0;
                    // Events go out only when the whole percent changes, not once per 8 KB chunk.
                    if (now != percent) {
                        percent = now;
                        notifier.showProgress(url, percent);
                        EventBus.getDefault().post(new DownloadEvent(id, STATE_PROGRESS, percent, done));
                    }
                }
            } finally {
                // Closing in finally releases the file even when a read or write throws, and the
                // exception then reaches the catch below.
                out.close();
                in.close();
            }
            notifier.showDone(url, file);
            EventBus.getDefault().post(new DownloadEvent(id, STATE_SUCCESS, file.getPath()));
            return Result.success();
        } catch (Exception e) {
            Logger.debug("DownloadWorker", String.valueOf(e));
            notifier.cancel(url);
            EventBus.getDefault().post(new DownloadEvent(id, STATE_FAILED, String.valueOf(e)));
            // Result.failure tells WorkManager not to retry this work.
            return Result.failure();
        }
    }
}
