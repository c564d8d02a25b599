package app.util2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the string value of the embedded tag-script interpreter (outside code, renamed).
 * Its keys are the indices of its characters.
 */
public final class BillingLog implements ScriptValue {
    public final String value;

    public BillingLog(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public ScriptValue copy() {
        return new BillingLog(this.value);
    }

    @Override
    public Boolean toBooleanValue() {
        return !this.value.isEmpty();
    }

    @Override
    public Double toNumberValue() {
        String text = this.value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public String toStringValue() {
        return this.value;
    }

    @Override
    public Iterator keyIterator() {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < this.value.length(); i++) {
            keys.add(Integer.toString(i));
        }
        return new DeviceManager(keys.iterator());
    }

    /**
     * Only toString is answered in this stub, and any other name throws; the interpreter's real
     * string value also runs string methods such as charAt, indexOf, split and substring.
     */
    @Override
    public ScriptValue invokeMethod(String name, script.ScriptContext context, ArrayList args) {
        if ("toString".equals(name)) {
            return this;
        }
        throw new IllegalArgumentException(name + " is not a function");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BillingLog && ((BillingLog) o).value.equals(this.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
