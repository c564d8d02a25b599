package pooling;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import android.support.v4.media.session.k_2;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.cymeren.client.Device2;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceDescription;
import app.platform2.Environment2;
import app.transport.ChannelFactory;
import app.transport.ConnectionParams;
import clients.ClientFactory;
import helpers.ProtocolFactory;
import protocol.ThriftProtocol;

/**
 * Client factory of the platform's services by kind, and the lookup of a transport to a service
 * on this device.
 */
public class LockPool implements ClientFactory {
    public final int kind;

    public LockPool(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getClient(ThriftProtocol protocol) {
        return null;
    }

    /**
     * A transport to this device on the given channel, or on the first channel (by priority) not
     * excluded that has a route of this device: the pair (channel name, unopened transport), or
     * null when there is none.
     */
    public static k_2 findTransport(ServiceDescription description, String channel, int timeout, Set exclusions) throws TTransportException {
        Environment2 environment = Environment2.getInstance();
        Device2 local = ProtocolFactory.getLocalDevice();
        if (environment == null || local == null || local.getRoutesSize() == 0) {
            return null;
        }
        TreeSet<ChannelFactory> candidates = new TreeSet<>();
        for (Object entry : environment.channelFactories.entrySet()) {
            String name = (String) ((Map.Entry) entry).getKey();
            if ((channel == null || channel.equals(name)) && (exclusions == null || !exclusions.contains(name)) && local.routes.get(name) != null) {
                candidates.add((ChannelFactory) ((Map.Entry) entry).getValue());
            }
        }
        Iterator<ChannelFactory> it = candidates.iterator();
        if (!it.hasNext()) {
            return null;
        }
        ChannelFactory factory = it.next();
        ConnectionParams params = new ConnectionParams();
        params.route = (Route) local.routes.get(factory.getLabel());
        params.timeout = Math.max(timeout, 0);
        Channel transport = factory.openChannel(params);
        return new k_2(factory.getLabel(), transport);
    }
}
