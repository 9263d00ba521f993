package app.binder.xml;

/**
 * Listener attached to a named variable through SessionInfo.addCallback.
 */
public interface AdManager
{
    void onValueSet(String paramString1, String paramString2);

}
