package app.binder.xml;

/**
 * Listener attached to a named variable through VariableStore.addListener.
 */
public interface VariableListener
{
    /**
     * Called only when the value changed, with a value that is never null. It runs on the thread
     * that applied the change.
     */
    void onValueSet(String name, String value);

}
