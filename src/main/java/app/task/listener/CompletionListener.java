/*
 * Listener contract with two no-argument notifications, one for cancellation and one for
 * completion.
 */
package app.task.listener;

public interface CompletionListener {
    void onCancel();
    void onFinish();
}
