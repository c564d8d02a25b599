/*
 * An immutable bundle of four values for one connection attempt, all typed Object, so users cast
 * each field back to its real type.
 */
package requests;

/** What one connection attempt asks for: device, service description, channel and settings. */
public final class ConnectionRequest {
    public final Object device;
    public final Object description;
    public final Object channel;
    public final Object config;

    public ConnectionRequest(Object device, Object description, Object channel, Object config) {
        this.device = device;
        this.description = description;
        this.channel = channel;
        this.config = config;
    }
}
