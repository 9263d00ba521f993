package sdk.protocol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.sdk.util.common.display.DensityUtil;

/** A dialog of the given width in dp and height (a size in px or a LayoutParams constant). */
public class SizedDialog extends Dialog {
    public SizedDialog(Context context, int widthDp, int height, int layoutRes, int styleRes) {
        super(context, styleRes);
        setContentView(layoutRes);
        Window window = getWindow();
        // Without a window, the dialog keeps the size its theme gives.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtil.dpToPx(context, widthDp);
            // Only a positive px height is kept. Any other value, MATCH_PARENT (-1) included,
            // becomes WRAP_CONTENT.
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
