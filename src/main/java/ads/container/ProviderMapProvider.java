/*
 * Every get call returns the same map it was built with, never a copy.
 */
package ads.container;

import java.util.Map;

/** Provides a map of providers. */
public final class ProviderMapProvider extends MapProvider {
    private final Map map;

    public ProviderMapProvider(Map map) {
        this.map = map;
    }

    @Override
    public Map get() {
        return this.map;
    }
}
