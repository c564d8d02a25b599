/*
 * Wraps a Thrift TApplicationException under a fixed message.
 */
package app.install;

import org.apache.thrift.TApplicationException;

public final class PackageNotFoundException extends Exception {
    public PackageNotFoundException(final TApplicationException ex) {
        super("NotFoundInstalledPackageVersionException", ex);
    }
}
