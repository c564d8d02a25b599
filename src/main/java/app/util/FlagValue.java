/*
 * A single accessor gives each flag's bit value, the number that callers combine into one int.
 */
package app.util;

/** A flag of a bit set (Features, ServiceKind, ServiceFlags): its bit value. */
public interface FlagValue {
    int getValue();
}
