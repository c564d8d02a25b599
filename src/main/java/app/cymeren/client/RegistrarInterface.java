/*
 * Declares the registrar operations a client can call. Several of them have argument classes in
 * this package: SearchArgs for search, SearchAllArgs for searchAll, SetDiscoverableArgs for
 * setDiscoverable and VerifyConnectivityArgs for verifyConnectivity. The single-value calls take
 * their field from RegistrarFields. The list parameters and results are raw Lists, and the
 * argument classes read explorer ids as strings.
 */
package app.cymeren.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * The registrar service ("amzn.reg"): services registered on this device, the devices and
 * services discovered, searches, discoverability, callbacks and data exporters.
 */
public interface RegistrarInterface {
    /**
     * Its arguments take the wire form of RegisterServiceArgs: a description struct at id 1 and a
     * string list of explorer ids at id 2.
     */
    ServiceDescription registerService(ServiceDescription description, List explorerIds) throws TException;

    void deregisterService(ServiceDescription description);

    ServiceListener registerCallback(String serviceId, String name, int security, short version, int flags);

    void deregisterCallback(ServiceListener listener);

    List getLocalRegisteredServices();

    void search(ServiceDescription description, List explorerIds) throws TException;

    void searchAll(ServiceDescription description, List explorerIds, boolean flag) throws TException;

    /**
     * Unlike search and searchAll, this takes an ArrayList, so a caller holding another List type
     * must copy it first.
     */
    void cancelSearch(ArrayList explorerIds) throws TException;

    void addRegistrarListener(ServiceListener listener);

    void removeRegistrarListener(ServiceListener listener);

    List getKnownDevices(ServiceFilter filter);

    void verifyConnectivity(List devices);

    List getFilteredServices(ServiceFilter filter) throws TException;

    List getAllServices();

    List getServicesByDevice(Device2 device);

    Device2 getDevice(String uuid) throws TException;

    List getDevicesAndAllExplorerRoutes();

    ServiceInfo getConnectionInfo(String id);

    ServiceInfo getConnectionInfo2(String id);

    void clearDiscoveredCache();

    List getAvailableExplorers();

    /**
     * The wire order in SetDiscoverableArgs is discoverable (id 1), timeout (id 2), explorerIds
     * (id 3), which is not the order of these parameters.
     */
    void setDiscoverable(List explorerIds, int timeout, boolean discoverable) throws TException;

    /**
     * Its arguments have the same two-field wire form as registerService, through
     * RegisterDataExporterArgs.
     */
    void registerDataExporter(ServiceDescription description, List explorerIds);

    void deregisterDataExporter(ServiceDescription description);

    void cymerenConsumerInit(String id);

    String getAppId(String id) throws TException;
}
