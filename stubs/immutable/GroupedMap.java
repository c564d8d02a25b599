package immutable;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Guava's multimap as a map of keys to value collections (outside code, renamed). */
public final class GroupedMap extends AbstractMap<Object, Collection> {
    private final Map<Object, Collection> groups = new LinkedHashMap<>();

    @Override
    public Collection put(Object key, Collection values) {
        return this.groups.put(key, values);
    }

    @Override
    public Set entrySet() {
        return new GroupedEntrySet((Set) this.groups.entrySet());
    }
}
