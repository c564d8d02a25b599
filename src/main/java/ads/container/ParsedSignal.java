/*
 * Parses up to three comma-separated longs; entries that are missing or not numbers become -1, and
 * entries past the third are ignored.
 */
package ads.container;

/** A signal string "first,second,third" of numbers (-1: missing). */
public final class ParsedSignal {
    public final long firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final int kind;

    public ParsedSignal(String text, int kind) {
        this.kind = kind;
        long[] v = {-1L, -1L, -1L};
        if (text != null) {
            // Example: " 5, x" splits into " 5" and " x", which gives 5, -1, -1; "1,,3" gives 1,
            // -1, 3 because the empty entry fails to parse.
            String[] parts = text.split(",");
            for (int i = 0; i < parts.length && i < 3; i++) {
                try {
                    v[i] = Long.parseLong(parts[i].trim());
                } catch (NumberFormatException e) {
                    v[i] = -1L;
                }
            }
        }
        this.firstValue = v[0];
        // The second and third values are boxed as Long, while the first stays a primitive long.
        this.secondValue = Long.valueOf(v[1]);
        this.thirdValue = Long.valueOf(v[2]);
    }
}
