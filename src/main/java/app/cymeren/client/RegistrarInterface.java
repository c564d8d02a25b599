package app.cymeren.client;

import java.util.List;

/** The registrar service ("amzn.reg"). */
public interface RegistrarInterface {
    ServiceInfo getConnectionInfo(String id);

    List getLocalRegisteredServices();

    Device2 getDevice(String uuid);
}
