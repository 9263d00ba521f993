/*
 * Click handler that reports an exit from the update prompt, stops the task's download and closes
 * the app. Whether the owner's task is forced picks the event name and parameter key. It tracks
 * the event if a service store exists, cancels any download for the task URL, then finishes the
 * activity and ends the process.
 */
package app.update.dialog;

import android.view.View;

import app.download.worker.DownloadManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import app.services.ServiceHolder;

import java.util.HashMap;

public class ExitReportListener implements View.OnClickListener {

    public final PopupRunnable owner;
    public final int index;

    public ExitReportListener(PopupRunnable owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String event;
        HashMap<String, Object> params;
        // Forced and optional tasks report under different event names and keys, but both send the
        // same index as the value.
        if (owner.task.isForced()) {
            params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 233), index);
            event = StringDecrypt.decrypt2(new byte[]{}, 190);
        } else {
            params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 61), index);
            event = StringDecrypt.decrypt2(new byte[]{}, 145);
        }
        if (ServiceHolder.serviceStore != null) {
            ServiceHolder.serviceStore.trackEvent(event, params);
        }
        DownloadManager downloader = owner.manager.downloader;
        if (downloader != null) {
            downloader.cancelByUrl(owner.task.getUrl());
        }
        // finish() is called before System.exit(0), so the activity is asked to close before the
        // process ends.
        owner.activity.finish();
        System.exit(0);
    }
}
