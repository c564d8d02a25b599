package app.mirroring;

import clients.ClientFactory;

/** A client factory handed to DeviceConnection for a service on this device. */
public interface LocalClientFactory extends ClientFactory {
}
