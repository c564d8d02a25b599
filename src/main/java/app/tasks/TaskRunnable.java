/*
 * Casts its fields to a device manager service, a device-and-services pair and a channel name,
 * then registers the pair's device and each of its services with the service's discovery manager,
 * under the channel's first explorer.
 */
package app.tasks;

import java.util.Iterator;

import app.cymeren.client.DeviceServicePair;
import app.cymeren.client.ServiceDescription;
import app.discovery.DeviceManagerService;
import app.discovery.Explorer;
import app.manager.DiscoveryManager2;

/**
 * Kind 11: the device and services a peer handed over in a service exchange on a channel join
 * the device manager service's discovery, under the channel's explorer.
 */
public final class TaskRunnable implements Runnable {
    public final Object service;
    public final Object exchange;
    public final Object channel;
    public final int kind;

    public TaskRunnable(Object service, Object exchange, Object channel, int kind) {
        this.service = service;
        this.exchange = exchange;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        DiscoveryManager2 manager = ((DeviceManagerService) service).discoveryManager;
        DeviceServicePair pair = (DeviceServicePair) exchange;
        Iterator explorers = DiscoveryManager2.getExplorersForChannel((String) channel).iterator();
        // With no explorer for the channel, the exchange is dropped and nothing is added.
        if (!explorers.hasNext()) {
            return;
        }
        Explorer explorer = (Explorer) explorers.next();
        manager.addDevice(explorer, pair.device);
        // The device goes in before its services, and each service is added against that device.
        for (Object description : pair.services) {
            manager.addService(explorer, (ServiceDescription) description, pair.device);
        }
    }
}
