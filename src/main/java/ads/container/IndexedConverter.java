/*
 * Immutable list converter carrying an integer kind and an index, both fixed at construction.
 */
package ads.container;

public final class IndexedConverter implements ListConverter {
    public final int kind;
    public final int index;

    public IndexedConverter(int kind, int index) {
        this.kind = kind;
        this.index = index;
    }
}
