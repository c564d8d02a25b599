/*
 * Thin wrapper over MapBuilder: put passes each pair to it and chains, and build returns
 * MapBuilder's snapshot provider.
 */
package ads.container;

public final class MapProviderBuilder {
    private final MapBuilder builder;

    public MapProviderBuilder(int size) {
        this.builder = new MapBuilder(size);
    }

    public MapProviderBuilder put(Object key, Provider value) {
        this.builder.put(key, value);
        return this;
    }

    public MapProvider build() {
        return this.builder.build();
    }
}
