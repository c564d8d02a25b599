package app.util2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Stand-in for the value type of the tag-script interpreter that the analytics library embeds
 * (outside code, renamed): a value that converts to boolean, number and string, has keys and
 * methods.
 */
public interface ScriptValue {
    ScriptValue UNDEFINED = new Undefined();

    ScriptValue copy();

    Boolean toBooleanValue();

    Double toNumberValue();

    String toStringValue();

    Iterator keyIterator();

    ScriptValue invokeMethod(String name, script.ScriptContext context, ArrayList args);

    /** The undefined value: false, NaN, "undefined", no keys, no methods. */
    final class Undefined implements ScriptValue {
        @Override
        public ScriptValue copy() {
            return this;
        }

        @Override
        public Boolean toBooleanValue() {
            return false;
        }

        @Override
        public Double toNumberValue() {
            return Double.NaN;
        }

        @Override
        public String toStringValue() {
            return "undefined";
        }

        @Override
        public Iterator keyIterator() {
            return Collections.emptyIterator();
        }

        @Override
        public ScriptValue invokeMethod(String name, script.ScriptContext context, ArrayList args) {
            throw new IllegalStateException("undefined has no method " + name);
        }
    }
}
