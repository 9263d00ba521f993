package listener;

import widget.AnimationHost;

/**
 * A scene element (group, image, frame, text, number): animation tracks, groups and the
 * Normal/Pressed states of a button drive it through these calls; getHost returns its
 * AnimationHost.
 */
public interface SceneElement {

    AnimationHost getHost();

    void onPropertyChanged(String name);

    void setPosition(float x, float y);

    void setBase(float x, float y);

    void setRotation(float value);

    void setRotationX(float value);

    void setRotationY(float value);

    void setVisibility(float visibility);

    void setAlphaValue(float alpha);

    void setSize(float width, float height);

    void setActive(float active);

    void play();

    void stop();

    void suspend();

    /**
     * Has the same signature as TouchWidget.onMove, so a class implementing both interfaces has
     * one method for both.
     */
    void onMove(float x, float y);
}
