/*
 * Script object base class that keeps named properties in a map and gives fixed answers to the
 * script value conversions. Subclasses supply only call; property access, method dispatch,
 * equality and key iteration are final here. Equality and hashCode depend only on objectName, so
 * two objects with the same name are equal whatever their properties hold.
 */
package app.util2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractJsObject implements PropertyContainer, ScriptValue {
    public final HashMap properties = new HashMap();
    public final String objectName;

    public AbstractJsObject(String objectName) {
        this.objectName = objectName;
    }

    @Override
    public final void setProperty(String propertyName, ScriptValue value) {
        // A null value is never stored: it deletes the key, so getProperty's UNDEFINED fallback is
        // what marks an absent property.
        if (value == null) {
            this.properties.remove(propertyName);
        } else {
            this.properties.put(propertyName, value);
        }
    }

    @Override
    public final ScriptValue getProperty(String name) {
        return this.properties.containsKey(name) ? (ScriptValue) this.properties.get(name) : ScriptValue.UNDEFINED;
    }

    @Override
    public final boolean hasProperty(String name) {
        return this.properties.containsKey(name);
    }

    public abstract ScriptValue call(script.ScriptContext context, List args);

    @Override
    public final ScriptValue invokeMethod(String name, script.ScriptContext context, ArrayList args) {
        // Only toString is answered here, with the object name; every other method name goes to
        // callBuiltin together with this object, the context and the arguments.
        if ("toString".equals(name)) {
            return new BillingLog(this.objectName);
        }
        return interp.Logger2.callBuiltin(this, new BillingLog(name), context, args);
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbstractJsObject)) {
            return false;
        }
        // With a null objectName, only the identity check above can return true.
        if (this.objectName != null) {
            z = this.objectName.equals(((AbstractJsObject) o).objectName);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        if (this.objectName != null) {
            return this.objectName.hashCode();
        }
        return 0;
    }

    @Override
    public ScriptValue copy() {
        // Returns the same instance, so a copy shares its property map with the original.
        return this;
    }

    @Override
    public final Boolean toBooleanValue() {
        return true;
    }

    @Override
    public final Double toNumberValue() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final String toStringValue() {
        return this.objectName;
    }

    @Override
    public final Iterator keyIterator() {
        return new DeviceManager(this.properties.keySet().iterator());
    }
}
