/*
 * Interface for reading, writing and testing named ScriptValue properties.
 */
package app.util2;

public interface PropertyContainer {

    void setProperty(String key, ScriptValue value);

    ScriptValue getProperty(String key);

    boolean hasProperty(String key);
}
