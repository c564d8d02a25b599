/*
 * Declares the device manager calls that its processor dispatches to: device and service lookups,
 * listener registration and removal, the exchange of device-service pairs, and reports of remote
 * services found or lost. Every call may throw TException.
 */
package discovery;

import java.util.List;

import org.apache.thrift.TException;

import app.cymeren.client.Device2;
import app.cymeren.client.DeviceServicePair;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceListener;

/** The device manager service's calls, as its processor (DispatchAdapter kind 20) makes them. */
public interface ServiceHandler {
    Device2 getFullDeviceInfo() throws TException;

    void registerUserListener(ServiceListener listener, boolean flag) throws TException;

    void deregisterUserListener(ServiceListener listener) throws TException;

    UserInfo getCurrentUserInfo(boolean flag) throws TException;

    ServiceDescription getLocalService(String sid) throws TException;

    DeviceServicePair getDeviceServices() throws TException;

    DeviceServicePair exchangeDeviceServices(DeviceServicePair pair, String channel) throws TException;

    DeviceServicePair getDeviceServicesBySid(String sid) throws TException;

    /**
     * remoteServicesFound and remoteServicesLost take the same three arguments, as
     * RemoteServicesFoundArgs and RemoteServicesLostArgs read them.
     */
    void remoteServicesFound(Device2 device, List services, String explorerId) throws TException;

    void remoteServicesLost(Device2 device, List services, String explorerId) throws TException;

    ServiceListener getDataExporterFor(String sid) throws TException;
}
