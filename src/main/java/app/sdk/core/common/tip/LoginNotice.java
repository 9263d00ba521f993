package app.sdk.core.common.tip;

import android.app.Activity;
import android.app.AlertDialog;

// The login notice: the text in a dialog the player closes.
public final class LoginNotice {
    private LoginNotice() {
    }

    public static void show(Activity activity, String text) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
