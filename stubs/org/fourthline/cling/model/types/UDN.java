// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.types;

public class UDN {
    private final org.jupnp.model.types.UDN jupnp;

    public UDN(org.jupnp.model.types.UDN jupnp) {
        this.jupnp = jupnp;
    }

    public String getIdentifierString() {
        return jupnp.getIdentifierString();
    }
}
