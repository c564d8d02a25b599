// Stand-in for the ads SDK's flag store under the name the code uses: with no flags served, a flag
// reads as its default.
package ads;

public final class Flags {
    /** Delay (ms) before the activity tracker reports a background change. */
    public static final Flag ACTIVITY_TRACKER_DELAY = new Flag("activity_tracker_delay", 0L);

    public Object read(Flag flag) {
        return flag.defaultValue;
    }
}
