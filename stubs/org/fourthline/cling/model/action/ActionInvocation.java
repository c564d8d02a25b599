// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.action;

public class ActionInvocation {
    public final org.jupnp.model.action.ActionInvocation jupnp;

    public ActionInvocation(org.jupnp.model.action.ActionInvocation jupnp) {
        this.jupnp = jupnp;
    }
}
