/*
 * Immutable-style event object posted through EventBus and delivered to DownloadManager listeners,
 * identified by task id and state. The four constructors store different subsets of fields. Fields
 * that are not set keep Java defaults: code 0 and message null.
 */
package app.download.worker;

public class DownloadEvent {
    public long taskId;
    public int state;
    public int code;
    public String message;

    /**
     * The last argument is accepted but not stored, so only task id, state and code are kept.
     */
    public DownloadEvent(long taskId, int state, int code, int pro) {
        this.taskId = taskId;
        this.state = state;
        this.code = code;
    }

    /**
     * As with the int overload, the byte count is not stored.
     */
    public DownloadEvent(long taskId, int state, int code, long bytesDone) {
        this.taskId = taskId;
        this.state = state;
        this.code = code;
    }

    // Only the task id and state are kept; code and name are ignored
    public DownloadEvent(long taskId, int state, int code, String name) {
        this.taskId = taskId;
        this.state = state;
    }

    /**
     * Code is left at 0 here, so receivers should tell message events apart by state.
     */
    public DownloadEvent(long taskId, int state, String message) {
        this.taskId = taskId;
        this.state = state;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getState() {
        return state;
    }
}
