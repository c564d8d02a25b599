/*
 * Pairs an app id with a ServiceDescription, both fixed at construction; getDescription serves
 * ServiceEntry callers, while the id stays a public field.
 */
package app.service;

import app.cymeren.client.ServiceDescription;
import app.discovery.ServiceEntry;

/** A service an app declares, with the app's id. */
public class AppService implements ServiceEntry {
    public final String appId;
    public final ServiceDescription description;

    public AppService(String appId, ServiceDescription description) {
        this.appId = appId;
        this.description = description;
    }

    @Override
    public ServiceDescription getDescription() {
        return description;
    }
}
