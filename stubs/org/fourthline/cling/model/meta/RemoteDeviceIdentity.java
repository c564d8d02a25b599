// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.meta;

import java.net.URL;

public class RemoteDeviceIdentity extends DeviceIdentity {
    public RemoteDeviceIdentity(org.jupnp.model.meta.RemoteDeviceIdentity jupnp) {
        super(jupnp);
    }

    public URL getDescriptorURL() {
        return ((org.jupnp.model.meta.RemoteDeviceIdentity) jupnp).getDescriptorURL();
    }
}
