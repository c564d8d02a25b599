package app.cymeren.client;

import java.util.List;

import org.apache.thrift.TException;

/** The registrar service ("amzn.reg"). */
public interface RegistrarInterface {
    ServiceInfo getConnectionInfo(String id) throws TException;

    List getLocalRegisteredServices() throws TException;

    Device2 getDevice(String uuid) throws TException;
}
