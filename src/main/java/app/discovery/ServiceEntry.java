/*
 * A service the platform holds an entry for, keyed by its service id.
 */
package app.discovery;

import app.cymeren.client.ServiceDescription;

/** A service the platform holds an entry for. */
public interface ServiceEntry {
    ServiceDescription getDescription();

    /** The key it takes in the platform's transport map: its service id. */
    default String getId() {
        // Always the description's sid.
        return getDescription().sid;
    }
}
