/*
 * Collects items into an insertion-ordered set, where a duplicate by equals is dropped, and hands
 * out read-only snapshots.
 */
package ads.container;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Builds a set that can't be changed. */
public final class FrozenSetBuilder {
    private final Set items;

    /**
     * expected only sets the initial capacity; the set still grows past it.
     */
    public FrozenSetBuilder(int expected) {
        this.items = new LinkedHashSet(expected);
    }

    public void add(Object item) {
        this.items.add(item);
    }

    public void addAll(Collection items) {
        this.items.addAll(items);
    }

    public Set build() {
        // Copied before wrapping, so adds after build() don't show in a returned set and each call
        // gets its own snapshot.
        return Collections.unmodifiableSet(new LinkedHashSet(this.items));
    }
}
