package listener;

/**
 * A touchable scene control (button, slider); the host hands it the touches that fall inside it.
 */
public interface TouchWidget {

    /**
     * AnimationHost presses the first shown widget whose contains returns true.
     */
    boolean contains(float x, float y);

    boolean isHidden();

    void onPress(float x, float y);

    void onMove(float x, float y);

    void onHover(float x, float y);

    void onUp(float x, float y);

    void onClick();

    void onDoubleClick();
}
