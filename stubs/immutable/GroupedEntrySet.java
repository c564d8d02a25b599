package immutable;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Stand-in for the entry set of Guava's multimap view (outside code, renamed). */
public final class GroupedEntrySet extends AbstractSet<Map.Entry> {
    private final Set<Map.Entry> entries;

    public GroupedEntrySet(Set<Map.Entry> entries) {
        this.entries = entries;
    }

    @Override
    public Iterator<Map.Entry> iterator() {
        return this.entries.iterator();
    }

    @Override
    public int size() {
        return this.entries.size();
    }
}
