/*
 * Answers device and service queries from the services the DiscoveryManager2 registrar holds for
 * the local device, and applies found and lost reports from explorers to that manager. Those
 * reports are rejected with a TException when any argument is null and ignored when the explorer
 * id is unknown. Service exchange hands the remote pair to a worker task and replies at once with
 * the local device's services. The lifecycle and user-listener hooks do nothing, and
 * getCurrentUserInfo returns null.
 */
package app.discovery;

import java.util.ArrayList;
import java.util.List;

import helpers.ProtocolFactory;
import app.dlna.bridge.DispatchAdapter;
import logging.Logger2;
import app.manager.DiscoveryManager2;
import app.platform.CacheServiceBase;
import processing.EventLoop;
import app.tasks.TaskRunnable;
import app.util.ThreadUtils;
import app.cymeren.client.Device2;
import discovery.ServiceHandler;
import discovery.UserInfo;
import app.cymeren.client.DeviceServicePair;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceListener;
import app.cymeren.client.ServiceUtils;

import org.apache.thrift.TException;

public final class DeviceManagerService extends CacheServiceBase implements ServiceHandler {
    public final DiscoveryManager2 discoveryManager;

    public DeviceManagerService(DiscoveryManager2 discoveryManager2) {
        Logger2.info("DeviceManagerService", "DeviceManagerService instantiating", null);
        this.discoveryManager = discoveryManager2;
    }

    @Override
    public final Object getState() {
        return this;
    }

    @Override
    public final ServiceDescription createCacheService() {
        return ProtocolFactory.createCacheDescription();
    }

    @Override
    public final void remoteServicesFound(Device2 device2, List list, String explorerId) throws TException {
        if (list == null || explorerId == null || device2 == null) {
            throw new TException("None of the arguments can be null");
        }
        // An empty list is logged but not rejected, so the device is still added below, just with
        // no services.
        if (list.isEmpty()) {
            Logger2.d("DeviceManagerService", "Number of services advertised device :" + ProtocolFactory.describe(device2) + " is empty", null);
        }
        Explorer explorer = DiscoveryManager2.getExplorer(explorerId);
        if (explorer == null) {
            Logger2.e("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found", null);
            return;
        }
        // Each service in the list is then added under the same explorer and device.
        this.discoveryManager.addDevice(explorer, device2);
        for (ServiceDescription serviceDescription : (List<ServiceDescription>) list) {
            this.discoveryManager.addService(explorer, serviceDescription, device2);
        }
    }

    @Override
    public final DeviceServicePair exchangeDeviceServices(DeviceServicePair deviceServicePair, String channel) throws TException {
        if (deviceServicePair == null || deviceServicePair.device == null || deviceServicePair.services == null) {
            throw new TException("Illegal Arguments. Device/Services cannot be null :" + deviceServicePair);
        }
        ThreadUtils.runOnWorker("DeviceManagerService_SvcExchng", new TaskRunnable(this, deviceServicePair, channel, 11));
        return new DeviceServicePair(ProtocolFactory.getLocalDevice(), this.discoveryManager.registrar.getServicesByDevice(ProtocolFactory.getLocalDevice()));
    }

    @Override
    public final DeviceServicePair getDeviceServicesBySid(String sid) {
        ArrayList arrayList = new ArrayList();
        ServiceDescription findService = getLocalService(sid);
        if (findService != null) {
            arrayList.add(findService);
        }
        return new DeviceServicePair(ProtocolFactory.getLocalDevice(), arrayList);
    }

    @Override
    public final ServiceListener getDataExporterFor(String sid) {
        Device2 device2 = ProtocolFactory.getLocalDevice();
        if (DataExporterStore.instance == null) {
            DataExporterStore.instance = new DataExporterStore(0);
        }
        DataExporterStore store = DataExporterStore.instance;
        Logger2.info("RegistrarStore", "getDataExporterFor :" + sid + ": exporter :" + store.exporterByProvider.get(sid), null);
        ServiceDescription exporter = (ServiceDescription) store.exporterByProvider.get(sid);
        return new ServiceListener(exporter, device2);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void deregisterUserListener(ServiceListener serviceListener) {
    }

    @Override
    public final void registerUserListener(ServiceListener serviceListener, boolean z) {
    }

    @Override
    public final EventLoop getMetrics() {
        // A new DispatchAdapter wrapping this service is built on each call.
        return new DispatchAdapter(20, this);
    }

    @Override
    public final Device2 getFullDeviceInfo() {
        return ProtocolFactory.getLocalDevice();
    }

    @Override
    public final void remoteServicesLost(Device2 device2, List list, String explorerId) throws TException {
        if (list == null || explorerId == null || device2 == null) {
            throw new TException("None of the arguments can be null");
        }
        if (list.isEmpty()) {
            Logger2.d("DeviceManagerService", "Number of services advertised device :" + ProtocolFactory.describe(device2) + " is 0", null);
        }
        // Same checks as remoteServicesFound; an unknown explorer means nothing is removed.
        Explorer explorer = DiscoveryManager2.getExplorer(explorerId);
        if (explorer == null) {
            Logger2.e("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found", null);
            return;
        }
        // Only the listed services are removed; the device itself stays in the manager, whereas
        // remoteServicesFound adds it.
        for (ServiceDescription serviceDescription : (List<ServiceDescription>) list) {
            this.discoveryManager.removeService(explorer, serviceDescription, device2);
        }
    }

    @Override
    public final UserInfo getCurrentUserInfo(boolean z) {
        return null;
    }

    @Override
    public final ServiceDescription getLocalService(String sid) {
        if (ServiceUtils.isEmpty(sid)) {
            return null;
        }
        for (ServiceDescription next : (List<ServiceDescription>) this.discoveryManager.registrar.getServicesByDevice(ProtocolFactory.getLocalDevice())) {
            if (sid.equals(next.sid)) {
                return next;
            }
        }
        return null;
    }

    @Override
    public final DeviceServicePair getDeviceServices() {
        return new DeviceServicePair(ProtocolFactory.getLocalDevice(), this.discoveryManager.registrar.getServicesByDevice(ProtocolFactory.getLocalDevice()));
    }
}
