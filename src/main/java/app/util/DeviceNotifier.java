/*
 * Asks a target device to install the services registered on the local device. sendToDevice
 * derives a value from the package name. It opens a registrar connection to collect the local
 * services together with the local device. It then connects to the target's install service and
 * passes that pair plus the derived value. Null or empty inputs, an empty derived value, an
 * unreachable registrar, no local services or a failed install call all end in false.
 */
package app.util;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;

import helpers.ProtocolFactory;
import app.cymeren.client.Device2;
import app.cymeren.client.DeviceServicePair;
import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceUtils;

public abstract class DeviceNotifier {
    /**
     * Ten seconds in milliseconds (10000), narrowed to int when passed to connect.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10);

    public static boolean sendToDevice(Device2 target, String packageName) {
        if (target == null || ServiceUtils.isEmpty(packageName)) {
            return false;
        }
        String installerHash = com.bumptech.glide.d_2.h(packageName);

        // An empty derived value is treated like a missing package name.
        if (ServiceUtils.isEmpty(installerHash)) {
            return false;
        }

        DeviceServicePair deviceServices = null;
        {
            DeviceConnection registrarConnection = null;
            try {
                registrarConnection = ProtocolFactory.openRegistrarConnection();
                Object connectionClient;
                // The client field is read while holding the connection's monitor.
                synchronized (registrarConnection) {
                    connectionClient = registrarConnection.client;
                }
                RegistrarInterface client = (RegistrarInterface) connectionClient;
                List<ServiceDescription> services = client.getLocalRegisteredServices();
                // A null or empty service list, or a null device, leaves deviceServices null, so
                // the method returns false without contacting the target.
                if (services != null && !services.isEmpty()) {
                    Device2 device = client.getDevice(ProtocolFactory.localDeviceKey());
                    if (device != null) {
                        deviceServices = new DeviceServicePair(device, services);
                    }
                }
            } catch (TException e) {
                // registrar not reachable: no device services to send
            } finally {
                // If openRegistrarConnection itself threw, the variable is still null and there is
                // nothing to close.
                if (registrarConnection != null) {
                    registrarConnection.close();
                }
            }
        }

        if (deviceServices == null) {
            return false;
        }
        ServiceDescription installServiceDesc = ProtocolFactory.installServiceDescription();
        DeviceConnection installConnection = new DeviceConnection(target, installServiceDesc, new pooling.LockPool(6));

        // connect waits up to timeoutMillis and its result is used as the install service client;
        // true means install returned without a TException.
        try {
            ((app.cymeren.client.InstallService) installConnection.connect((int) timeoutMillis)).install(deviceServices, installerHash);
            return true;
        } catch (TException e) {
            return false;
        } finally {
            // The target connection is closed on both the success and the failure path.
            installConnection.close();
        }
    }
}
