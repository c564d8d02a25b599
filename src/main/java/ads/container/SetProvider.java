/*
 * Builds a fresh set on every get, asking each single provider again for one element and then each
 * collection provider for a collection whose elements are all added.
 */
package ads.container;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Provides the set of the single providers' objects and the collection providers' elements. */
public class SetProvider implements ProviderFactory {
    public static final int initFlag = 0;

    public final List singles;
    public final List collections;

    public SetProvider(List singles, List collections) {
        this.singles = singles;
        this.collections = collections;
    }

    @Override
    public Set get() {
        // LinkedHashSet keeps insertion order and drops repeats: singles yielding A and B, then a
        // collection [B, C], give {A, B, C}.
        Set out = new LinkedHashSet();
        for (Object p : this.singles) {
            out.add(((Provider) p).get());
        }
        for (Object p : this.collections) {
            // Each collection provider's get must return a Collection, or the cast throws
            // ClassCastException.
            out.addAll((Collection) ((Provider) p).get());
        }
        return out;
    }
}
