/*
 * Creates service clients by kind and finds a transport to a service on this device. getClient
 * maps kinds 0, 1 and 6 to registrar, install-service and device-manager clients, and
 * DeviceConnection uses the factory to build its client. findTransport asks the platform
 * environment to resolve the service, on the named channel or else on any channel, and skips
 * excluded factories.
 */
package pooling;

import java.util.Set;

import android.support.v4.media.session.k_2;

import app.cymeren.client.DeviceManagerClient;
import app.cymeren.client.ServiceClient;
import app.cymeren.client.ServiceDescription;
import app.platform2.Environment2;
import app.remoteinstall.InstallServiceClient;
import app.transport.TransportFactory;
import clients.ClientFactory;
import protocol.ThriftProtocol;

/**
 * Client factory of the platform's services by kind (0: the registrar), and the lookup of a transport to a service
 * on this device.
 */
public class LockPool implements ClientFactory {
    /**
     * Fixed at construction; decides which client getClient builds.
     */
    public final int kind;

    public LockPool(int kind) {
        this.kind = kind;
    }

    /** Kind 0: the registrar's client; kind 1: a Fire TV install service's client; kind 6: a device manager's. */
    @Override
    public Object getClient(ThriftProtocol protocol) {
        // Any other kind gives null.
        return kind == 0 ? new ServiceClient(protocol, protocol) : kind == 1 ? new InstallServiceClient(protocol, protocol)
                : kind == 6 ? new DeviceManagerClient(protocol) : null;
    }

    /**
     * A transport to a service on this device: the pair (factory name, unopened client transport)
     * from the transport factory the platform resolves for it (the "cache" one for a service this
     * process hosts), or null when there is none or it is excluded.
     */
    public static k_2 findTransport(ServiceDescription description, String channel, int timeout, Set exclusions) {
        Environment2 environment = Environment2.getInstance();
        // With no environment yet, there is no factory and the result is null.
        TransportFactory factory = environment == null ? null : environment.resolveService(description, channel);
        // Searches only when no channel was named: with channels {a, b} where only b resolves, b's
        // factory is used.
        if (factory == null && channel == null && environment != null) {
            // With no channel named, a service on this device is reached over any channel of the platform.
            for (Object name : environment.channels.keySet()) {
                factory = environment.resolveService(description, (String) name);
                if (factory != null) {
                    // The first channel that resolves wins; the order follows the channels map's
                    // key order.
                    break;
                }
            }
        }
        // Exclusions are matched against the factory's label, so an excluded factory gives null
        // even when it resolves.
        if (factory == null || (exclusions != null && exclusions.contains(factory.getLabel()))) {
            return null;
        }
        // The sid tells the factory which service the client transport is for.
        return new k_2(factory.getLabel(), factory.createClientTransport(timeout, description.sid));
    }
}
