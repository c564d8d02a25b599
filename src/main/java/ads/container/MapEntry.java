/*
 * Immutable pair of a key and a value; setValue throws UnsupportedOperationException.
 */
package ads.container;

import java.util.AbstractMap;

public final class MapEntry extends AbstractMap.SimpleImmutableEntry {
    public MapEntry(Object key, Object value) {
        super(key, value);
    }
}
