// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.support.model;

public class TransportInfo {
    private final org.jupnp.support.model.TransportInfo jupnp;

    public TransportInfo(org.jupnp.support.model.TransportInfo jupnp) {
        this.jupnp = jupnp;
    }

    public TransportState getCurrentTransportState() {
        org.jupnp.support.model.TransportState state = jupnp.getCurrentTransportState();
        return state == null ? null : TransportState.valueOrCustomOf(state.getValue());
    }
}
