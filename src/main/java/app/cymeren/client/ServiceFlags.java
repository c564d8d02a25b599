/*
 * Names the bit values of service flags and gives each through FlagValue.getValue. BRIDGE has the
 * value 1.
 */
package app.cymeren.client;

import app.util.FlagValue;

/** Flags a service is registered with (bit values). */
public enum ServiceFlags implements FlagValue {
    BRIDGE(1);

    public final int value;

    ServiceFlags(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
