package listener;

/**
 * Setters take strings, and getName is the only getter.
 */
public interface PropertySink {

    void setValue(String value);

    void setHint(String hint);

    void setTag(String tag);

    String getName();
}
