/*
 * A single-method type that runs one call through an InstallServiceClient and returns its string
 * result.
 */
package app.install;

import org.apache.thrift.TException;

import app.remoteinstall.InstallServiceClient;

/** One call on a Fire TV's install service. */
public interface Request {
    String invoke(InstallServiceClient client) throws TException, PackageNotFoundException;
}
