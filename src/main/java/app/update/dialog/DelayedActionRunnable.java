/*
 * Runnable that, when run, passes its owner's manager, activity, task and autoShow flag to
 * UpdateManager.showOnStart.
 */
package app.update.dialog;

public class DelayedActionRunnable implements Runnable {

    public final PopupRunnable owner;

    public DelayedActionRunnable(PopupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UpdateManager.showOnStart(owner.manager, owner.activity, owner.task, owner.autoShow);
    }
}
