/*
 * Keeps flag values in a HashMap whose get falls back to the flag's defaultValue when the key is a
 * Flag that was never put. read is a typed entry point to that same lookup.
 */
package client;

import ads.container.Flag;
import java.util.HashMap;
import java.util.Map;

/** The values of the flags that were set; a flag not set reads as its default. */
public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();

    public final Map values = new FlagValues();

    public Object read(Flag flag) {
        return this.values.get(flag);
    }

    static final class FlagValues extends HashMap {
        @Override
        public Object get(Object key) {
            // A key that was put with a null value still counts as present, so get returns null
            // rather than the default.
            if (!containsKey(key) && key instanceof Flag) {
                return ((Flag) key).defaultValue;
            }
            return super.get(key);
        }
    }
}
