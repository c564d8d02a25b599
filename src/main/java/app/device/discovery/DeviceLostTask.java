/*
 * Re-checks a device that failed a reachability check, once its pending lost check comes due. If
 * the device store no longer knows the uuid, or the device has no route on the channel, all
 * pending checks for the pair are cleared. Otherwise a 30 s reachability probe either reports the
 * device found to the channel's listeners or queues the next check with the multiplier doubled,
 * until the multiplier would pass 4.
 */
package app.device.discovery;

import app.util.ManagedTask;

import app.discovery.Explorer;

import app.discovery.KnownDevice;

import app.discovery.DeviceStore;

import app.cymeren.client.Device2;

import app.cymeren.client.ServiceUtils;

import helpers.ProtocolFactory;

import logging.Logger2;

import text.StringBuilders;

import app.manager.DiscoveryManager2;

import java.util.HashSet;
import java.util.Iterator;

public final class DeviceLostTask extends ManagedTask {
    public final DeviceLostDispatcher dispatcher;
    public final PendingLostCheck entry;

    public DeviceLostTask(DeviceLostDispatcher dispatcher, PendingLostCheck entry) {
        this.dispatcher = dispatcher;
        this.entry = entry;
    }

    @Override
    public final void runBody() {
        String uuid = entry.uuid;
        String channel = entry.channel;
        DeviceStore ds = (DeviceStore) dispatcher.lostTracker.registry.deviceStore;
        Device2 found;
        lookup: {
            // The store is read under its own lock, and an empty uuid skips the lookup and counts
            // as not found.
            synchronized (ds) {
                if (!ServiceUtils.isEmpty(uuid)) {
                    KnownDevice known = ds.find(uuid);
                    if (known != null) {
                        found = known.getDevice();
                        break lookup;
                    }
                }
            }
            found = null;
        }

        Device2 dev;
        if (found != null && found.getRoutesSize() != 0 && found.routes.containsKey(channel)) {
            dev = found;
        } else {
            dev = null;
        }

        if (dev == null) {
            // removeEntry is synchronized on the tracker itself, so no outer lock is needed here.
            dispatcher.lostTracker.removeEntry(uuid, channel);
        } else {
            boolean success = ProtocolFactory.checkReachable(dev, channel, 30000);
            StringBuilder stringBuilder = StringBuilders.builder("device=");
            stringBuilder.append(ProtocolFactory.describeBrief(dev));
            stringBuilder.append(", channel=");
            stringBuilder.append(channel);
            stringBuilder.append(", success=");
            stringBuilder.append(success);
            Logger2.debug("DeviceLostTaskDispatcher", stringBuilder.toString(), (Throwable) null);
            if (success) {
                Iterator listeners = ((HashSet) DiscoveryManager2.listenersFor(channel)).iterator();

                while (listeners.hasNext()) {
                    Explorer explorer = (Explorer) listeners.next();
                    dispatcher.registry.notifyDeviceFound(explorer, dev);
                }
            } else {
                PendingLostCheck current = entry;
                DeviceLostTracker tracker = dispatcher.lostTracker;
                synchronized (tracker) {
                    final PendingLostCheck next;
                    // Starting from DeviceFoundTask's multiplier 1 and a 60 s interval, retries
                    // come due after 120 s and then 240 s. Doubling 4 gives 8, which exceeds the
                    // limit, so no further check is queued for the pair.
                    int multiplier = current.multiplier * 2;
                    if (multiplier <= 4) {
                        next = new PendingLostCheck(multiplier, current.intervalMillis, current.uuid, current.channel);
                    } else {
                        next = null;
                    }

                    if (next != null) {
                        String nextUuid = next.uuid;
                        String nextChannel = next.channel;
                        // The check being run was already taken off the queue, so this scan only
                        // finds checks queued elsewhere, such as by a newer DeviceFoundTask
                        // failure, and keeps at most one per pair.
                        Iterator queued = tracker.queue.iterator();

                        boolean exists = false;
                        while (queued.hasNext()) {
                            PendingLostCheck check = (PendingLostCheck) queued.next();
                            if (check.uuid.equals(nextUuid) && check.channel.equals(nextChannel)) {
                                exists = true;
                                break;
                            }
                        }

                        if (!exists) {
                            tracker.queue.add(next);
                        }
                    }
                }
            }

        }
    }
}
