/*
 * Click handler that starts an update for the owner's task without closing any dialog, using a
 * route chosen from the task type. It reads a stored file name for the task URL. Type 1 tries the
 * store for this app's package, and type 2 tries opening the URL. Either one returns when it
 * succeeds. Type 0, or a failed attempt, falls through to startLockedDownload, which receives the
 * button, progress text and progress bar.
 */
package app.update.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.assets.Logger;
import app.assets.PrefsStore;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.sztz.Utils;

public class TextProgressActionListener implements View.OnClickListener {

    public final PopupRunnable owner;
    public final TextView button;
    public final TextView progressText;
    public final ProgressBar progressBar;
    public final int index;

    public TextProgressActionListener(PopupRunnable owner, TextView button, TextView progressText, ProgressBar progressBar, int index) {
        this.owner = owner;
        this.button = button;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String url = owner.task.getUrl();
        // Falls back to an empty string when no name is stored for this URL.
        String fileName = PrefsStore.getScopedString(StringDecoder.decode(new byte[]{}, 38), url, "");
        if (owner.task.getType() != 0) {
            if (owner.task.getType() == 1) {
                Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 214));
                // The package name is read before Utils.attach runs, while the dialog variant
                // reads it after attach.
                String packageName = owner.activity.getPackageName();
                Utils.attach(owner.activity);
                if (Utils.openStore(packageName)) {
                    return;
                }
            } else if (owner.task.getType() != 2) {
                return;
            } else {
                Logger.debug(StringDecoder.decode(new byte[]{}, 68), StringDecrypt.decrypt2(new byte[]{}, 55));
                if (Utils.openUrl(owner.task.getUrl())) {
                    return;
                }
            }
        }
        owner.manager.startLockedDownload(owner.activity, fileName, owner.task, button, progressText, progressBar, index);
    }
}
