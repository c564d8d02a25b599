/*
 * Gathers pairs of a key and a provider in insertion order, then builds a ProviderMapProvider or a
 * MapProvider over a read-only snapshot of them.
 */
package ads.container;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a provider of a map of providers. */
public final class MapBuilder {
    private final Map map;

    public MapBuilder() {
        // The default initial capacity is 4.
        this(4);
    }

    public MapBuilder(int size) {
        this.map = new LinkedHashMap(size);
    }

    public MapBuilder put(Object key, Provider value) {
        // A repeated key replaces its provider but keeps its first position.
        this.map.put(key, value);
        return this;
    }

    public ProviderMapProvider buildProviderMap() {
        return new ProviderMapProvider(Collections.unmodifiableMap(new LinkedHashMap(this.map)));
    }

    public MapProvider build() {
        // The snapshot is taken here, so later puts don't reach this provider, and every get()
        // returns the same map.
        Map built = Collections.unmodifiableMap(new LinkedHashMap(this.map));
        return new MapProvider() {
            @Override
            public Map get() {
                return built;
            }
        };
    }
}
