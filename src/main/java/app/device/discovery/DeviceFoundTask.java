/*
 * Verifies that a device reported as found is actually reachable on one channel, and undoes the
 * found state if it is not. A failed check drops the key from the found tracker so the next report
 * verifies it again. It also clears pending lost checks for the pair, queues a fresh one for
 * non-cloud channels and tells every listener registered for the channel that the device was lost.
 */
package app.device.discovery;

import app.util.ManagedTask;

import app.discovery.Explorer;

import app.cymeren.client.Device2;

import helpers.ProtocolFactory;

import logging.Logger2;

import text.StringBuilders;

import app.manager.DiscoveryManager2;

import java.util.HashSet;
import java.util.Iterator;

public final class DeviceFoundTask extends ManagedTask {
    public final DeviceFoundDispatcher dispatcher;
    public final Device2 device;
    public final String channel;

    public DeviceFoundTask(DeviceFoundDispatcher dispatcher, Device2 device, String channel) {
        this.dispatcher = dispatcher;
        this.device = device;
        this.channel = channel;
    }

    @Override
    public final void runBody() {
        int defaultTimeout = 15000;
        String channelName = this.channel;
        int timeout;
        // Cloud channels get 20 s to answer and every other channel gets 15 s.
        if ("cloud".equals(channelName)) {
            timeout = 20000;
        } else {
            timeout = defaultTimeout;
        }
        boolean success = ProtocolFactory.checkReachable(this.device, this.channel, timeout);
        StringBuilder stringBuilder = StringBuilders.builder("device=");
        stringBuilder.append(ProtocolFactory.describe(this.device));
        stringBuilder.append(", channel=");
        stringBuilder.append(this.channel);
        stringBuilder.append(", success=");
        stringBuilder.append(success);
        String message = stringBuilder.toString();
        Logger2.debug("DeviceFoundTaskDispatcher", message, (Throwable)null);
        String uuid = this.device.uuid;
        if (!success) {
            DeviceFoundTracker foundTracker = this.dispatcher.foundState;
            String foundChannel = this.channel;
            synchronized(foundTracker) {
                // A newly built key removes the entry because DeviceChannelKey equality goes by
                // uuid and channel.
                foundTracker.entries.remove(new DeviceChannelKey(uuid, foundChannel));
            }

            DeviceLostTracker lostTracker = this.dispatcher.lostState;
            String lostChannel = this.channel;
            synchronized(lostTracker) {
                // Removing before adding leaves at most one pending check from this path. The new
                // check uses multiplier 1, so it comes due one lost-tracker timeout (60 s) from
                // now.
                lostTracker.removeEntry(uuid, lostChannel);
                if (!"cloud".equals(lostChannel)) {
                    lostTracker.queue.add(new PendingLostCheck(1, lostTracker.timeoutMillis, uuid, lostChannel));
                }

            }

            channelName = this.channel;
            Iterator listeners = ((HashSet) DiscoveryManager2.listenersFor(channelName)).iterator();

            while(listeners.hasNext()) {
                Explorer listener = (Explorer)listeners.next();
                this.dispatcher.deviceRegistry.notifyDeviceLost(listener, this.device);
            }

        }
    }
}
