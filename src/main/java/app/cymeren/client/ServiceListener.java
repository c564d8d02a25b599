package app.cymeren.client;

/** A callback reference: the callback's service description and the device it lives on. */
public class ServiceListener {
    public ServiceDescription description;
    public Device2 device;

    public ServiceListener() {
    }

    public ServiceListener(ServiceDescription description, Device2 device) {
        this.description = description;
        this.device = device;
    }
}
