/*
 * Runs on some thread once a device has connected to this one over a channel, and reports that
 * device to the discovery manager as found by the given explorer. The channel is used only in the
 * log line.
 */
package app.exchange;

import app.cymeren.client.Device2;
import app.discovery.Explorer;
import app.manager.DiscoveryManager2;
import logging.Logger2;

/** A device that connected to this one over a channel: it becomes known to the discovery manager. */
public final class ServiceExchangeTask implements Runnable {
    public final DiscoveryManager2 manager;
    public final Device2 device;
    public final Explorer explorer;
    public final String sessionId;
    public final String channel;
    public final int kind;

    public ServiceExchangeTask(DiscoveryManager2 manager, Device2 device, Explorer explorer, String sessionId, String channel, int kind) {
        this.manager = manager;
        this.device = device;
        this.explorer = explorer;
        this.sessionId = sessionId;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        Logger2.debug("DiscoveryManager", "device from connection " + device.uuid + " on " + channel, null);
        // Passes the explorer along with the device, so the manager knows which mechanism found
        // it.
        manager.notifyDeviceFound(explorer, device);
    }
}
