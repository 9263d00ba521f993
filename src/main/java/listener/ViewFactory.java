/*
 * Lifecycle callbacks plus createView, which builds a named View for an AnimationHost.
 */
package listener;

import android.view.View;
import widget.AnimationHost;

public interface ViewFactory {

    void onCreate();

    void onShow();

    void onHide();

    View createView(String name, AnimationHost host);

}
