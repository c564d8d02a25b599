// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final org.jupnp.support.model.PositionInfo jupnp;

    public PositionInfo(org.jupnp.support.model.PositionInfo jupnp) {
        this.jupnp = jupnp;
    }

    public long getTrackElapsedSeconds() {
        return jupnp.getTrackElapsedSeconds();
    }
}
