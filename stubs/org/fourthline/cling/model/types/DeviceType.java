// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.types;

public class DeviceType {
    private final org.jupnp.model.types.DeviceType jupnp;

    public DeviceType(org.jupnp.model.types.DeviceType jupnp) {
        this.jupnp = jupnp;
    }

    /** The type name alone, e.g. "MediaRenderer". */
    public String getType() {
        return jupnp.getType();
    }

    /** The whole URN, e.g. "urn:schemas-upnp-org:device:MediaRenderer:1". */
    @Override
    public String toString() {
        return jupnp.toString();
    }
}
