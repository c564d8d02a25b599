/*
 * Holds the lost-check state: a DelayQueue of PendingLostCheck entries that DeviceLostDispatcher
 * drains as they come due, the 1 min base interval that new checks are scaled from, and the
 * executor that runs DeviceLostTask.
 */
package app.device.discovery;

import app.util.TaskExecutor;

import app.manager.DiscoveryManager2;

import java.util.Iterator;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

public final class DeviceLostTracker {
    public static final long MIN_DELAY_MS = TimeUnit.SECONDS.toMillis(2L);
    public static final long MEDIUM_DELAY_MS = TimeUnit.SECONDS.toMillis(5L);
    public static final long DEFAULT_DELAY_MS = TimeUnit.MINUTES.toMillis(1L);
    public DeviceLostDispatcher dispatcherThread;
    public final DiscoveryManager2 registry;
    public final long timeoutMillis;
    public final DelayQueue queue;
    public final TaskExecutor verifier;

    public DeviceLostTracker(DiscoveryManager2 registry) {
        long timeout = DEFAULT_DELAY_MS;
        this.registry = registry;
        this.timeoutMillis = timeout;
        this.queue = new DelayQueue<>();
        this.verifier = new TaskExecutor("DeviceLostVerifier");
    }

    /**
     * Drops every queued check for the uuid and channel, due or not, because the DelayQueue
     * iterator walks all elements. It locks the tracker, the same monitor the tasks hold while
     * they add checks.
     */
    public final synchronized void removeEntry(String uuid, String channel) {
        Iterator iterator = this.queue.iterator();

        while (iterator.hasNext()) {
            PendingLostCheck check = (PendingLostCheck) iterator.next();
            boolean matches;
            if (check.uuid.equals(uuid) && check.channel.equals(channel)) {
                matches = true;
            } else {
                matches = false;
            }

            if (matches) {
                iterator.remove();
            }
        }

    }
}
