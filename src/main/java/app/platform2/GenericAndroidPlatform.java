/*
 * Runs the platform's start and stop sequence on Android. start opens the auth storage if it is
 * not open, replaces any earlier handler thread with a new one that delivers the network and time
 * receivers, records the initial services, registers changed additional services with the
 * registrar, and queues the opening of the hash database on the main thread. stop undoes the
 * storage, receiver, thread and hash steps. components must hold a StorageProvider and registry
 * must be set before start runs, or the first lookup throws a NullPointerException.
 * addExternalChannelRoutes separately adds to router a local route for each external channel that
 * can give one.
 */
package app.platform2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.widget.c4_2;

import app.discovery.AnnounceTask;
import app.discovery.RegistrarService;
import app.discovery.ServiceEntry;
import app.discovery.ServiceRecord;
import app.transport.ChannelFactory;
import app.transport.Transport;
import app.util.ThreadUtils;

import app.service.AppService;
import app.services.AuthSession;
import app.time.TimeChangeListener;
import helpers.ProtocolFactory;
import app.platform.PlatformCoreManager;
import app.storage.OptionalPlugin;
import app.storage.StorageProvider;
import app.hash.HashDatabase;
import logging.Logger2;
import app.cymeren.client.Device2;
import app.cymeren.client.Route;
import app.model.ServiceConstants;
import app.cymeren.client.ServiceDescription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.apache.thrift.transport.TTransportException;

/**
 * Android platform implementation.
 *
 */
public final class GenericAndroidPlatform implements PlatformPlugin {

    private static final String TAG = "GenericAndroidPlatform";

    public Context context;
    public StorageProvider storage;
    public HashDatabase hashStore;

    /**
     * State change listener for network connectivity.
     */
    public NetworkStateChangeListener networkListener;


    public Device2 router;
    /**
     * Thread whose looper delivers both receivers; start makes a fresh one on each call and stop
     * quits it.
     */
    public HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper and handed both to registerReceiver and to
     * NetworkStateChangeListener for its posts.
     */
    public Handler handler;

    /**
     * Holds a handle to the time change listener.
     */
    public TimeChangeListener timeChangeListener;


    /**
     * Holds the initial and the additional services to register.
     */
    public c4_2 registry = null;

    /**
     * app manager components hash map
     */
    public HashMap components;

