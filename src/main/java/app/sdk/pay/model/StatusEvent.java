package app.sdk.pay.model;

// A login status for the game: 0 logged in, 1 cancelled or logged out, 2 login not allowed.
public class StatusEvent {
    public final String actionNo;
    public final int recode;

    /**
     * recode takes the codes listed above the class.
     */
    public StatusEvent(String actionNo, int recode) {
        this.actionNo = actionNo;
        this.recode = recode;
    }
}
