/*
 * Serves both as a consumer that releases the object it receives and as a supplier of an integer
 * read from a configuration flag.
 */
package ads.container;

import config.ConfigLists;
import config.ValueSupplier;
import flagvalues.DefaultFlagValues;
import flagvalues.FlagValuesHolder;
import handle.Releasable;

import java.util.List;

public final class ConfigFlagSupplier implements ObjectConsumer, ValueSupplier {
    public static final ConfigFlagSupplier instance = new ConfigFlagSupplier();

    public static final ConfigFlagSupplier secondInstance = new ConfigFlagSupplier();

    @Override
    public void accept(Object obj) {
        ((Releasable) obj).release();
    }

    /**
     * The long flag value is narrowed to int, so values outside the int range wrap around.
     */
    @Override
    public Object get() {
        List list = ConfigLists.entries;
        // The flag values are obtained before the flag is read.
        FlagValuesHolder.supplier.get();
        return Integer.valueOf((int) ((Long) DefaultFlagValues.valueFlag.getValue()).longValue());
    }
}
