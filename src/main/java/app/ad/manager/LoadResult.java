package app.ad.manager;

/** The result of an ad load handed to the game's load callbacks: success, or the error code and message. */
public class LoadResult {
    /**
     * The fields are final, so a result cannot change after it is built.
     */
    public final boolean success;
    public final String code;
    public final String msg;

    public LoadResult(boolean success, String code, String msg) {
        this.success = success;
        this.code = code;
        this.msg = msg;
    }
}
