/*
 * Two-method contract for objects that can be paused and resumed.
 */
package listener;

public interface Pausable {

    void pause();

    void resume();
}
