package app.task;

// Work run before the app exits.
public interface Task {
    /**
     * No checked exception can leave execute, so failures are handled inside.
     */
    void execute();
}
