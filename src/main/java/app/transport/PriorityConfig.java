/*
 * Holds configuration values keyed by ConfigKey and orders configs by their PRIORITY entry.
 */
package app.transport;

import java.util.HashMap;

public final class PriorityConfig implements Comparable {
    public HashMap values = new HashMap();

    // Falls back to 10 when no integer priority is set
    public final int getPriority() {
        if (this.values.containsKey(ConfigKey.PRIORITY)) {
            Object value = this.values.get(ConfigKey.PRIORITY);
            // A value of any other type, such as a String, is treated as missing and yields 10.
            if (value instanceof Integer) {
                return ((Integer) value).intValue();
            }
        }
        return 10;
    }

    public final int compareTo(Object other) {
        // Lower priorities sort first: comparing 1 against 10 gives -9.
        return getPriority() - ((PriorityConfig) other).getPriority();
    }
}
