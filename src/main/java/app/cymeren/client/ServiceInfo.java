package app.cymeren.client;

/** How to connect to a device: the local (source) and the remote (destination) device and data. */
public class ServiceInfo {
    public Device2 sourceDevice;
    public Device2 destinationDevice;
    public String sourceData;
    public int destinationData;
}
