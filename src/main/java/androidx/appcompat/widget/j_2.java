/*
 * Each kind runs once to completion on the calling thread, with a and b cast to the types that
 * kind needs; a kind other than 13, 14 or 15 does nothing, and only kind 15 takes a lock.
 */
package androidx.appcompat.widget;

import app.platform2.Environment2;
import app.util.TransportPreferences;

/**
 * Kind 13: starts a platform's service router (b). Kind 14: hands a network state (b) from its listener (a) to the running platform. Kind 15: the
 * platform binder (a) starts the platform for the context holder (b).
 */
public final class j_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public j_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            // Starts the platform for the context (b): the "inet" channel on this device's Wi-Fi
            // address (or the setting inet.address), the core manager (system services, routers, the "cache" transport) and the
            // Android platform (storage, network and time receivers, hash store). The binder (a)
            // then turns started and tells its listeners; a failed start leaves it stopped.
            PlatformBinder binder = (PlatformBinder) a;
            android.content.Context context = ((app.platform2.ContextHolder) b).context;
            // The whole start holds the binder's lock, so code that also locks it never sees state
            // and core half-set; notifyBound is called after the block, with the lock free.
            synchronized (binder.lock) {
                // Declared outside try so the catch can stop a core that had already started.
                app.platform.PlatformCoreManager core = null;
                try {
                    core = new app.platform.PlatformCoreManager();
                    // A set inet.address system property overrides the device's Wi-Fi address; one
                    // channel object is registered under inet in three maps.
                    app.transport.TcpChannelFactory inet = new app.transport.TcpChannelFactory(System.getProperty("inet.address", app.files.FileHelper.getLocalIpAddress(context)), 0);
                    core.channels.put("inet", inet);
                    core.factories.put("inet", inet);
                    core.externalTransports.put("inet", inet);
                    // Sets the static local device to a new Device2 built from a generated id, the
                    // device model and 1; the platform router below reuses this same object.
                    helpers.ProtocolFactory.localDevice = new app.cymeren.client.Device2(helpers.ProtocolFactory.generateId(), android.os.Build.MODEL, 1);
                    app.platform2.PluginResolver config = new app.platform2.PluginResolver((app.platform2.ContextHolder) b);
                    app.platform2.GenericAndroidPlatform platform = new app.platform2.GenericAndroidPlatform();
                    platform.context = context;
                    platform.components = new java.util.HashMap();
                    platform.components.put(app.storage.StorageProvider.class, new app.storage.StorageProvider(context));
                    platform.hashStore = new app.hash.HashDatabase(context);
                    // The new c4_2 leaves k and s null, so both lists are created here.
                    platform.registry = new c4_2();
                    platform.registry.k = new java.util.ArrayList();
                    platform.registry.s = new java.util.ArrayList();
                    platform.router = helpers.ProtocolFactory.localDevice;
                    config.transports.put(app.platform2.GenericAndroidPlatform.class, platform);
                    core.configure(config);
                    core.start();
                    platform.addExternalChannelRoutes();
                    platform.start();
                    // core and STARTED are set only after every step succeeds, so any exception
                    // leaves the binder without a core.
                    binder.core = core;
                    binder.state = app.platform.PlatformState.STARTED;
                } catch (Exception e) {
                    logging.Logger2.error("CymeRenPlatform", "Failed to start platform", e);
                    // A core that never reached started is not stopped, only dropped.
                    if (core != null && core.started) {
                        core.stop();
                    }
                    binder.state = app.platform.PlatformState.STOPPED;
                    // Returning here skips notifyBound, so listeners hear nothing of a failed
                    // start.
                    return;
                }
            }
            binder.notifyBound();
            return;
        }
        if (kind == 13) {
            // A router (b) of the platform (a) starts listening on the external pool.
            ((app.discovery.ServiceRouter) b).start();
            return;
        }
        if (kind == 14) {
            Environment2 platform = Environment2.getInstance();
            // With no current instance the network state is simply dropped.
            if (platform != null) {
                platform.onNetworkEvent((TransportPreferences) b);
            }
        }
    }
}
