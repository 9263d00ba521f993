/*
 * Runs on the UI thread to build the update dialog from the update_dialog layout. It wires the
 * dialog's buttons to listener objects that receive this runnable. Forced and optional updates get
 * different listeners. The dialog is stored on the UpdateManager so hideUpdateWin can close it
 * later.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.assets.ThreadUtils;

import com.ex.app.vivo.R;

/**
 * Builds and shows one update dialog. Until the activity is on screen it tries again later when
 * autoShow is set. A forced update keeps the dialog up while it downloads and exits on cancel.
 */
public class PopupRunnable implements Runnable {
    public final UpdateManager manager;
    public final Activity activity;
    public final UpdateTask task;
    public final boolean autoShow;

    public PopupRunnable(UpdateManager manager, Activity activity, UpdateTask task, boolean autoShow) {
        this.manager = manager;
        this.activity = activity;
        this.task = task;
        this.autoShow = autoShow;
    }

    @Override
    public void run() {
        // A finishing activity gets no dialog and no retry.
        if (activity.isFinishing()) {
            return;
        }
        // A decor view without a window token is not attached yet, and showing a Dialog then
        // fails. With autoShow set, the check repeats every 500 ms until the view is attached or
        // the activity is finishing; otherwise the offer is dropped.
        if (activity.getWindow().getDecorView().getWindowToken() == null) {
            if (autoShow) {
                ThreadUtils.runOnMainThreadDelayed(new DelayedActionRunnable(this), 500);
            }
            return;
        }
        Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.update_dialog, null);
        ((TextView) view.findViewById(R.id.update_content)).setText(task.getContent());
        Button ok = view.findViewById(R.id.update_ok);
        Button cancel = view.findViewById(R.id.update_cancel);
        TextView progressText = view.findViewById(R.id.update_progress_text);
        ProgressBar progressBar = view.findViewById(R.id.update_progress);
        // A forced update hands its ok button to the listener and relabels cancel as exit. An
        // optional update hands the dialog to both listeners instead.
        if (task.isForced()) {
            ok.setOnClickListener(new TextProgressActionListener(this, ok, progressText, progressBar, 0));
            cancel.setText(R.string.update_exit);
            cancel.setOnClickListener(new ExitReportListener(this, 1));
        } else {
            ok.setOnClickListener(new ProgressActionListener(this, dialog, progressText, progressBar, 0));
            cancel.setOnClickListener(new ReportDismissListener(this, 1, dialog));
        }
        // Not cancelable, so the back key and taps outside do not close it; only the buttons'
        // listeners act on it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // Stored before show so that hideUpdateWin dismisses this dialog; a newer dialog replaces
        // the reference.
        manager.dialog = dialog;
        dialog.show();
    }
}
