/*
 * A service host that returns the registrar given at construction for every connection. It reports
 * no current listener and ignores setListener calls.
 */
package app.platform;

import app.cymeren.client.RegistrarInterface;
import app.discovery.RegistrarService;
import evvivia.service.ServiceConfig;
import evvivia.service.ServiceHost;
import app.util.DeviceConnection;

public final class SystemServiceHost extends ServiceHost {
    public RegistrarInterface registrar;

    public SystemServiceHost(final ServiceConfig serviceConfig, final RegistrarService registrarService) {
        super(serviceConfig);
        this.registrar = registrarService;
    }

    @Override
    public final RegistrarInterface getRegistrar(final DeviceConnection connection) {
        return this.registrar;
    }

    @Override
    public final DeviceConnection currentListener() {
        return null;
    }

    @Override
    public final void setListener(final DeviceConnection connection) {
    }
}
