package app.update.dialog;

/** An update offer: where the new build is and how it is fetched (0 = download in the app, 1 = app store, 2 = web page). */
public class UpdateTask {
    public final String url;
    public final int type;
    /**
     * Chooses the dialog variant: cancel exits, and the download button locks.
     */
    public final boolean forced;
    /**
     * Shown as the dialog's body text.
     */
    public final String content;

    public UpdateTask(String url, int type, boolean forced, String content) {
        this.url = url;
        this.type = type;
        this.forced = forced;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public boolean isForced() {
        return forced;
    }

    public String getContent() {
        return content;
    }
}
