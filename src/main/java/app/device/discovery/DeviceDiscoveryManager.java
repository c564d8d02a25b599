/*
 * Wires a device-lost tracker and a device-found tracker to one registry. The found tracker gets
 * the lost tracker so that failed reachability checks can queue lost checks, and discovery starts
 * out not running.
 */
package app.device.discovery;

import app.manager.DiscoveryManager2;

public final class DeviceDiscoveryManager {
    public DeviceLostTracker lostDispatcher;
    public DeviceFoundTracker foundDispatcher;
    public volatile boolean running;

    public DeviceDiscoveryManager(DiscoveryManager2 registry) {
        this.lostDispatcher = new DeviceLostTracker(registry);
        DeviceFoundTracker foundTracker = new DeviceFoundTracker(registry, this.lostDispatcher);
        DeviceLostTracker lostTracker = this.lostDispatcher;
        this.foundDispatcher = foundTracker;
        this.lostDispatcher = lostTracker;
        this.running = false;
    }
}
