/*
 * All state is static and shared through the single listener instance. onBound does its work under
 * lock: it opens a DeviceConnection to the registrar, registers a callback for a new
 * InstallServiceListener, hosts that service in a SystemServiceHost, adds it as a registrar
 * listener and starts a search. The connection is closed on every path, and any exception is
 * logged instead of reaching the caller.
 */
package app.install;

import java.util.ArrayList;

import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.ServiceDescription;
import app.dlna.bridge.DispatchAdapter;
import app.platform.SystemServiceHost;
import app.platform2.Environment2;
import app.util.DeviceConnection;
import app.util.InstallRequest;
import evvivia.service.ServiceConfig;
import helpers.ProtocolFactory;
import logging.Logger2;

/**
 * Fire TV install-service discovery on the bound platform: when the platform runs, a registrar
 * callback service (InstallServiceListener) is hosted here (adapter), registered with the
 * registrar as a listener, and a search for the requested service is started. Found and lost
 * install services go to callback.
 */
public final class InstallManager implements InstallListener {
    public static volatile DispatchAdapter callback;
    public static volatile InstallRequest request;
    public static final InstallListener listener = new InstallManager();
    public static volatile SystemServiceHost adapter;
    public static final Object lock = new Object();

    @Override
    public void onBound() {
        synchronized (lock) {
            // A non-null adapter means discovery has already started, so a repeated onBound does
            // nothing. The check and the assignment share lock, so two threads cannot both start a
            // host.
            if (adapter != null) {
                return;
            }
            try {
                DeviceConnection connection = ProtocolFactory.getDeviceConnection();
                try {
                    RegistrarInterface registrar = (RegistrarInterface) connection.connect();
                    InstallServiceListener service = new InstallServiceListener();
                    // Uses the first key of the platform's channel map; an empty map throws
                    // NoSuchElementException, which the outer catch logs.
                    String channel = (String) Environment2.getInstance().channels.keySet().iterator().next();
                    service.settings = registrar.registerCallback("install", channel, 0, (short) 0, 0);
                    ArrayList services = new ArrayList();
                    services.add(service);
                    ServiceConfig config = new ServiceConfig(services);
                    config.name = "InstallCallback";
                    // The callback service is known to the registrar through registerCallback, so the host
                    // only listens for it.
                    adapter = new SystemServiceHost(config, null);
                    // The host is started and the listener added before searchAll, so the service
                    // that takes results is running when the search begins.
                    adapter.startServices();
                    registrar.addRegistrarListener(service.settings);
                    // The volatile request is read once, so the null check and the sid use see the
                    // same value. With no request, the default install service name is searched.
                    InstallRequest filter = request;
                    registrar.searchAll(new ServiceDescription(filter == null ? InstallServiceListener.installServiceName : filter.sid, 0, (short) 0), null, false);
                } finally {
                    connection.close();
                }
            } catch (Exception e) {
                Logger2.error("e5.i", "Install service discovery could not start", e);
            }
        }
    }

    @Override
    public void onUnbound() {
    }
}
