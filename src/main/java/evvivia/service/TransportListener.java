/*
 * Accepts connections on one service's server transport and hands each one to a WorkerProcess
 * submitted to the owner's executor. runBody listens, then loops on accept until the owner stops
 * or more than 10 accept failures have occurred. It then closes the transport, clears it under
 * lock and notifies onCancel, which may be waiting for that. While the service is listed in
 * owner.onePerDeviceServices, connectionMap keeps the newest worker per remote device UUID and
 * cancels the older one; ending workers wake retryLock so a blocked submitWithRetry can try again.
 * On exit, a SystemServiceHost that is not stopped submits a fresh listener for each matching
 * service.
 */
package evvivia.service;

import text.StringBuilders;

import app.platform.SystemServiceHost;

import app.util.ManagedTask;

import app.util.TimerEvent;

import helpers.ProtocolFactory;

import processing.EventLoop;

import logging.Logger2;

import app.channel.Channel;

import org.apache.thrift.transport.TTransportException;

import app.util2.ServerTransport;

import app.cymeren.client.ServiceDescription;

import app.cymeren.client.ServiceUtils;

import app.transport.TCymeRenTransport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;

public final class TransportListener extends ManagedTask {
    public final ServiceHost owner;
    /**
     * Monitor for handing off the transport: onCancel waits on it, and runBody's final block nulls
     * transport and calls notifyAll while holding it.
     */
    public final Object lock = new Object();
    /**
     * Non-null only while onePerDevice is true; maps a remote device UUID to the worker currently
     * serving it and is guarded by mapLock.
     */
    public HashMap connectionMap = null;
    public final Object mapLock = new Object();
    /**
     * Running workers: each is added after a successful submit and removes itself when it ends.
     * Copy-on-write lets onCancel iterate while workers remove themselves concurrently.
     */
    public CopyOnWriteArrayList connections = new CopyOnWriteArrayList();
    /**
     * submitWithRetry waits on this; workers call notifyAll on it when they end while onePerDevice
     * is set.
     */
    public final Object retryLock = new Object();
    public final String localUuid = ProtocolFactory.generateId();
    public boolean onePerDevice = false;
    /**
     * Set to null at the end of runBody, after which onCancel neither interrupts nor waits.
     */
    public ServerTransport transport;
    public final String serviceId;
    public final String channelId;

    /**
     * Interrupts the transport so accept in runBody stops. It then waits on lock for up to 6666
     * ms, which releases the monitor so runBody's final block can clear transport and notify.
     * Afterwards it cancels every tracked worker; they are cancelled even if the wait timed out.
     */
    @Override
    public final void onCancel() {
        synchronized (this.lock) {
            ServerTransport serverTransport = this.transport;
            if (serverTransport != null) {
                serverTransport.interrupt();
                try {
                    this.lock.wait(6666L);
                } catch (InterruptedException e) {
                    Logger2.error("WPServer", "Exception when waiting for server transport to interrupt", e);
                }
            }
            Iterator it = this.connections.iterator();
            while (it.hasNext()) {
                WorkerProcess workerProcess = (WorkerProcess) it.next();
                Logger2.debug("WPServer", workerProcess + " is interrupted", null);
                workerProcess.onCancel();
            }
        }
    }

    /**
     * Reads whether serviceId is in owner.onePerDeviceServices and acts only when that differs
     * from the current flag. Turning the policy on starts an empty map, so workers already running
     * are not tracked; turning it off drops the map. runBody calls this each time a listener
     * starts.
     */
    public final void updateConnectionPolicy() {
        boolean contains = this.owner.onePerDeviceServices.contains(this.serviceId);
        if (contains != this.onePerDevice) {
            Logger2.info("WPServer", "STR.setConnectionPolicyOnePerRemoteDevice() enabled=" + contains + " service Id: " + this.serviceId, null);
            this.onePerDevice = contains;
            synchronized (this.mapLock) {
                if (contains) {
                    this.connectionMap = new HashMap();
                } else {
                    this.connectionMap = null;
                }
            }
        }
    }

