/*
 * Immutable pair of a listener and its executor; with no equals override, two entries are equal
 * only if they are the same object.
 */
package ads.container;

import java.util.concurrent.Executor;

public final class ListenerEntry {
    public final Object listener;
    public final Object executor;

    public ListenerEntry(Object listener, Object executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
