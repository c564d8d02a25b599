/*
 * Holds a four-byte start code constant for NAL unit handling.
 */
package ads.container;

public final class NalUnits {
    public static final byte[] START_CODE = {0, 0, 0, 1};
}
