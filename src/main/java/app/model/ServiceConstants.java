/*
 * One flag, RESTRICTED, whose bit value 4 is exposed through FlagValue.getValue for callers
 * testing access bits.
 */
package app.model;

import app.util.FlagValue;

/** Access level bits of a service description: RESTRICTED ones need an OptionalPlugin to install. */
public enum ServiceConstants implements FlagValue {
    RESTRICTED(4);

    public final int value;

    ServiceConstants(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
