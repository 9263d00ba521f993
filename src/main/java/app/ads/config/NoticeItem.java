/*
 * Plain holder of one notice: each field is set and read as given through its getter and setter,
 * with no checks. Unset text fields are null and unset numbers are zero.
 */
package app.ads.config;

/** One notice of the login notice list: its text, how its button acts and how often it shows. */
public class NoticeItem {
    private String title;
    private String content;
    private String id;
    /**
     * These numeric codes are stored as plain ints with no checking here; any meaning of their
     * values lies with the code that reads them.
     */
    private int buttonType;
    private int showType;
    private int maxShowCount;
    private int priority;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
