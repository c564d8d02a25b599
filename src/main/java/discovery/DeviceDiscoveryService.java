package discovery;

/** The discovery service a peer calls over Thrift (addServiceFilter, removeServiceFilter, refresh). */
public interface DeviceDiscoveryService {
}
