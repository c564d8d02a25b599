package app.util2;

import java.util.AbstractList;

/**
 * Stand-in for protobuf-lite's list base (outside code, renamed): a list that can be frozen, after
 * which every change throws.
 */
public abstract class BaseMutableList extends AbstractList implements ResizableList {
    private boolean mutable;

    protected BaseMutableList(boolean mutable) {
        this.mutable = mutable;
    }

    public final void makeImmutable() {
        this.mutable = false;
    }

    protected final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
