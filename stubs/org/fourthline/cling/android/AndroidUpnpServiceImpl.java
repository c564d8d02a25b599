// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * The running UPnP stack: a jUPnP service started with the Android configuration. (Cling's class
 * of this name is an Android Service bound for this; here it is a plain object that starts when
 * made.)
 */
public class AndroidUpnpServiceImpl implements AndroidUpnpService {
    private final org.jupnp.UpnpServiceImpl upnpService;

    public AndroidUpnpServiceImpl(AndroidUpnpServiceConfiguration configuration) {
        upnpService = new org.jupnp.UpnpServiceImpl(configuration);
        upnpService.startup();
    }

    @Override
    public ControlPoint getControlPoint() {
        // A new wrapper per call, never == to an earlier one; Cling returns the same control
        // point.
        return new ControlPoint(upnpService.getControlPoint());
    }

    @Override
    public Registry getRegistry() {
        return new Registry(upnpService.getRegistry());
    }

    public void shutdown() {
        upnpService.shutdown();
    }
}
