/*
 * Multimap base whose backing map links each key to its list of values.
 */
package ads.container;

import java.util.Collection;
import java.util.Map;

/** A multimap whose values for a key are a list. */
public abstract class ListMultimapBase extends MultimapBase {
    public final transient Map map;

    public ListMultimapBase(Map map) {
        this.map = map;
    }

    public final void clearAll() {
        // Each list is emptied before the map is cleared, so anyone still holding one sees it
        // empty; totalSize then goes back to 0.
        for (Object values : this.map.values()) {
            ((Collection) values).clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }
}
