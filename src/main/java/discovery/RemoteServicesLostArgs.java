package discovery;

/** The arguments of the device manager's remoteServicesLost: the same fields as remoteServicesFound's. */
public class RemoteServicesLostArgs extends RemoteServicesFoundArgs {
}
