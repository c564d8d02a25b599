/*
 * Service filter that targets either the install service on one given device or a service id given
 * as a package hash.
 */
package app.util;

import app.cymeren.client.Device2;
import app.cymeren.client.ServiceFilter;

public final class InstallRequest extends ServiceFilter {
    public InstallRequest(Device2 specificDevice) {
        this.sid = "amzn.wp.install";
        this.device = specificDevice;
    }

    public InstallRequest(String packageHash) {
        this.sid = packageHash;
    }
}
