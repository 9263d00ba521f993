/*
 * Click handler that dismisses the dialog, then starts an update for the owner's task by a route
 * chosen from the task type. It first reads a stored file name for the task URL. Type 1 tries the
 * store for this app's package, and type 2 tries opening the URL. Either one returns when it
 * succeeds. Type 0, or a failed store or URL attempt, falls through to startDownload. Any other
 * type returns without starting anything.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.assets.Logger;
import app.assets.PrefsStore;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.sztz.Utils;

public class ProgressActionListener implements View.OnClickListener {

    public final PopupRunnable owner;
    public final Dialog dialog;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final int index;

    public ProgressActionListener(PopupRunnable owner, Dialog dialog, TextView textView, ProgressBar progressBar, int index) {
        this.owner = owner;
        this.dialog = dialog;
        this.textView = textView;
        this.progressBar = progressBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any branch, so it closes even when the type leads to no
        // action.
        dialog.dismiss();
        String url = owner.task.getUrl();
        // Falls back to an empty string when no name is stored for this URL, and that value goes
        // on to startDownload.
        String fileName = PrefsStore.getScopedString(StringDecoder.decode(new byte[]{}, 111), url, "");
        if (owner.task.getType() != 0) {
            if (owner.task.getType() == 1) {
                Logger.debug(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 60));
                Utils.attach(owner.activity);
                if (Utils.openStore(owner.activity.getPackageName())) {
                    return;
                }
            } else if (owner.task.getType() != 2) {
                return;
            } else {
                Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 35));
                if (Utils.openUrl(owner.task.getUrl())) {
                    return;
                }
            }
        }
        owner.manager.startDownload(owner.activity, fileName, owner.task, textView, progressBar, index);
    }
}
