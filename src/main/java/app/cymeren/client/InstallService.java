package app.cymeren.client;

import org.apache.thrift.TException;

/** The install service ("amzn.wp.install") of a remote device. */
public interface InstallService {
    void install(DeviceServicePair services, String installerHash) throws TException;
}
