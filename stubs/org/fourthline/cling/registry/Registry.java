// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

public class Registry {
    private final org.jupnp.registry.Registry jupnp;

    public Registry(org.jupnp.registry.Registry jupnp) {
        this.jupnp = jupnp;
    }

    public void addListener(final DefaultRegistryListener listener) {
        // Only remote adds and removals are passed on; Cling listeners also hear updates, local
        // devices and shutdown.
        jupnp.addListener(new org.jupnp.registry.DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(org.jupnp.registry.Registry registry,
                    org.jupnp.model.meta.RemoteDevice device) {
                listener.remoteDeviceAdded(Registry.this, new RemoteDevice(device));
            }

            @Override
            public void remoteDeviceRemoved(org.jupnp.registry.Registry registry,
                    org.jupnp.model.meta.RemoteDevice device) {
                listener.remoteDeviceRemoved(Registry.this, new RemoteDevice(device));
            }
        });
    }
}
