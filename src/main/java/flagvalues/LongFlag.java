/*
 * Holds a long, which getValue returns boxed as a Long.
 */
package flagvalues;

public final class LongFlag {
    public final long value;

    public LongFlag(long value) {
        this.value = value;
    }

    public Object getValue() {
        return Long.valueOf(this.value);
    }
}
