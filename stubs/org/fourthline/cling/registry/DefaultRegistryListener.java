// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

/** Told when a remote device joins the registry (described in full) and when it leaves. */
public class DefaultRegistryListener {
    /**
     * Empty; Cling's default listener forwards this to deviceAdded.
     */
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
    }

    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
    }
}
