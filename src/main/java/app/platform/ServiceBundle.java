package app.platform;

import app.discovery.RegistrarService;
import evvivia.service.ServiceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pairs a service map with a SystemServiceHost configured over those services. The host uses the
 * name "SystemServices" and a retries value of 30.
 */
public final class ServiceBundle {
    public SystemServiceHost registry;

    public Map services;

    public ServiceBundle(final HashMap services, final RegistrarService registrarService) {
        // The map is kept by reference, but the host's config receives a copied list of its
        // values. Services added to the map later are therefore absent from the host config.
        this.services = services;
        final ServiceConfig systemServicesConf = new ServiceConfig(new ArrayList(this.services.values()));
        systemServicesConf.retries = 30;
        systemServicesConf.name = "SystemServices";
        this.registry = new SystemServiceHost(systemServicesConf, registrarService);
    }
}
