package app.tasks;

import java.util.Iterator;

import app.cymeren.client.DeviceServicePair;
import app.cymeren.client.ServiceDescription;
import app.discovery.DeviceManagerService;
import app.discovery.Explorer;
import app.manager.DiscoveryManager2;

/**
 * Kind 11: the device and services a peer handed over in a service exchange (b) on a channel (c)
 * join the device manager's (a) discovery, under the channel's explorer.
 */
public final class TaskRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public TaskRunnable(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        DiscoveryManager2 manager = ((DeviceManagerService) a).discoveryManager;
        DeviceServicePair pair = (DeviceServicePair) b;
        Iterator explorers = DiscoveryManager2.getExplorersForChannel((String) c).iterator();
        if (!explorers.hasNext()) {
            return;
        }
        Explorer explorer = (Explorer) explorers.next();
        manager.addDevice(explorer, pair.device);
        for (Object description : pair.services) {
            manager.addService(explorer, (ServiceDescription) description, pair.device);
        }
    }
}
