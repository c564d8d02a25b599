/*
 * Receives this device and its services, where the peer's device manager installs them.
 */
package app.cymeren.client;

import org.apache.thrift.TException;

/** The service DeviceNotifier hands this device and its services to: a peer's device manager (DeviceManagerClient). */
public interface InstallService {
    /**
     * The second argument names the channel of the exchange.
     */
    void install(DeviceServicePair services, String installerHash) throws TException;
}
