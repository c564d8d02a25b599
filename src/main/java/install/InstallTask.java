/*
 * Runs a single DiscoveryRequest against a device's install service. It opens a fresh connection
 * for the call and always closes it afterwards. Instances are single-use Callables, so each call
 * pays for its own connect.
 */
package install;

import java.util.concurrent.Callable;

import app.cast.DiscoveryRequest;
import app.cymeren.client.ServiceDescription;
import app.install.InstalledPackageInfo;
import app.remoteinstall.InstallServiceClient;
import app.util.DeviceConnection;
import logging.Logger2;
import pooling.LockPool;

/**
 * One call on a Fire TV's install service ("amzn.wp.install"), run on the device's own executor:
 * a connection to the service on that device, the request's call on its client, then the
 * connection is closed. A failure is logged with the error message and thrown on.
 */
public final class InstallTask implements Callable {
    public final InstalledPackageInfo device;
    public final DiscoveryRequest request;
    public final String errorMessage;
    public final int kind;

    public InstallTask(InstalledPackageInfo device, DiscoveryRequest request, String errorMessage, int kind) {
        this.device = device;
        this.request = request;
        this.errorMessage = errorMessage;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        // LockPool kind 1 produces an InstallServiceClient, which the cast below relies on.
        DeviceConnection connection = new DeviceConnection(device.packageInfo, new ServiceDescription(helpers.ProtocolFactory.INSTALL_SID, 0, (short) 0), new LockPool(1));
        try {
            return request.invoke((InstallServiceClient) connection.connect());
        } catch (Exception e) {
            // Both connect and request failures reach this log, tagged with the device, before
            // being rethrown unchanged.
            Logger2.error("InstallTask", errorMessage + " on " + device, e);
            throw e;
        } finally {
            // Runs after both success and failure, so no connection outlives the call.
            connection.close();
        }
    }
}
