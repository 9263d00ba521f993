package listener;

import widget.AnimationHost;

/**
 * Gesture callbacks; getHost returns the AnimationHost tied to this listener.
 */
public interface TouchListener {

    void onStart();

    void onTranslate(float value);

    void onScroll(float value);

    void onDrag(float x, float y);

    void onAlpha(float value);

    void onRotate(float value);

    void onScaleChanged(float scale);

    void onPinch(float scale, float angle);

    void onMove(float x, float y);

    void onCancel();

    void onSelect(String value);

    void onStop();

    void onZoom(float scale);

    AnimationHost getHost();
}
