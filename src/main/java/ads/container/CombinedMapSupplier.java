/*
 * Builds a new maps.SignalMaps on every get call from the maps the two stored providers return at
 * that moment, reading the first provider before the second.
 */
package ads.container;

import java.util.Map;

public final class CombinedMapSupplier implements ValueFactory
{
    public final BaseProvider firstSupplier;
    public final BaseProvider secondSupplier;

    public CombinedMapSupplier(final InstanceProvider first, final MapProvider second) {
        this.firstSupplier = first;
        this.secondSupplier = second;
    }

    @Override
    public final Object get() {
        final Map first = ((MapProvider)this.firstSupplier).get();
        final Map second = ((MapProvider)this.secondSupplier).get();
        return new maps.SignalMaps(first, second);
    }
}
