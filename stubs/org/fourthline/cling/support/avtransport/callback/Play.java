// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.RemoteService;

public abstract class Play extends ActionCallback {
    public Play(RemoteService service) {
        jupnp = new org.jupnp.support.avtransport.callback.Play(service.jupnp) {
            @Override
            public void success(org.jupnp.model.action.ActionInvocation invocation) {
                // Success is handed to onMain; Cling runs it on the thread that got the answer.
                onMain(() -> Play.this.success(new ActionInvocation(invocation)));
            }

            @Override
            public void failure(org.jupnp.model.action.ActionInvocation invocation,
                    org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
                failed(invocation, operation, defaultMsg);
            }
        };
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
