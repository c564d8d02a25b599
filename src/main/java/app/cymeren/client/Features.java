/*
 * Security feature flags, each a single bit.
 */
package app.cymeren.client;

import app.util.FlagValue;

/** Security features a service declares (bit values). */
public enum Features implements FlagValue {
    /**
     * Values combine by OR; both features give 3.
     */
    ENCRYPTION(1), SECURE(2);

    public final int value;

    Features(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
