// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.controlpoint;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/**
 * A UPnP action call; the subclasses build the jUPnP call that ControlPoint.execute runs. Its
 * outcome is handed to the app on the main thread, where the app publishes what it learns.
 */
public abstract class ActionCallback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected org.jupnp.controlpoint.ActionCallback jupnp;

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);

    protected final void failed(org.jupnp.model.action.ActionInvocation invocation,
            org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
        // Runs failure later on the main thread; Cling's ActionCallback calls it on the thread
        // that ran the action.
        MAIN.post(() -> failure(new ActionInvocation(invocation), new UpnpResponse(operation), defaultMsg));
    }

    protected final void onMain(Runnable outcome) {
        MAIN.post(outcome);
    }
}
