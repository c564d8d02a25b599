// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.message;

/** Also stands for a call that got no response at all (jupnp null): then the details are null. */
public class UpnpResponse {
    private final org.jupnp.model.message.UpnpResponse jupnp;

    public UpnpResponse(org.jupnp.model.message.UpnpResponse jupnp) {
        this.jupnp = jupnp;
    }

    public String getResponseDetails() {
        return jupnp == null ? null : jupnp.getResponseDetails();
    }
}
