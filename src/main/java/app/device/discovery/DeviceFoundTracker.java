/*
 * Holds the state behind found-device verification. That is a queue of device/channel keys waiting
 * for DeviceFoundDispatcher, a concurrent map from each key to the ExpiryTimer of its last
 * verification, the 30 s window a verification stays fresh, and the executor that runs
 * DeviceFoundTask. It also turns a device list into the set of keys worth queuing.
 */
package app.device.discovery;

import app.util.TaskExecutor;

import app.cymeren.client.Device2;

import helpers.ProtocolFactory;

import app.manager.DiscoveryManager2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class DeviceFoundTracker {
    public static final long DEFAULT_DELAY_MS;

    public static final long MEDIUM_DELAY_MS;
    public static final long MIN_DELAY_MS;
    public DeviceFoundDispatcher dispatcherThread;
    /**
     * The queue is unbounded, so adding never blocks; the dispatcher thread takes from it.
     */
    public final LinkedBlockingQueue queue;
    public final ConcurrentHashMap entries;
    public final long timeoutMillis;
    public final DiscoveryManager2 registry;
    public final DeviceLostTracker lostTracker;
    public final TaskExecutor verifier;


    static {
        TimeUnit unit = TimeUnit.SECONDS;
        MIN_DELAY_MS = unit.toMillis(2L);
        MEDIUM_DELAY_MS = unit.toMillis(5L);
        DEFAULT_DELAY_MS = unit.toMillis(30L);
    }

    public DeviceFoundTracker(DiscoveryManager2 registry, DeviceLostTracker lostTracker) {
        long timeout = DEFAULT_DELAY_MS;
        this.queue = new LinkedBlockingQueue();
        this.entries = new ConcurrentHashMap();
        this.timeoutMillis = timeout;
        this.registry = registry;
        this.lostTracker = lostTracker;
        this.verifier = new TaskExecutor("DeviceFoundVerifier");
    }

    /**
     * Builds one key per usable route. Devices that ProtocolFactory.shouldSkip rejects, or that
     * have no routes, are passed over, and the wfd channel is left out. Duplicates collapse
     * through DeviceChannelKey equality, and an empty list gives an empty set.
     */
    public static HashSet collectPendingKeys(List devices) {
        HashSet keys = new HashSet();
        Iterator deviceIterator = devices.iterator();

        while(true) {
            Device2 device;
            do {
                do {
                    if (!deviceIterator.hasNext()) {
                        return keys;
                    }

                    device = (Device2)deviceIterator.next();
                } while(ProtocolFactory.shouldSkip(device));
            } while(device.getRoutesSize() == 0);

            Iterator channelIterator = device.routes.keySet().iterator();

            while(channelIterator.hasNext()) {
                String channel = (String)channelIterator.next();
                if (!"wfd".equals(channel)) {
                    keys.add(new DeviceChannelKey(device.uuid, channel));
                }
            }
        }
    }
}
