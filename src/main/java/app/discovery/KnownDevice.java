/*
 * Anything that can hand back the Device2 it stands for.
 */
package app.discovery;

import app.cymeren.client.Device2;

/** A device known to the platform's store. */
public interface KnownDevice {
    Device2 getDevice();
}