    // Registers the worker for its remote device and interrupts a worker the device already had.
    public final boolean applyOnePerDevicePolicy(WorkerProcess workerProcess) {
        // A true result means an older worker for the same device was replaced and cancelled;
        // runBody then submits with retries while that worker winds down.
        TCymeRenTransport tCymeRenTransport = null;
        // Only CymeRen connections from remote devices count; connections whose UUID is the
        // local id are never limited.
        if (this.onePerDevice) {
            if ((workerProcess.transport instanceof TCymeRenTransport)) {
                TCymeRenTransport tCymeRenTransport2 = (TCymeRenTransport) workerProcess.transport;
                if (!this.localUuid.equals(tCymeRenTransport2.device.uuid)) {
                    tCymeRenTransport = tCymeRenTransport2;
                }
            }
        }
        if (tCymeRenTransport != null) {
            WorkerProcess workerProcess2 = null;
            synchronized (this.mapLock) {
                if (this.connectionMap != null) {
                    // put swaps in the new worker and returns the previous one for that UUID in
                    // one step; the result is null when the device had no entry.
                    workerProcess2 = (WorkerProcess) this.connectionMap.put(tCymeRenTransport.device.uuid, workerProcess);
                }
            }
            if (workerProcess2 != null) {
                TCymeRenTransport tCymeRenTransport3 = (TCymeRenTransport) workerProcess2.transport;
                Logger2.metric(null, StringBuilders.of("ONE_PER_REMOTE_DEVICE_").append(this.serviceId).toString(), TimerEvent.COUNTER, 1.0d);
                Logger2.debug("WPServer", String.format("CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE Interrupting client: UUID: %s Service Id: %s, Connection Id: %s Channel: %s ", tCymeRenTransport3.device.uuid, this.serviceId, tCymeRenTransport3.connectionId, tCymeRenTransport3.channelName), null);
                // The old worker is cancelled outside mapLock, so closing its channel does not
                // hold up other map users.
                workerProcess2.onCancel();
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the map entry only if it still points at this worker. Example: worker A serves
     * device D, then B arrives and D maps to B while A is cancelled. When A ends, get(D) returns
     * B, not A, so B's entry stays.
     */
    public static void removeConnection(TransportListener transportListener, WorkerProcess workerProcess) {
        TCymeRenTransport tCymeRenTransport = null;
        if (transportListener.onePerDevice) {
            TCymeRenTransport tCymeRenTransport2 = workerProcess.transport instanceof TCymeRenTransport ? (TCymeRenTransport) workerProcess.transport : null;
            if (tCymeRenTransport2 != null && !transportListener.localUuid.equals(tCymeRenTransport2.device.uuid)) {
                tCymeRenTransport = tCymeRenTransport2;
            }
        }
        if (tCymeRenTransport != null) {
            synchronized (transportListener.mapLock) {
                if (transportListener.connectionMap != null && workerProcess == ((WorkerProcess) transportListener.connectionMap.get(tCymeRenTransport.device.uuid))) {
                    transportListener.connectionMap.remove(tCymeRenTransport.device.uuid);
                }
            }
        }
    }

    /**
     * Tries 5 times, waiting up to 500 ms between tries; after the fifth rejection a
     * RejectedExecutionException is thrown to the caller.
     */
    public final void submitWithRetry(WorkerProcess workerProcess) {
        int i = 0;
        while (i < 5) {
            try {
                this.owner.executor.submit(workerProcess);
                return;
            } catch (RejectedExecutionException e) {
                // The wait ends early when a worker finishes with the policy on, and otherwise
                // times out after 500 ms. An interrupt is swallowed and still counts as a try.
                synchronized (this.retryLock) {
                    try {
                        this.retryLock.wait(500);
                    } catch (InterruptedException e2) {
                    }
                    i++;
                }
            }
        }
        throw new RejectedExecutionException("Worker rejected after 5 attempts");
    }

    /**
     * The outer finally runs on a normal stop, on the failure-limit break, and when something
     * escapes the loop; the restart block below runs after it.
     */
    @Override
    public final void runBody() {
        Logger2.debug("WPServer", StringBuilders.of("Running transport listener for: ").append(this.serviceId).toString(), null);
        updateConnectionPolicy();
        try {
            // A listen failure returns at once, before the close-and-notify block and the restart
            // logic, so no restart is scheduled in this case.
            this.transport.listen();
        } catch (TTransportException e3) {
            Logger2.error("WPServer", "Error occurred during listening.", e3);
            Logger2.debug("WPServer", "Exiting transport listener: " + this.serviceId, null);
            return;
        }
        try {
            this.owner.getClass();
            // Counts accept-round failures for the whole life of the loop and is never reset by a
            // success. Failures seen after the owner has stopped are not counted. Example: the
            // 11th counted failure makes i 11, which is greater than 10, so the loop breaks.
            int i = 0;
            while (!this.owner.stopped) {
                Channel channel = null;
                // Set once a failed connection is to be closed at the end of this round.
                boolean closeChannel = false;
                try {
                    channel = this.transport.accept();
                    // If the service's EventLoop is null, the channel is registered but no worker
                    // starts, and this loop does not close it.
                    EventLoop eventLoop = this.owner.findService(this.serviceId).getMetrics();
                    ServiceHost.register(this.owner, channel, this.serviceId);
                    if (eventLoop != null) {
                        WorkerProcess workerProcess = new WorkerProcess(this, this.serviceId, channel, eventLoop);
                        // When an older worker was cancelled, submission is retried; otherwise a
                        // single rejection falls into the catch below and the channel gets 503.
                        if (applyOnePerDevicePolicy(workerProcess)) {
                            submitWithRetry(workerProcess);
                        } else {
                            this.owner.executor.submit(workerProcess);
                        }
                        // Only a successfully submitted worker is tracked, so onCancel never sees
                        // a rejected one.
                        this.connections.add(workerProcess);
                    }
                } catch (RejectedExecutionException e) {
                    Logger2.error("WPServer", "Failed to execute connection, too many connections active. sid=" + this.serviceId + " Error Message :" + e.getMessage(), null);
                    if (channel instanceof TCymeRenTransport) {
                        ((TCymeRenTransport) channel).responseCode = 503;
                    }
                    closeChannel = true;
                    this.owner.reportError("doRun(): RejectedExecutionException");
                } catch (Exception e2) {
                    // Any failure in accept, lookup, registration or policy handling lands here:
                    // ConnectionInfoException maps to 507 and everything else to 500.
                    if (channel instanceof TCymeRenTransport) {
                        if (e2 instanceof ConnectionInfoException) {
                            ((TCymeRenTransport) channel).responseCode = 507;
                        } else {
                            ((TCymeRenTransport) channel).responseCode = 500;
                        }
                    }
                    closeChannel = true;
                    if (!this.owner.stopped) {
                        int i2 = i + 1;
                        Logger2.warn("WPServer", "Transport error occurred during acceptance of message. #Failure :" + i2, e2);
                        i = i2;
                    }
                    if (i > 10) {
                        Logger2.warn("WPServer", "Failure :" + i + " exceeded max retries at :10. Stopping server.", null);
                        break;
                    }
                } finally {
                    // Only failed rounds close the channel here; an accepted channel belongs to
                    // its worker, which closes it when done.
                    if (channel != null && closeChannel) {
                        channel.close();
                    }
                }
            }
        } finally {
            this.transport.close();
            synchronized (this.lock) {
                this.transport = null;
                this.lock.notifyAll();
            }
        }
        Logger2.debug("WPServer", StringBuilders.of("Exiting transport listener: ").append(this.serviceId).toString(), null);
        ServiceHost serverThreadOwner = this.owner;
        // Holding the owner's monitor, a SystemServiceHost that is not stopped and has
        // pendingRestarts drops this listener from the list. For each service whose description
        // sid equals serviceId, it creates a new listener on the same channelId, records it and
        // submits it; a null description or empty sid is skipped.
        synchronized (serverThreadOwner) {
            Logger2.debug("WPServer", "ServerTransport Exited :" + this.serviceId + ". Server stopped? :" + serverThreadOwner.stopped + ". Restart On Exit? :" + (serverThreadOwner instanceof SystemServiceHost), null);
            if (!serverThreadOwner.stopped && (serverThreadOwner instanceof SystemServiceHost) && serverThreadOwner.pendingRestarts != null) {
                serverThreadOwner.pendingRestarts.remove(this);
                Iterator it = serverThreadOwner.services.iterator();
                while (it.hasNext()) {
                    ServiceContract applicationService = (ServiceContract) it.next();
                    ServiceDescription serviceDescription = applicationService.getDescription();
                    if (!(serviceDescription == null || ServiceUtils.isEmpty(serviceDescription.sid) || !serviceDescription.sid.equals(this.serviceId))) {
                        TransportListener serviceListener = serverThreadOwner.createTask(applicationService, this.channelId, serviceDescription);
                        serverThreadOwner.pendingRestarts.add(serviceListener);
                        Logger2.debug("WPServer", "Attempting a restart of the service since restartOnFailure is set :" + this.serviceId, null);
                        serverThreadOwner.executor.submit(serviceListener);
                    }
                }
            }
        }
    }

    /**
     * The task name is built from "svr_", serviceId, "_" and channelId.
     */
    public TransportListener(ServiceHost owner, ServerTransport serverTransport, String serviceId, String channelId) {
        super(StringBuilders.join("svr_", serviceId, "_", channelId), null);
        this.owner = owner;
        this.transport = serverTransport;
        this.serviceId = serviceId;
        this.channelId = channelId;
    }
}
