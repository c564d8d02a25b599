// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.support.model.PositionInfo;

public abstract class GetPositionInfo extends ActionCallback {
    public GetPositionInfo(RemoteService service) {
        jupnp = new org.jupnp.support.avtransport.callback.GetPositionInfo(service.jupnp) {
            @Override
            public void received(org.jupnp.model.action.ActionInvocation invocation,
                    org.jupnp.support.model.PositionInfo info) {
                // Received goes through onMain instead of running on the thread that got the
                // answer, as it does in Cling.
                onMain(() -> GetPositionInfo.this.received(new ActionInvocation(invocation), info == null ? null : new PositionInfo(info)));
            }

            @Override
            public void failure(org.jupnp.model.action.ActionInvocation invocation,
                    org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
                failed(invocation, operation, defaultMsg);
            }
        };
    }

    /** The answer is handed to received. */
    @Override
    public void success(ActionInvocation invocation) {
    }

    public abstract void received(ActionInvocation invocation, PositionInfo info);
}
