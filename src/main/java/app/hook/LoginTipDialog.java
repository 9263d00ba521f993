/*
 * Builds and shows a non-cancelable alert whose two buttons forward to a CompletionListener: the
 * positive button calls onFinish and the negative one calls onCancel. The buttons read the
 * listener field at click time, so setListener works before or after show. With no listener, a
 * click only dismisses the dialog. show must run on a thread with a Looper, and the context must
 * be able to host a window, such as an Activity.
 */
package app.hook;

import app.task.listener.CompletionListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ex.app.vivo.R;

// Shown when the player cancels the vivo login: log in again (onFinish) or quit the game (onCancel).
public class LoginTipDialog {
    private final Context context;
    private CompletionListener listener;
    /**
     * Null until show is first called, and replaced on each call.
     */
    public AlertDialog dialog;

    public LoginTipDialog(Context context) {
        this.context = context;
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.pay_login_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.pay_login_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                })
                .setNegativeButton(R.string.pay_login_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }
}
