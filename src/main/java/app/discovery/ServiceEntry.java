package app.discovery;

import app.cymeren.client.ServiceDescription;

/** A service the platform holds an entry for. */
public interface ServiceEntry {
    ServiceDescription getDescription();
}
