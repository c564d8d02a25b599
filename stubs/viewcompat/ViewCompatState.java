// Stand-in for androidx.core's ViewCompat state as the code names it (viewcompat.*): its per-view
// cache.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static final WeakHashMap CACHE = new WeakHashMap();

    private ViewCompatState() {
    }
}
