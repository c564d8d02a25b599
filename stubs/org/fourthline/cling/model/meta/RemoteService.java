// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.meta;

import java.net.URI;

import org.jupnp.model.types.ServiceId;

public class RemoteService {
    public final org.jupnp.model.meta.RemoteService jupnp;

    public RemoteService(org.jupnp.model.meta.RemoteService jupnp) {
        this.jupnp = jupnp;
    }

    public ServiceId getServiceId() {
        return jupnp.getServiceId();
    }

    public URI getDescriptorURI() {
        return jupnp.getDescriptorURI();
    }
}
