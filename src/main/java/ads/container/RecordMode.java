/*
 * Single-value enum whose getNumber is its ordinal, so UNSPECIFIED is 0.
 */
package ads.container;

public enum RecordMode {
    UNSPECIFIED;

    public int getNumber() {
        return ordinal();
    }
}
