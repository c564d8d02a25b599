/*
 * One static set backed by a ConcurrentHashMap, so threads can add and remove entries without
 * extra locking.
 */
package ads.container;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The result futures still running. */
public final class PendingFutures {
    public static final Set active = Collections.newSetFromMap(new ConcurrentHashMap());
}
