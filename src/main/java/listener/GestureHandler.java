/*
 * Touch callbacks taking x, y coordinates; onTouchBegin and isClipped report booleans back,
 * onReset and onDetach take none.
 */
package listener;

public interface GestureHandler {

    void onTouchDown(float x, float y);

    void onTouchMove(float x, float y);

    boolean isClipped();

    void onTouchUp(float x, float y);

    void onTouchEnd(float x, float y);

    boolean onTouchBegin(float x, float y);

    void onReset();

    void onDetach();
}
