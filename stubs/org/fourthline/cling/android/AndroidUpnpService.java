// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/** What the app reaches of the running UPnP stack. */
public interface AndroidUpnpService {
    ControlPoint getControlPoint();

    Registry getRegistry();
}
