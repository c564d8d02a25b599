/*
 * Restarts discovery through shared static state: InstallManager holds the callback, request,
 * listener and adapter, while PlatformHolder.manager holds the bound listeners and platform state
 * under its lock. On a repeat call, the old adapter's registrar listener is removed and its
 * services stopped, then the listener is unbound and the platform stopped once no listeners
 * remain. The fresh bind then installs this controller's callback and request before adding the
 * listener and starting the platform if needed. Platform start and stop are posted to the main
 * thread, so they may finish after startDiscovery returns.
 */
package app.cast;

import android.content.Context;
import android.util.Log;

import helpers.ProtocolFactory;
import app.platform2.ContextHolder;
import app.evvivia.FileLogger;
import app.dlna.bridge.DispatchAdapter;
import app.install.InstallListener;
import app.install.InstallManager;
import app.install.InstallServiceListener;
import logging.Logger2;
import app.platform.PlatformHolder;
import app.platform.PlatformState;
import app.cymeren.client.RegistrarInterface;
import evvivia.service.DescriptionService;
import evvivia.service.ServiceContract;
import app.util.DeviceConnection;
import app.util.InstallRequest;
import app.util.ThreadUtils;

import java.util.Iterator;

/**
 * Starts Fling discovery by binding to the CymeRen platform. A repeated start first tears down
 * the previous adapter and unbinds, then binds again.
 */
public final class FlingController {
    public static FlingController instance;
    public androidx.emoji2.text.n_2 initializer;
    /**
     * The same object is installed as InstallManager.callback by every startDiscovery call.
     */
    public DispatchAdapter discoveryCallback;
    /**
     * Set after the first bind attempt even if binding reported failure. It makes the next call
     * tear down first.
     */
    public boolean started = false;

    /** The one controller, made for the application context on the first call. */
    public static synchronized FlingController getInstance(Context context) {
        if (instance == null) {
            instance = new FlingController(context.getApplicationContext());
        }
        return instance;
    }

    public FlingController(Context context) {
        this.initializer = new androidx.emoji2.text.n_2(context, 2, 0);
        this.discoveryCallback = new DispatchAdapter(15, this);
    }

