/*
 * Packs up to three bytes into a 24-bit number and writes one alphabet character per 6-bit group.
 * It stops after length + 1 characters, and a length of 0 or less writes nothing.
 */
package codec;

/** Base64 of one block of up to 3 bytes, without padding: 1, 2 or 3 bytes give 2, 3 or 4 chars. */
public final class Base64Blocks {
    private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    private Base64Blocks() {
    }

    public static void encodeBlock(int inputIdx, int length, int outputIdx, byte[] input, byte[] output) {
        if (length <= 0) {
            return;
        }
        int bits = (input[inputIdx] & 0xff) << 16;
        if (length > 1) {
            bits |= (input[inputIdx + 1] & 0xff) << 8;
        }
        if (length > 2) {
            bits |= input[inputIdx + 2] & 0xff;
        }
        // For example, the single byte 0x4D gives 0x4D0000; i = 0 and i = 1 take the groups 19 and
        // 16, writing "TQ".
        for (int i = 0; i <= Math.min(length, 3); i++) {
            output[outputIdx + i] = ALPHABET[(bits >> (18 - 6 * i)) & 0x3f];
        }
    }
}
