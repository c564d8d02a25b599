// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.RemoteService;

public abstract class SetAVTransportURI extends ActionCallback {
    public SetAVTransportURI(RemoteService service, String uri, String metadata) {
        jupnp = new org.jupnp.support.avtransport.callback.SetAVTransportURI(service.jupnp, uri, metadata) {
            @Override
            public void success(org.jupnp.model.action.ActionInvocation invocation) {
                // Success reaches the subclass through onMain, not on the answering thread as in
                // Cling.
                onMain(() -> SetAVTransportURI.this.success(new ActionInvocation(invocation)));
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
