/*
 * Keeps pairs of a listener and its executor in a set the caller supplies.
 */
package ads.container;

import java.util.Set;
import java.util.concurrent.Executor;

/** Listeners, each with the executor that it is called on. */
public final class ListenerRegistry {
    public final Set entries;

    public ListenerRegistry(Set entries) {
        this.entries = entries;
    }

    public synchronized void addListener(Object listener, Executor executor) {
        // Each call adds a new entry, so adding the same listener twice keeps two entries.
        this.entries.add(new ListenerEntry(listener, executor));
    }
}
