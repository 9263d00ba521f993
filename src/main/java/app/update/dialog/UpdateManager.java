/*
 * Runs the app's update flow. showOnStart posts a PopupRunnable to the UI thread to build the
 * dialog. startDownload and startLockedDownload fetch the build through the shared
 * DownloadManager, update the dialog's progress bar and text, and open the finished file with
 * FileOpener. The dialog field keeps the current dialog so hideUpdateWin can dismiss it.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.assets.FileOpener;
import app.assets.ThreadUtils;
import app.download.worker.DownloadManager;
import app.download.worker.DownloadEvent;
import app.download.worker.DownloadWorker;

import com.ex.app.vivo.R;

import java.io.File;

/** Offers an update in a dialog, downloads it through DownloadManager and hands the file to the installer. */
public class UpdateManager {
    private static UpdateManager instance;

    /**
     * Obtained on the first download with the application context, and reused by later downloads.
     */
    public DownloadManager downloader;
    public Dialog dialog;

    /**
     * Created on the first call; the method is synchronized, so concurrent first calls still share
     * one instance.
     */
    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public static void showOnStart(UpdateManager manager, Activity activity, UpdateTask task, boolean autoShow) {
        ThreadUtils.runOnUiThread(new PopupRunnable(manager, activity, task, autoShow));
    }

    public void hideUpdateWin() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // The file, when the url was downloaded before, goes straight to the installer.
    public void startDownload(final Activity activity, String fileName, UpdateTask task,
                                     final TextView textView, final ProgressBar progressBar, int index) {
        // An existing local file skips the download entirely. An empty or null name, or a path
        // that does not exist, falls through to a new download.
        if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {
            FileOpener.openFile(activity, new File(fileName));
            return;
        }
        if (downloader == null) {
            downloader = DownloadManager.getInstance(activity.getApplicationContext());
        }
        // The returned id ties the progress listener to this task.
        long id = downloader.addTask(new DownloadManager.TaskInfo(task.getUrl()));
        downloader.setListener(id, new DownloadManager.ProgressListener() {
            @Override
            public void onProgress(DownloadEvent event) {
                // While in progress, the event code serves as both the bar's progress and the
                // number in the update_percent text. On success the message holds the downloaded
                // file's path. Any other state shows update_failed.
                if (event.getState() == DownloadWorker.STATE_PROGRESS) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(event.getCode());
                    textView.setText(activity.getString(R.string.update_percent, event.getCode()));
                } else if (event.getState() == DownloadWorker.STATE_SUCCESS) {
                    FileOpener.openFile(activity, new File(event.getMessage()));
                } else {
                    textView.setText(R.string.update_failed);
                }
            }
        });
    }

    // A forced update stays on screen: its button is locked while the download runs.
    public void startLockedDownload(Activity activity, String fileName, UpdateTask task, TextView button,
                                  TextView textView, ProgressBar progressBar, int index) {
        // Disabling the button before the download starts keeps a second tap from starting another
        // download while this one runs.
        button.setEnabled(false);
        startDownload(activity, fileName, task, textView, progressBar, index);
    }
}
