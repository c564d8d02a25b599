// Stand-in for Play Billing's shaded immutable-list base: holds the shared empty iterator.
package internal;

public abstract class ImmutableListBase {
    public static final ListIteratorBase EMPTY_ITERATOR = new ListIteratorBase() {
    };
}
