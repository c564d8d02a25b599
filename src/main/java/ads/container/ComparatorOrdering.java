/*
 * Adapts a Comparator to BaseOrdering by forwarding every compare call to it unchanged, so the
 * result's sign and any exception come from the comparator.
 */
package ads.container;

import java.util.Comparator;

/** An ordering made from a comparator. */
public final class ComparatorOrdering extends BaseOrdering {
    public final Comparator comparator;

    public ComparatorOrdering(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object a, Object b) {
        return this.comparator.compare(a, b);
    }
}
