package ads.container;

import java.util.Map;

public abstract class MapProvider implements BaseProvider {
    @Override
    public abstract Map get();
}
