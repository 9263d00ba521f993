/*
 * Non-cancelable dialog built from an inflated layout with one wired button. Tapping it stores a
 * scoped boolean flag as true in PrefsStore, reports a statistics event through StatsReporter and
 * dismisses the dialog. Each constructor calls initView after the superclass constructor, so the
 * content view and click listener are set whichever constructor is used.
 */
package app.ui.dialog;

import app.assets.PrefsStore;
import app.bootstrap.StatsReporter;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ex.app.vivo.R;

public class ExitConfirmDialog extends Dialog {

    public ExitConfirmDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.lpt, null);

        view.findViewById(R.id.jgh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsStore.putScopedBoolean(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 149), true);
                StatsReporter.reportEvent(StringDecrypt.decrypt2(new byte[]{}, 158));
                dismiss();
            }
        });


        // Back presses and outside touches are turned off here, so the wired button is the
        // dialog's own way to close. The cancelable argument of the three-argument constructor is
        // overridden by this line.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public ExitConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public ExitConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }
}
