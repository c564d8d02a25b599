/*
 * Keeps providers in the order they are added, duplicates included; the constructor counts only
 * set initial capacities, and both lists grow past them.
 */
package ads.container;

import java.util.ArrayList;
import java.util.List;

/** Collects single and collection providers for a set provider. */
public final class MultiTypeHolder {
    public final List singles;
    public final List collections;

    public MultiTypeHolder(int singleCount, int collectionCount) {
        this.singles = new ArrayList(singleCount);
        this.collections = new ArrayList(collectionCount);
    }

    public void addToPrimaryList(Provider provider) {
        this.singles.add(provider);
    }

    public void addToSecondList(Provider provider) {
        this.collections.add(provider);
    }

    /**
     * Passes the two list objects themselves, not copies, to the new SetFactory.
     */
    public SetFactory build() {
        return new SetFactory(this.singles, this.collections);
    }
}
