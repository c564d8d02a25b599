/*
 * Abstract provider whose get() returns a Map.
 */
package ads.container;

import java.util.Map;

public abstract class MapProvider implements BaseProvider, ProviderFactory {
    public static final int initFlag = 0;

    @Override
    public abstract Map get();
}
