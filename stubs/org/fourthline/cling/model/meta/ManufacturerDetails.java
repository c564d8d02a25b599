// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.meta;

import java.net.URI;

public class ManufacturerDetails {
    private final org.jupnp.model.meta.ManufacturerDetails jupnp;

    public ManufacturerDetails(org.jupnp.model.meta.ManufacturerDetails jupnp) {
        this.jupnp = jupnp;
    }

    public String getManufacturer() {
        return jupnp.getManufacturer();
    }

    public URI getManufacturerURI() {
        return jupnp.getManufacturerURI();
    }
}
