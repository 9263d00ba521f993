package ads.nativead.view;

import android.view.View;
import android.view.ViewTreeObserver;

import app.assets.Logger;

/** Logs the size an ad view is given once it is laid out. */
public class ViewportHelper {
    public static void watchLayout(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the size is logged once, at the first layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Logger.debug("ViewportHelper", view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
            }
        });
    }
}
