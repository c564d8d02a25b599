// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final org.jupnp.model.meta.DeviceDetails jupnp;

    public DeviceDetails(org.jupnp.model.meta.DeviceDetails jupnp) {
        this.jupnp = jupnp;
    }

    public String getFriendlyName() {
        return jupnp.getFriendlyName();
    }

    public ModelDetails getModelDetails() {
        return jupnp.getModelDetails() == null ? null : new ModelDetails(jupnp.getModelDetails());
    }

    public ManufacturerDetails getManufacturerDetails() {
        return jupnp.getManufacturerDetails() == null ? null : new ManufacturerDetails(jupnp.getManufacturerDetails());
    }
}
