/*
 * Handles a broadcast tied to a downloaded file's notification. Inside a Runnable posted through
 * ThreadUtils.runOnMainThread, it reads a URL and a status from the intent and looks up the file
 * for that URL. When the file exists and the action matches, it opens the file only if status is
 * 1, then cancels both the notification and the download for that URL.
 */
package com.ixranix;

import app.assets.FileOpener;
import app.assets.ThreadUtils;
import app.download.worker.DownloadManager;
import app.notify.NotificationHelper;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class CacheActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            String action = intent.getAction();
            String url = intent.getStringExtra(StringDecrypt.decrypt2(new byte[]{}, 118));
            // Status defaults to -1 when the extra is absent, so the file is opened only when 1
            // was sent explicitly.
            int status = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 248), -1);
            File file = NotificationHelper.getInstance(context).getFile(url);
            // A missing file or a different action skips every step, leaving the notification and
            // the download in place.
            if(file != null && action.equals(StringDecoder.decode(new byte[]{}, 98))){
                int uniqueID = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 73), 0);
                if(status == 1) {
                    FileOpener.openFile(context, file);
                }
                NotificationHelper.getInstance(context).cancelById(uniqueID);
                DownloadManager.getInstance(context).cancelByUrl(url);
            }
            }
        });
    }
}
