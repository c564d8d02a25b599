// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDN;

public class DeviceIdentity {
    protected final org.jupnp.model.meta.DeviceIdentity jupnp;

    public DeviceIdentity(org.jupnp.model.meta.DeviceIdentity jupnp) {
        this.jupnp = jupnp;
    }

    public UDN getUdn() {
        return jupnp.getUdn() == null ? null : new UDN(jupnp.getUdn());
    }
}
