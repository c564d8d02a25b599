/*
 * Base for services that report their description through a ServiceListener instead of a stored
 * field. getDescription builds a new ServiceDescription on every call.
 */
package evvivia.service;

import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceListener;

/**
 * Reports its callback's description (settings) with mode, flags and level all zero.
 */
public abstract class DescriptionService extends BaseService {
    /**
     * May stay null, in which case getDescription starts from a default ServiceDescription.
     */
    public ServiceListener settings;

    @Override
    public final ServiceDescription getDescription() {
        ServiceDescription serviceDescription = settings == null ? new ServiceDescription() : new ServiceDescription(settings.description);
        serviceDescription.security = 0;
        serviceDescription.flags = 0;
        serviceDescription.accessLevel = 0;
        return serviceDescription;
    }
}
