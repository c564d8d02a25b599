/*
 * Identifies one device on one channel by pairing a uuid with a channel name. The found and lost
 * trackers use it as a map key, queue item and set element, so equality and hashing use both
 * strings together.
 */
package app.device.discovery;

import app.cymeren.client.ServiceUtils;

public final class DeviceChannelKey {
    /**
     * The fields are public and writable, so reassigning one while the key sits in a map or set
     * strands that entry.
     */
    public String uuid;
    public String channel;

    /**
     * Both parts must pass the ServiceUtils.isEmpty checks, so equals and hashCode dereference
     * them without null checks.
     */
    public DeviceChannelKey(String uuid, String channel) {
        if (ServiceUtils.isEmpty(uuid)) {
            throw new IllegalArgumentException("Input uuid is null");
        } else if (ServiceUtils.isEmpty(channel)) {
            throw new IllegalArgumentException("Input channel is null");
        } else {
            this.uuid = uuid;
            this.channel = channel;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean isKey = other instanceof DeviceChannelKey;
        boolean defaultResult = false;
        boolean result = defaultResult;
        if (isKey) {
            DeviceChannelKey key = (DeviceChannelKey) other;
            result = defaultResult;
            if (this.uuid.equals(key.uuid)) {
                result = defaultResult;
                if (this.channel.equals(key.channel)) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.uuid.hashCode() * 97 + this.channel.hashCode();
    }
}
