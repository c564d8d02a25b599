/*
 * Runs one of three jobs chosen by kind: kind 0 opens a callback client and passes it to a
 * CallbackHandler, kind 1 connects once and hands the result to an AsyncResponseCallback, and any
 * other kind (the four-argument constructor sets 2) queues a discovery search. The untyped owner,
 * payload and context fields are cast differently for each kind, so each constructor must be
 * paired with the matching kind. Connection failures are logged through logFailure and reported
 * through handleFailure, which may first drop the listener from the owner. Where both are locked,
 * the holder's monitor is taken before the connection's.
 */
package app.discovery;

import android.support.v4.media.session.k_2;

import com.amazon.whisperlink.exception.WPTException;

import java.util.ArrayList;
import java.util.List;

import app.callback.CallbackHandler;
import app.clients.TypedClientFactory;
import helpers.ProtocolFactory;
import logging.Logger2;
import app.search.DiscoveryFilter;
import app.util.AsyncResponseCallback;
import app.util.DeviceConnection;
import app.cymeren.client.CallbackClient;
import app.cymeren.client.ServiceListener;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class CallbackConnectTask implements Runnable {
    public final Object owner;
    public final ServiceListener listener;
    public final Object payload;
    public final Object context;
    /**
     * Selects the branch in run, handleFailure and logFailure: 0 and 1 expect a k_2 owner and a
     * CallbackConnectionHolder context, any other value a DiscoveryCallbacks owner, a
     * DiscoveryFilter context and a List payload.
     */
    public final int kind;

    /**
     * Search task: kind is fixed at 2, so run goes to startSearches, and the list holds the
     * explorers for timed searches.
     */
    public CallbackConnectTask(DiscoveryCallbacks discoveryCallbacks, ServiceListener serviceListener, DiscoveryFilter discoveryFilter, ArrayList arrayList) {
        this.kind = 2;
        this.owner = discoveryCallbacks;
        this.payload = arrayList;
        this.context = discoveryFilter;
        this.listener = serviceListener;
    }

    /**
     * Callback task: with kind 0 the payload must be a CallbackHandler and with kind 1 an
     * AsyncResponseCallback, because run and handleFailure cast it that way.
     */
    public CallbackConnectTask(k_2 callbackConnectionCache, ServiceListener serviceListener, Object payload, CallbackConnectionHolder callbackConnectionHolder, int kind) {
        this.kind = kind;
        this.owner = callbackConnectionCache;
        this.listener = serviceListener;
        this.payload = payload;
        this.context = callbackConnectionHolder;
    }

    /**
     * Timed transport searches are switched on only for a non-empty explorer list, but the
     * PendingSearch is queued and processSearches runs whether or not the list is empty; a
     * TException from enableTimedSearches skips the queueing, and any TException is only logged.
     */
    private void startSearches() {
        try {
            if (!((List) this.payload).isEmpty()) {
                Logger2.d("EndpointDiscoveryService", String.format("turn on timed active transport searches, same account: %b, explorers: %s", Boolean.valueOf(((DiscoveryFilter) this.context).sameAccount.booleanValue()), (List) this.payload), null);
                ((DiscoveryCallbacks) this.owner).explorerManager.enableTimedSearches(null, (List) this.payload, ((DiscoveryFilter) this.context).sameAccount);
            }
            DiscoveryCallbacks discoveryCallbacks = (DiscoveryCallbacks) this.owner;
            synchronized (discoveryCallbacks.searchLock) {
                discoveryCallbacks.searches.add(new PendingSearch((DiscoveryFilter) this.context, this.listener, (List) this.payload));
            }
            DiscoveryCallbacks.processSearches(discoveryCallbacks);
        } catch (TException e) {
            Logger2.e("EndpointDiscoveryService", "Exception in making specific searches", e);
        }
    }

    /**
     * Returns null without trying when the holder is inactive; otherwise it connects through the
     * holder's current connection while holding the holder's monitor, so a kind 1 task cannot
     * connect through the same holder at the same moment.
     */
    public final CallbackClient getClient() {
        CallbackClient client;
        synchronized (this.context) {
            client = ((CallbackConnectionHolder) this.context).active ? connect(((CallbackConnectionHolder) this.context).connection) : null;
        }
        return client;
    }

    /**
     * Makes up to three connects with a 2000 timeout, closing the failed connection and switching
     * to a fresh DeviceConnection for the same listener after each TException. For example,
     * failures on tries 0 and 1 and success on try 2 return the client with i at 2; three failures
     * leave i at 3, report the last exception through handleFailure and return null.
     */
    public final CallbackClient connect(DeviceConnection deviceConnection) {
        synchronized (deviceConnection) {
            TException lastError = null;
            int i = 0;
            CallbackClient client = null;
            while (i < 3 && client == null) {
                try {
                    Logger2.d("CallbackConnectionCache", "Create client for service discovery callback: Retry= " + i, null);
                    client = (CallbackClient) deviceConnection.connect(2000);
                } catch (TException e) {
                    lastError = e;
                    logFailure(lastError, this.listener);
                    i++;
                    deviceConnection.close();
                    deviceConnection = new DeviceConnection(this.listener, new TypedClientFactory(7));
                }
            }
            if (client == null) {
                handleFailure(lastError);
            }
            return client;
        }
    }

    /**
     * Kind 0 reports to the CallbackHandler's connectFail and every other kind to the
     * AsyncResponseCallback's onTimeout, passing the WPTException's a field or the
     * TTransportException type. A WPTException whose a is 1006, or a TTransportException of type
     * 1, also removes the listener from the owner first. Any other exception type is ignored, and
     * a TException thrown while reporting is only logged.
     */
    public final void handleFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                if (exc instanceof WPTException) {
                    WPTException wPTException = (WPTException) exc;
                    if (wPTException.a == 1006) {
                        ((k_2) this.owner).removeCallback(this.listener);
                    }
                    try {
                        ((CallbackHandler) this.payload).connectFail(wPTException.a);
                        return;
                    } catch (TException e) {
                        Logger2.e("CallbackConnectionCache", "handler.connectFail() throw exception", e);
                        return;
                    }
                } else if (exc instanceof TTransportException) {
                    TTransportException tTransportException = (TTransportException) exc;
                    if (tTransportException.getType() == 1) {
                        ((k_2) this.owner).removeCallback(this.listener);
                    }
                    try {
                        ((CallbackHandler) this.payload).connectFail(tTransportException.getType());
                        return;
                    } catch (TException e2) {
                        Logger2.e("CallbackConnectionCache", "handler.connectFail() throw exception", e2);
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (exc instanceof WPTException) {
                    WPTException wPTException2 = (WPTException) exc;
                    if (wPTException2.a == 1006) {
                        ((k_2) this.owner).removeCallback(this.listener);
                    }
                    try {
                        ((AsyncResponseCallback) this.payload).onTimeout(wPTException2.a);
                        return;
                    } catch (TException e3) {
                        Logger2.e("CallbackConnectionCache", "handler.connectFail() throw exception", e3);
                        return;
                    }
                } else if (exc instanceof TTransportException) {
                    TTransportException tTransportException2 = (TTransportException) exc;
                    if (tTransportException2.getType() == 1) {
                        ((k_2) this.owner).removeCallback(this.listener);
                    }
                    try {
                        ((AsyncResponseCallback) this.payload).onTimeout(tTransportException2.getType());
                        return;
                    } catch (TException e4) {
                        Logger2.e("CallbackConnectionCache", "handler.connectFail() throw exception", e4);
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    public final void logFailure(Exception exc, ServiceListener serviceListener) {
        // The message does not depend on kind: WPTException and TTransportException are logged
        // with their code and message, and any other exception with its stack trace.
        switch (this.kind) {
            case 0:
                if (exc instanceof WPTException) {
                    Logger2.e("CallbackConnectionCache", "Exception (WPTException), when attempting to connect to callback:" + ProtocolFactory.describeCallback(serviceListener) + ", reason=" + ((WPTException) exc).a + ", message=" + exc.getMessage(), null);
                    return;
                } else if (exc instanceof TTransportException) {
                    Logger2.e("CallbackConnectionCache", "Exception (TTransportException), when attempting to connect to callback:" + ProtocolFactory.describeCallback(serviceListener) + ", reason=" + ((TTransportException) exc).getType() + ", message=" + exc.getMessage(), null);
                    return;
                } else {
                    Logger2.e("CallbackConnectionCache", "Failed to connect to callback: " + ProtocolFactory.describeCallback(serviceListener), exc);
                    return;
                }
            default:
                if (exc instanceof WPTException) {
                    Logger2.e("CallbackConnectionCache", "Exception (WPTException), when attempting to connect to callback:" + ProtocolFactory.describeCallback(serviceListener) + ", reason=" + ((WPTException) exc).a + ", message=" + exc.getMessage(), null);
                    return;
                } else if (exc instanceof TTransportException) {
                    Logger2.e("CallbackConnectionCache", "Exception (TTransportException), when attempting to connect to callback:" + ProtocolFactory.describeCallback(serviceListener) + ", reason=" + ((TTransportException) exc).getType() + ", message=" + exc.getMessage(), null);
                    return;
                } else {
                    Logger2.e("CallbackConnectionCache", "Failed to connect to callback: " + ProtocolFactory.describeCallback(serviceListener), exc);
                    return;
                }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // A null client means the holder is inactive or connect already spent its three
                // tries and reported the failure, so this branch does nothing more.
                CallbackClient client = getClient();
                if (client != null) {
                    boolean invoked = false;
                    Exception e = null;
                    int i = 0;
                    // Up to three invoke attempts; a false return also counts as an attempt and
                    // loops again, and a null client from getClient after a reconnect ends the
                    // loop early. Example: invoke throws once, the holder's connection is rebuilt,
                    // the second invoke returns true, and the loop stops with i at 2.
                    while (i < 3 && client != null && !invoked) {
                        try {
                            synchronized (client) {
                                invoked = ((CallbackHandler) this.payload).invoke(client);
                                i++;
                                Logger2.d("CallbackConnectionCache", "Service discovery callback invokes successfully", null);
                            }
                        } catch (Exception e3) {
                            // On failure the holder's connection is closed and replaced before
                            // getClient runs again, so the retry connects through a new
                            // DeviceConnection.
                            logFailure(e3, this.listener);
                            i++;
                            ((CallbackConnectionHolder) this.context).connection.close();
                            ((CallbackConnectionHolder) this.context).connection = new DeviceConnection(this.listener, new TypedClientFactory(7));
                            client = getClient();
                            e = e3;
                        }
                    }
                    // Runs only when no invoke succeeded; a null e is ignored.
                    if (!invoked) {
                        handleFailure(e);
                    }
                    break;
                }
                break;
            case 1:
                // Unlike kind 0 this makes a single connect with no retry; on a TException the
                // failure is logged and reported and the connection closed, leaving connected null
                // so no response is delivered.
                Object connected = null;
                synchronized (this.context) {
                    if (((CallbackConnectionHolder) this.context).active) {
                        DeviceConnection deviceConnection = ((CallbackConnectionHolder) this.context).connection;
                        synchronized (deviceConnection) {
                            try {
                                connected = deviceConnection.connect(2000);
                            } catch (TException e4) {
                                logFailure(e4, this.listener);
                                handleFailure(e4);
                                deviceConnection.close();
                            }
                        }
                    }
                }
                // onResponse runs outside the holder's lock but inside the connected object's
                // lock; an exception from it is logged and reported to the same callback through
                // handleFailure.
                if (connected != null) {
                    try {
                        synchronized (connected) {
                            ((AsyncResponseCallback) this.payload).onResponse(connected);
                        }
                    } catch (Exception e5) {
                        logFailure(e5, this.listener);
                        handleFailure(e5);
                        break;
                    }
                }
                break;
            default:
                startSearches();
                return;
        }
    }
}
