/*
 * Keeps the shared state for one callback target: the DeviceConnection it is reached through, an
 * active flag and a single-thread executor. CallbackConnectTask reads active and connection while
 * holding this object's monitor and swaps in a new connection after a failed invoke.
 */
package app.discovery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import clients.ClientFactory;
import app.util.DeviceConnection;
import app.util.NamedThreadFactory;
import app.util.ThreadUtils;
import app.cymeren.client.ServiceListener;

public final class CallbackConnectionHolder {
    public final ExecutorService executor;
    public DeviceConnection connection;
    public boolean active;

    public CallbackConnectionHolder(ServiceListener serviceListener, ClientFactory clientFactory) {
        this.connection = new DeviceConnection(serviceListener, clientFactory);
        // reading the shared scheduler makes sure ThreadUtils is initialized
        ScheduledExecutorService scheduler = ThreadUtils.mainScheduler;
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("CallbackConnectionCache_Data"));
        this.active = true;
    }
}
