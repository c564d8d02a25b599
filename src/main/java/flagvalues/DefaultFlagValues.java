/*
 * A single shared LongFlag holding the value 0L.
 */
package flagvalues;

public final class DefaultFlagValues {
    public static final LongFlag valueFlag = new LongFlag(0L);
}
