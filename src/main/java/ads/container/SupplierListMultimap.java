/*
 * Binds a map to the list multimap base and keeps the factory given at construction in a public
 * final field.
 */
package ads.container;

import java.util.Map;

/** A list multimap that makes each key's list with its factory. */
public final class SupplierListMultimap extends ListMultimapBase {
    public final CollectionFactory collectionFactory;

    public SupplierListMultimap(Map map, CollectionFactory collectionFactory) {
        super(map);
        this.collectionFactory = collectionFactory;
    }
}
