package ads.container;

import java.util.LinkedHashMap;

/**
 * Provider that returns the insertion-ordered map it was built with.
 */
public final class MultiValueLinkedMap extends MapFactory implements ObjectProvider {
    public MultiValueLinkedMap(LinkedHashMap map) {
        super(map);
    }

    @Override
    public final Object get() {
        return this.contributions;
    }
}
