/*
 * Service base whose description is the public description field, returned as stored and null
 * until something assigns it.
 */
package evvivia.service;

import app.cymeren.client.ServiceDescription;

import java.util.HashMap;

public abstract class DescribedService extends BaseService {
    public ServiceDescription description = null;

    public DescribedService() {
        Class[] dependencies = getDependencies();
        HashMap hM = new HashMap();
        if (dependencies != null && dependencies.length != 0) {
            for (Class k : dependencies) {
                hM.put(k, null);
            }
        }
    }

    /**
     * Returns null by default; subclasses override it to list dependency classes, and the
     * constructor skips a null or empty array.
     */
    public Class[] getDependencies() {
        return null;
    }

    @Override
    public final ServiceDescription getDescription() {
        return this.description;
    }
}
