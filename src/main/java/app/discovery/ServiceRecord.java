/*
 * Describes one registered service: its description, the channel names it is offered on, a flag
 * for whether "memory" is among them, and the app it belongs to.
 */
package app.discovery;

import java.util.List;

import app.cymeren.client.ServiceDescription;

/** A registered service: its description, channels, whether "memory" is among them, its app. */
public final class ServiceRecord {
    public final ServiceDescription description;
    public final List channels;
    /**
     * Kept alongside channels so callers need not search the list.
     */
    public final boolean usesMemoryChannel;
    public final String appId;

    public ServiceRecord(ServiceDescription description, List channels, boolean usesMemoryChannel, String appId) {
        this.description = description;
        this.channels = channels;
        this.usesMemoryChannel = usesMemoryChannel;
        this.appId = appId;
    }
}
