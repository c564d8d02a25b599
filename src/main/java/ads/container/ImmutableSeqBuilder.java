/*
 * Collects items in order into an ArrayList and builds an immutable list from an array snapshot of
 * them.
 */
package ads.container;

import java.util.ArrayList;
import java.util.List;

/** Builds an immutable list. */
public final class ImmutableSeqBuilder {
    private final List items = new ArrayList();

    /**
     * Returns this, so calls can be chained.
     */
    public ImmutableSeqBuilder add(Object item) {
        this.items.add(item);
        return this;
    }

    public ArrayBackedList build() {
        return ImmutableList.copyOfArray(this.items.toArray());
    }
}
