// Stand-in for Play Billing's shaded immutable-map builder: registers pairs given as alternating
// keys and values.
package internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventRegistry {
    public static final Map<Object, Object> registered = Collections.synchronizedMap(new HashMap<>());

    private EventRegistry() {
    }

    /** Registers the first count pairs of entries; a later pair replaces an earlier one's value. */
    public static Map<Object, Object> register(int count, Object[] entries, Object unused) {
        for (int i = 0; i < count; i++) {
            registered.put(entries[2 * i], entries[2 * i + 1]);
        }
        // Returns one shared changeable map, not a new immutable map.
        return registered;
    }
}
