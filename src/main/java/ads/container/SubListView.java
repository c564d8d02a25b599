/*
 * Indexes are shifted by offset into the parent list: with offset 2 and length 3, get(1) reads
 * parent.get(3). subList checks the range against this view's length and then asks the parent for
 * the shifted range, so the result comes from the parent rather than wrapping this view.
 */
package ads.container;

/** A range of another immutable list, sharing its storage. */
public final class SubListView extends ImmutableList {
    public final ImmutableList parent;
    public final int offset;
    public final int length;

    public SubListView(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // The index is checked as the one-element range from index to index + 1 within length,
        // before offset is added.
        support.ArgumentChecks.checkRange(index, index + 1, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public ImmutableList subList(int from, int to) {
        support.ArgumentChecks.checkRange(from, to, this.length);
        return this.parent.subList(from + this.offset, to + this.offset);
    }
}
