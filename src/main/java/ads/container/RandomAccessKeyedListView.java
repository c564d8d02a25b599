/*
 * KeyedListView that also carries the RandomAccess marker, so list algorithms may choose indexed
 * access.
 */
package ads.container;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessKeyedListView extends KeyedListView implements RandomAccess {
    public RandomAccessKeyedListView(ListMultimapBase owner, Object key, List list, KeyedListView ancestor) {
        super(owner, key, list, ancestor);
    }
}
