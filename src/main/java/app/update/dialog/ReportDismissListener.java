/*
 * Click handler that reports a dismissal of the update prompt, cancels the task's download and
 * closes the dialog while the app keeps running. Whether the task is forced picks the event name
 * and parameter key, and the index is sent as the value.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import app.download.worker.DownloadManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import app.services.ServiceHolder;

import java.util.HashMap;

public class ReportDismissListener implements View.OnClickListener {

    public final PopupRunnable owner;
    public final int index;
    public final Dialog dialog;

    public ReportDismissListener(PopupRunnable owner, int index, Dialog dialog) {
        this.owner = owner;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String event;
        HashMap<String, Object> params;
        if (owner.task.isForced()) {
            params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 169), index);
            event = StringDecoder.decode(new byte[]{}, 132);
        } else {
            params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 11), index);
            event = StringDecrypt.decrypt2(new byte[]{}, 221);
        }
        // When no service store is set, tracking is skipped, but the download is still cancelled
        // and the dialog still dismissed.
        if (ServiceHolder.serviceStore != null) {
            ServiceHolder.serviceStore.trackEvent(event, params);
        }
        // The downloader is read once into a local, so the null check and the cancel both use the
        // same reference.
        DownloadManager downloader = owner.manager.downloader;
        if (downloader != null) {
            downloader.cancelByUrl(owner.task.getUrl());
        }
        dialog.dismiss();
    }
}
