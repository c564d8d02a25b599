// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

/** A device found on the network, over jUPnP's. */
public class RemoteDevice {
    public final org.jupnp.model.meta.RemoteDevice jupnp;

    /**
     * No equals here, so two wrappers of one device are unequal; in Cling, devices with equal
     * identities are equal.
     */
    public RemoteDevice(org.jupnp.model.meta.RemoteDevice jupnp) {
        this.jupnp = jupnp;
    }

    public DeviceType getType() {
        return jupnp.getType() == null ? null : new DeviceType(jupnp.getType());
    }

    public DeviceDetails getDetails() {
        return jupnp.getDetails() == null ? null : new DeviceDetails(jupnp.getDetails());
    }

    public RemoteDeviceIdentity getIdentity() {
        return jupnp.getIdentity() == null ? null : new RemoteDeviceIdentity(jupnp.getIdentity());
    }

    public RemoteService[] getServices() {
        org.jupnp.model.meta.RemoteService[] services = jupnp.getServices();
        if (services == null) {
            return new RemoteService[0];
        }
        RemoteService[] wrapped = new RemoteService[services.length];
        for (int i = 0; i < services.length; i++) {
            wrapped[i] = new RemoteService(services[i]);
        }
        return wrapped;
    }
}
