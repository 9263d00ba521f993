package listener;

/**
 * A named scene target of commands: visibility and clickable take "true", "false" or "toggle",
 * onEvent takes an animation command ("play", "stop").
 */
public interface PropertySink {

    String getName();

    void applyVisibility(String value);

    void onEvent(String event);

    /** Targets without a clickable state ignore it. */
    default void applyClickableState(String value) {
    }
}
