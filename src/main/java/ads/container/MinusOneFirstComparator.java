/*
 * Supplies one shared comparator instance for boxed integers.
 */
package ads.container;

import java.util.Comparator;

/** Orders integers ascending, with -1 placed before every other value. */
public final class MinusOneFirstComparator implements Comparator {
    public static final MinusOneFirstComparator instance = new MinusOneFirstComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        int result;
        int first = ((Integer) obj).intValue();
        int second = ((Integer) obj2).intValue();
        // Example: (-1, 5) gives -1, (-1, -1) gives 0, (3, -1) gives 1, and (2, 7) gives 2 - 7 =
        // -5.
        if (first == -1) {
            if (second != -1) {
                return -1;
            }
            result = 0;
        } else {
            if (second != -1) {
                return first - second;
            }
            result = 1;
        }
        return result;
    }
}
