/*
 * Reverses another ordering by swapping the two arguments passed to its compare.
 */
package ads.container;

import java.io.Serializable;

public final class ReverseOrdering extends BaseOrdering implements Serializable {
    public final BaseOrdering forward;

    public ReverseOrdering(ComparatorOrdering ordering) {
        this.forward = ordering;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Example: if forward ranks 1 before 2, compare(1, 2) returns forward.compare(2, 1), which
        // is positive.
        return this.forward.compare(obj2, obj);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReverseOrdering)) {
            return false;
        }
        return this.forward.equals(((ReverseOrdering) obj).forward);
    }

    public final int hashCode() {
        // Negating keeps the hash apart from the forward ordering's, while two equal reversals
        // still hash alike.
        return -this.forward.hashCode();
    }

    public final String toString() {
        return this.forward.toString().concat(".reverse()");
    }
}
