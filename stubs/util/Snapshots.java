// Stand-in for Glide's Util.getSnapshot under the name the code uses: a copy of the collection.
package util;

import java.util.ArrayList;
import java.util.Collection;

public final class Snapshots {
    private Snapshots() {
    }

    public static ArrayList copyOf(Collection collection) {
        // Keeps null elements, which Glide's getSnapshot drops.
        return new ArrayList(collection);
    }
}