    public final void startDiscovery() {
        FileLogger.log("FlingController", "startDiscovery");
        if (this.started) {
            // The callback is detached before the adapter shuts down.
            InstallManager.callback = null;
            Log.i("e5.i", "shutdownAdapter - Init");
            if (InstallManager.adapter != null) {
                Log.i("e5.i", "shutdownAdapter - Enter");
                try {
                    Log.i("e5.i", "removeRegistrarListener - Enter");
                    // The connection is closed in the finally block even when the listener removal
                    // throws.
                    DeviceConnection connection = ProtocolFactory.getDeviceConnection();
                    try {
                        RegistrarInterface iRegistrar = (RegistrarInterface) connection.connect();
                        if (InstallManager.adapter != null) {
                            synchronized (InstallManager.lock) {
                                // first service whose class is exactly InstallServiceListener, or null if none
                                Iterator it = InstallManager.adapter.services.iterator();
                                ServiceContract serviceContract;
                                do {
                                    if (!it.hasNext()) {
                                        serviceContract = null;
                                        break;
                                    }
                                    serviceContract = (ServiceContract) it.next();
                                } while (serviceContract.getClass() != InstallServiceListener.class);
                                // If no service has exactly the class InstallServiceListener,
                                // serviceContract is null and this throws. The catch below then
                                // absorbs it.
                                iRegistrar.removeRegistrarListener(((DescriptionService) serviceContract).settings);
                                Log.i("e5.i", "removeRegistrarListener - Exit");
                            }
                        }
                    } finally {
                        connection.close();
                    }
                } catch (Exception e) {
                    Log.e("e5.i", "Exception msg= ", e);
                }
                // Services stop and the adapter is dropped even if the registrar removal failed,
                // because that exception is caught above.
                InstallManager.adapter.stopServices();
                InstallManager.adapter = null;
                Log.i("e5.i", "shutdownAdapter - Exit");
            }
            InstallListener listener = InstallManager.listener;
            androidx.appcompat.widget.PlatformBinder platform = PlatformHolder.manager;
            synchronized (platform.lock) {
                Logger2.info("CymeRenPlatform", "unbindSdk: app=" + platform.packageName, (Throwable) null);
                boolean unbound = false;
                // This exception is not caught, so it leaves startDiscovery with the callback
                // already cleared, the adapter gone and started still true.
                if (!platform.listeners.contains(listener)) {
                    throw new IllegalArgumentException("Given listener is not currently bound to WhisperPlay.");
                }
                try {
                    platform.listeners.remove(listener);
                    // The platform stops only when this was its last listener and it is not
                    // already stopped. The stop runs later on the main thread.
                    if (platform.state == PlatformState.STOPPED) {
                        Logger2.debug("CymeRenPlatform", "unbindSdk: already stopped", (Throwable) null);
                    } else if (platform.listeners.isEmpty()) {
                        Logger2.debug("CymeRenPlatform", "unbindSdk: stopping platform", (Throwable) null);
                        platform.state = PlatformState.STOPPED;
                        ThreadUtils.runOnMainThread("CymeRenPlatform_stop", new androidx.activity.i_2(22, platform));
                    }
                    // The outcome is only logged and never returned.
                    unbound = true;
                } catch (Exception e2) {
                    Logger2.error("CymeRenPlatform", "unbindSdk: Failed to stop platform.", e2);
                }
                Logger2.info("CymeRenPlatform", "unbindSdk: done, result=" + unbound, (Throwable) null);
            }
        }
        Context context = this.initializer.k;
        InstallManager.callback = this.discoveryCallback;
        InstallManager.request = new InstallRequest("amzn.wp.install");
        InstallListener listener = InstallManager.listener;
        // The null check comes after the callback and request are assigned, so on a null context
        // those stay set but nothing is bound.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        androidx.appcompat.widget.PlatformBinder bindPlatform = PlatformHolder.manager;
        Context applicationContext = context.getApplicationContext();
        synchronized (bindPlatform.lock) {
            bindPlatform.packageName = applicationContext.getPackageName();
            Logger2.info("CymeRenPlatform", "bindSdk: app=" + bindPlatform.packageName, (Throwable) null);
            boolean bound = true;
            ContextHolder contextHolder = new ContextHolder(applicationContext);
            try {
                // The listener is added at most once, so repeated calls do not duplicate it.
                if (!bindPlatform.listeners.contains(listener)) {
                    bindPlatform.listeners.add(listener);
                }
                // The branches follow the declaration order of PlatformState: ordinal 0 starts the
                // platform, 1 is starting, and 2 is started. Reordering its constants changes
                // which branch runs.
                int ordinal = bindPlatform.state.ordinal();
                if (ordinal == 0) {
                    Logger2.debug("CymeRenPlatform", "bindSdk: starting platform", (Throwable) null);
                    bindPlatform.state = PlatformState.STARTING;
                    ThreadUtils.runOnMainThread("CymeRenPlatform_start", new androidx.appcompat.widget.j_2(bindPlatform, contextHolder, 15));
                } else if (ordinal == 1) {
                    Logger2.debug("CymeRenPlatform", "bindSdk: already is starting", (Throwable) null);
                } else if (ordinal != 2) {
                    Logger2.error("CymeRenPlatform", "bindSdk: unrecognized platform state:" + bindPlatform.state, (Throwable) null);
                    bound = false;
                } else {
                    Logger2.debug("CymeRenPlatform", "bindSdk: already started", (Throwable) null);
                    // Already started, so notifyBound() runs directly instead of a new start.
                    bindPlatform.notifyBound();
                }
            } catch (Exception e4) {
                Logger2.error("CymeRenPlatform", "bindSdk: error initializing PlatformManager.", e4);
                // Resetting to STOPPED lets a later call try the start again.
                bindPlatform.state = PlatformState.STOPPED;
                bound = false;
            }
            Logger2.info("CymeRenPlatform", "bindSdk: done, result=" + bound, (Throwable) null);
        }
        this.started = true;
    }
}
