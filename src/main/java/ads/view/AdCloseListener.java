/*
 * Callback interface with a single no-argument method, onClose, for close notifications.
 */
package ads.view;

public interface AdCloseListener {
    void onClose();
}
