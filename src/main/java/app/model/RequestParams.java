package app.model;

// Whether the game confirms the delivery.
public class RequestParams {
    private final boolean enabled;

    /**
     * true when the game confirms the delivery, false when it refuses it.
     */
    public RequestParams(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
