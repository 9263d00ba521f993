package app.binder.xml;

/**
 * Listener attached to a named variable through VariableStore.addCallback.
 */
public interface VariableListener
{
    void onValueSet(String name, String value);

}
