package app.binder.xml;

import java.util.ArrayList;

import widget.AnimationHost;

/**
 * One named scene variable. Its value is text; a change is told to every listener.
 */
public class SceneVariable {
    public AnimationHost host;
    public String name;
    /**
     * Starts as "" and is never null.
     */
    public String value = "";
    public String type;
    public ArrayList<VariableListener> listeners = new ArrayList<>();

    public SceneVariable(AnimationHost host, String name) {
        this.host = host;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Sets the value; listeners hear of it only when it changed.
     */
    public void setValue(String newValue) {
        if (newValue == null) {
            newValue = "";
        }
        // Null counts as "", so setting null or "" on a new variable notifies nobody.
        if (newValue.equals(value)) {
            return;
        }
        value = newValue;
        // Iterates a copy, so a listener may add listeners during the call. Those hear only later
        // changes.
        for (VariableListener listener : new ArrayList<>(listeners)) {
            listener.onValueSet(name, newValue);
        }
    }

    /**
     * Duplicates are not checked. A listener added twice hears each change twice.
     */
    public void addListener(VariableListener listener) {
        listeners.add(listener);
    }
}
