/*
 * Abstract base that keeps the map of contributions it was built with.
 */
package ads.container;

import java.util.Map;

/** Base of the providers of a map of contributions. */
public abstract class MapFactory {
    public final Map contributions;

    public MapFactory(Map contributions) {
        this.contributions = contributions;
    }
}
