package immutable;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Guava's hashed ImmutableMap (outside code, renamed): keys and values alternate in
 * one array; the hash table the caller built is kept but lookups scan the array.
 */
public class HashedFrozenMap extends AbstractMap {
    public static final HashedFrozenMap EMPTY = new HashedFrozenMap(0, null, new Object[0]);

    private final int size;
    public final Object hashTable;
    private final Object[] keysAndValues;

    public HashedFrozenMap(int size, Object hashTable, Object[] keysAndValues) {
        this.size = size;
        this.hashTable = hashTable;
        this.keysAndValues = keysAndValues;
    }

    @Override
    public Set entrySet() {
        Set<Entry> entries = new LinkedHashSet<>();
        for (int i = 0; i < this.size; i++) {
            entries.add(new SimpleImmutableEntry(this.keysAndValues[2 * i], this.keysAndValues[2 * i + 1]));
        }
        return entries;
    }
}
