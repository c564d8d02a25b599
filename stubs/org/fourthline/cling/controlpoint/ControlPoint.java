// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.controlpoint;

public class ControlPoint {
    private final org.jupnp.controlpoint.ControlPoint jupnp;

    public ControlPoint(org.jupnp.controlpoint.ControlPoint jupnp) {
        this.jupnp = jupnp;
    }

    /**
     * Returns nothing, where Cling's execute returns the action's Future.
     */
    public void execute(ActionCallback callback) {
        jupnp.execute(callback.jupnp);
    }

    /** Sends an SSDP search for all devices. */
    public void search() {
        jupnp.search();
    }
}
