package evvivia.service;

import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceListener;

/**
 * Reports a fixed description whose mode, flags and level are all zero.
 */
public abstract class DescriptionService extends BaseService {
    public ServiceListener settings;

    @Override
    public final ServiceDescription getDescription() {
        // A new description object is returned on each call, so callers can't change a shared one.
        ServiceDescription serviceDescription = new ServiceDescription();
        serviceDescription.security = 0;
        serviceDescription.flags = 0;
        serviceDescription.accessLevel = 0;
        return serviceDescription;
    }
}
