package app.task.executor;

/** A piece of background work run by TaskExecutor. */
public abstract class Task implements Runnable {
    public abstract void doWork();

    @Override
    public void run() {
        // run only delegates, so subclasses put their work in doWork.
        doWork();
    }
}