    /**
     * Helper method to make sure we don't throw exception when deregistering a
     * receiver.
     *
     * @param context the android context through which deregisterReceiver was
     *                called.
     * @param receiver the receiver to deregister.
     */
    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        // Null input is logged and ignored rather than passed on to unregisterReceiver.
        if (context == null || receiver == null) {
            Logger2.debug(TAG, "Fail to deregister receiver due to invalid input, context=" + context + ", receiver="
                    + receiver, null);
            return;
        }
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, so
            // unregistering the same receiver twice only logs a warning here.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            // If no matching receivers found, an exception is thrown; but this
            // case can be ignored.
            Logger2.warning(TAG, "Could not deregister receiver", e);
        }
    }

    public void start() {
        Logger2.debug(TAG, "Starting.", null);

        // start storage
        StorageProvider storage = (StorageProvider) components.get(StorageProvider.class);
        boolean opened;
        // The open flag is read under the helper's lock, which stop also holds while it closes the
        // database and clears the flag.
        synchronized (storage.helper) {
            opened = AuthSession.isOpen;
        }
        if (!opened) {
            storage.helper.open();
        }

        // start network change listener and time change listener
        if (context != null) {
            // A non-null thread means start already ran without a stop; the old receivers are
            // unregistered and the old thread quit first, so a second start leaves one
            // registration of each receiver.
            if (handlerThread != null) {
                unregisterReceiverSafely(context, this.networkListener);
                this.networkListener = null;
                unregisterReceiverSafely(context, this.timeChangeListener);
                this.timeChangeListener = null;
                handlerThread.quit();
                handlerThread.interrupt();
                handlerThread = null;
            }

            // The thread is started and its looper taken before any receiver is registered,
            // because registerReceiver is given this handler for delivery.
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            Logger2.debug(TAG, "Seting up network state change listener, listner=" + this.networkListener, null);
            // Listeners bound to an earlier thread were unregistered above, so any listener here
            // posts to the current handler.
            if (this.networkListener == null) {
                // The listener reads the current active network in its constructor and posts its
                // first state to the handler.
                this.networkListener = new NetworkStateChangeListener(context, handler);

                try {
                    Logger2.info(TAG, "Registering network state change listener, listener=" + this.networkListener,
                            null);
                    // The mobile-preference action and connectivity changes go to the same
                    // receiver; handleIntent tells them apart by action.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.amazon.whisperplay.intent.mobile");
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // Passing the handler makes onReceive run on handlerThread rather than on the
                    // main thread.
                    context.registerReceiver(this.networkListener, filter, null, handler);
                } catch (Exception e) {
                    // The field is cleared before rethrowing so stop does not try to unregister a
                    // receiver that was never registered; the exception ends start before any
                    // service is registered.
                    this.networkListener = null;
                    throw new RuntimeException("Starting NetworkStateChangeListener failed", e);
                }
            }

            if (timeChangeListener == null)
            {
                timeChangeListener = new TimeChangeListener(0);

                try {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.TIME_SET");
                    filter.addAction("android.intent.action.TIMEZONE_CHANGED");
                    // Time and timezone changes are delivered on the same handler thread as the
                    // network changes.
                    context.registerReceiver(timeChangeListener, filter, null, handler);
                } catch (Exception e) {
                    timeChangeListener = null;
                    throw new RuntimeException("Starting timeChangeListener failed");
                }
            }
        }

        // start platform service
        final RegistrarService registrarService = PlatformCoreManager.getInstance().getRegistrar();

        // Both lists come from registry; the loops below cast each entry to AppService.
        final List<ServiceEntry> additions = (List<ServiceEntry>) registry.k;

        // Save the initial services registered under static service
        // package
        final List<ServiceEntry> initials = (List<ServiceEntry>) registry.s;

        for (ServiceEntry initial : initials) {
            if (initial != null) {
                // Initial services are stored by their sid with no check, so a later entry with
                // the same sid replaces an earlier one; null entries are skipped.
                registrarService.appServices.put(((AppService) initial).getDescription().sid, initial);
            }
        }

        // Register the additional services and collect those to announce
        ArrayList<ServiceDescription> added = new ArrayList<>();
        for (ServiceEntry addition : additions) {
            AppService service = (AppService) addition;
            ServiceDescription description = service.getDescription();
            String sid = description.sid;
            // An addition is dropped when the call on its access level and RESTRICTED returns true
            // and no OptionalPlugin component is found.
            if (com.bumptech.glide.c_2.c(service.getDescription().accessLevel, ServiceConstants.RESTRICTED)
                    && PlatformCoreManager.getInstance().findComponent(OptionalPlugin.class) == null) {
                Logger2.warning("RegistrarService",
                        String.format("Ignoring invalid service %s from package %s", sid, service.appId), null);
                continue;
            }
            ServiceRecord record = (ServiceRecord) registrarService.serviceRecords.get(sid);
            // A service whose stored record has an equal description is a reinstall with no
            // change, so it is neither re-added nor announced.
            if (record != null && record.description.sameAs(description)) {
                Logger2.debug("RegistrarService", "Re-installing with no change, ignore, sid=" + sid, null);
                continue;
            }
            Logger2.info("RegistrarService",
                    String.format("Adding startable service %s from package %s", sid, service.appId), null);
            // Each accepted addition goes to three places: the registrar's pending map, the device
            // store under the local device, and the list to announce.
            registrarService.pendingServices.put(sid, service);
            registrarService.deviceStore.addService(description, ProtocolFactory.getLocalDevice());
            added.add(description);
        }
        Logger2.debug("RegistrarService", "services added for announcement=" + added.size(), null);
        // Example: two changed additions give added.size() of 2, and the announce task is queued
        // on the main thread only if the discovery manager says this list needs announcing; with
        // no accepted additions nothing is queued.
        if (!added.isEmpty() && registrarService.discoveryManager.needsAnnouncement(added)) {
            ThreadUtils.runOnMainThread("RegistrarService_reAnnounce", new AnnounceTask(1, registrarService, false));
        }

        // start hash service
        ThreadUtils.runOnMainThread("GenericAndroidPlatform_hashStart", new HashStartStopTask(this,0));
        Logger2.debug(TAG, "Started.", null);
    }

    public void stop() {
        // The database is closed under the helper's lock, and the session fields are reset even
        // when close throws, so the next start sees the storage as closed and opens it.
        SQLiteOpenHelper helper = ((StorageProvider) components.get(StorageProvider.class)).helper;
        synchronized (helper) {
            try {
                helper.close();
            } catch (Exception e) {
                Logger2.error("AuthDataStorageProviderImpl", "Unable to close database!", e);
            }
            AuthSession.database = null;
            AuthSession.isOpen = false;
        }

        Logger2.debug(TAG, "Stopping.", null);

        // Without a context, start registered no receivers and made no thread, so there is nothing
        // to tear down.
        if (context != null) {
            Logger2.info(TAG, "Tearing down network state change listener, listner=" + this.networkListener, null);
            if (this.networkListener != null) {
                unregisterReceiverSafely(context, this.networkListener);
                this.networkListener = null;
            }

            Logger2.info(TAG, "Tearing down time change listener", null);
            if (this.timeChangeListener != null)
            {
                unregisterReceiverSafely(context, this.timeChangeListener);
                this.timeChangeListener = null;
            }

            // quit stops the looper and discards messages still queued on handler; the field is
            // cleared so the next start builds a fresh thread.
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread.interrupt();
                handlerThread = null;
            }

        }
        // stop hash service
        ThreadUtils.runOnMainThread("GenericAndroidPlatform_hashStop", new HashStartStopTask(this,1));
        Logger2.debug(TAG, "Stopped.", null);
    }

    /**
     * Keeps the transports that report isExternal, copies them into a ChannelFactory array, and
     * asks each one still reporting isExternal for its local route, added to router under the
     * channel's label.
     */
    public void addExternalChannelRoutes() {
        Route route;
        Collection transports = Environment2.getInstance().externalTransports.values();
        ArrayList external = new ArrayList<>(transports.size());
        // An empty map sets the list to null and ends in the error log below; a non-empty map with
        // no external transport gives a zero-length array with the same result.
        if (transports.size() > 0) {
            for (Transport transport : (Collection<Transport>) transports) {
                if (transport.isExternal()) {
                    external.add(transport);
                }
            }
        } else {
            external = null;
        }
        ChannelFactory[] channels;
        if (external == null) {
            channels = null;
        } else {
            channels = new ChannelFactory[external.size()];
            external.toArray(channels);
        }
        if (channels == null || channels.length == 0) {
            Logger2.error(TAG, "No external channel is available", null);
            return;
        }

        for (final ChannelFactory channel : channels) {
            if (channel.isExternal()) {
                try {
                    route = channel.getLocalRoute();
                    if (route != null) {
                        // A null route means the channel has nothing to add, and it is skipped
                        // without a log.
                        router.addRoute(route, channel.getLabel());
                    }
                } catch (TTransportException e) {
                    // A TTransportException on one channel is logged and the loop goes on with the
                    // next channel.
                    Logger2.warning(TAG,
                            "Couldn't add route for channel: " + channel.getLabel() + ". Reason :" + e.getMessage(), null);
                }
            }
        }
    }
}
