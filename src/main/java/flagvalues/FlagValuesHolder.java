/*
 * The supplier always returns the same DefaultFlagValues.valueFlag object.
 */
package flagvalues;

import config.ValueSupplier;

public final class FlagValuesHolder {
    public static final ValueSupplier supplier = () -> DefaultFlagValues.valueFlag;
}
