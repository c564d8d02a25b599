package app.cymeren.client;

import java.util.List;

/** A device with its services. */
public class DeviceServicePair {
    public Device2 device;
    public List services;

    public DeviceServicePair() {
    }

    public DeviceServicePair(Device2 device, List services) {
        this.device = device;
        this.services = services;
    }
}
