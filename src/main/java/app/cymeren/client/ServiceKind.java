/*
 * Each constant keeps the int passed to its constructor and returns it from FlagValue's getValue,
 * so BRIDGE reports 1.
 */
package app.cymeren.client;

import app.util.FlagValue;

/** Kinds of service (bit values). */
public enum ServiceKind implements FlagValue {
    BRIDGE(1);

    public final int value;

    ServiceKind(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
