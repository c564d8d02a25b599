/*
 * Serves one accepted connection on an executor thread. It records the connection in the owner's
 * activeConnections, writes the accept response for CymeRen transports and binds the channel to
 * the current thread. It then picks the protocol and calls processRequest until that returns
 * false, the owner stops, or an exception ends it. The finally block undoes each step in turn:
 * policy-map entry, listener's connection list, activeConnections, thread bindings, then closes
 * the channel. onCancel, called by the listener from other threads, closes the channel to end the
 * loop.
 */
package evvivia.service;

import app.util.ManagedTask;

import helpers.ProtocolFactory;

import protocol.ThriftProtocol;

import processing.EventLoop;

import app.protocol.ProtocolHandler;

import logging.Logger2;

import app.channel.Channel;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import app.transport.TCymeRenTransport;

public final class WorkerProcess extends ManagedTask {
    public final TransportListener server;
    /**
     * Makes onCancel's close wait for an in-progress accept-response write, so the two never
     * overlap.
     */
    public final Object lock = new Object();
    public final Channel transport;
    /**
     * EventLoop from the service's getMetrics(); each processRequest call handles one request and
     * returns false to end the connection.
     */
    public final EventLoop processor;

    @Override
    public final void onCancel() {
        synchronized (this.lock) {
            try {
                this.transport.close();
            } catch (Exception e) {
                Logger2.warn("WPServer", "Failed to interrupt connection.", e);
            }
        }
    }

    public WorkerProcess(TransportListener transportListener, String serviceId, Channel transport, EventLoop processor) {
        super(serviceId, null);
        this.server = transportListener;
        this.transport = transport;
        this.processor = processor;
    }

    @Override
    public final void runBody() {
        if (this.transport instanceof TCymeRenTransport) {
            TCymeRenTransport tCymeRenTransport = (TCymeRenTransport) this.transport;
            // All four fields take part in ConnectionInfo.equals, so the equal instance unregister
            // rebuilds later removes this entry.
            ConnectionInfo connectionInfo = new ConnectionInfo(tCymeRenTransport.device.uuid, tCymeRenTransport.serviceInfo.sid, tCymeRenTransport.connectionId, tCymeRenTransport.channelName);
            this.server.owner.activeConnections.add(connectionInfo);
            Logger2.debug("WPServer", describe(true) + " count=" + this.server.owner.activeConnections.size(), null);
        }
        synchronized (this.lock) {
            if (this.transport instanceof TCymeRenTransport) {
                try {
                    if (this.transport.isOpen()) {
                        ((TCymeRenTransport) this.transport).writeAcceptResponse();
                    }
                } catch (TTransportException e) {
                    Logger2.error("WPServer", "Fail to flush the headers back", e);
                }
            }
        }
        // Code running on this thread can find the channel through either binding; both are
        // cleared in finally so the binding does not outlive this worker on the thread.
        ServiceHost.current.set(this.transport);
        ServiceHost.channelsByThread.put(Thread.currentThread(), this.transport);
        // Input and output side of the connection; both are closed when the worker ends.
        Channel transport = null;
        Channel transport2 = null;
        try {
            this.server.owner.policy.getClass();
            // Both variables name the same channel, so the finally block closes it once and the
            // second close is skipped because transport2 equals transport.
            transport = this.transport;
            this.server.owner.fallbackPolicy.getClass();
            transport2 = this.transport;
            // This default protocol from owner.protocolSource is replaced below for CymeRen
            // transports by the transport's cached thriftProtocol.
            ThriftProtocol protocol = this.server.owner.protocolSource.resolve(transport);
            this.server.owner.sink.getClass();
            if (this.transport instanceof TCymeRenTransport) {
                TCymeRenTransport tCymeRenTransport2 = (TCymeRenTransport) this.transport;
                // The protocol is created once per transport, chosen by its protocol name.
                if (tCymeRenTransport2.thriftProtocol == null) {
                    // A null protocol name or "bp" gets a ProtocolHandler; any other name goes to
                    // ProtocolFactory.createProtocol.
                    if (tCymeRenTransport2.protocol == null || "bp".equals(tCymeRenTransport2.protocol)) {
                        tCymeRenTransport2.thriftProtocol = new ProtocolHandler(tCymeRenTransport2);
                    } else {
                        tCymeRenTransport2.thriftProtocol = ProtocolFactory.createProtocol(tCymeRenTransport2.protocol, tCymeRenTransport2);
                    }
                }
                protocol = tCymeRenTransport2.thriftProtocol;
            }
            this.server.owner.getClass();
            while (!this.server.owner.stopped) {
                // The same protocol object serves as both input and output for each request.
                if (!this.processor.processRequest(protocol, protocol)) {
                    break;
                }
            }
        } catch (TTransportException e2) {
            // Transport exceptions of type 4 or 5 end the worker without a log entry; other types
            // are logged as a warning.
            if (e2.getType() != 5 && e2.getType() != 4) {
                Logger2.warn("WPServer", "Client " + this.transport + " has died, closing silently.", e2);
            }
        } catch (TException e3) {
            Logger2.error("WPServer", "Thrift error occurred during processing of message.", e3);
        } catch (Exception e4) {
            Logger2.error("WPServer", "Error occurred during processing of message.", e4);
        } finally {
            // The policy entry is removed before the worker leaves connections, and the channel is
            // closed last, after all bookkeeping is undone.
            TransportListener.removeConnection(this.server, this);
            this.server.connections.remove(this);
            unregister();
            ServiceHost.channelsByThread.remove(Thread.currentThread());
            ServiceHost.current.remove();
            if (transport != null) {
                transport.close();
            }
            if (transport2 != transport && transport2 != null) {
                transport2.close();
            }
        }
        // Wakes a submitWithRetry that may be waiting for a slot freed by this worker, but only
        // while the one-per-device policy is on.
        if (this.server.onePerDevice) {
            synchronized (this.server.retryLock) {
                this.server.retryLock.notifyAll();
            }
        }
    }

    /**
     * Removes the entry added at start by building an equal ConnectionInfo from the same transport
     * fields. Non-CymeRen transports were never added, so nothing happens for them.
     */
    public final void unregister() {
        if (this.transport instanceof TCymeRenTransport) {
            TCymeRenTransport tCymeRenTransport = (TCymeRenTransport) this.transport;
            ConnectionInfo connectionInfo = new ConnectionInfo(tCymeRenTransport.device.uuid, tCymeRenTransport.serviceInfo.sid, tCymeRenTransport.connectionId, tCymeRenTransport.channelName);
            this.server.owner.activeConnections.remove(connectionInfo);
            Logger2.debug("WPServer", describe(false) + " count=" + this.server.owner.activeConnections.size(), null);
        }
    }

    /**
     * The flag only picks "Starting" or "Closing"; non-CymeRen transports get the bare prefix
     * without details.
     */
    public final String describe(boolean starting) {
        if (this.transport instanceof TCymeRenTransport) {
            TCymeRenTransport tCymeRenTransport = (TCymeRenTransport) this.transport;
            return String.format("WorkerProcess: %s UUID: %s Service Id: %s, Connection Id: %s Channel: %s ", starting ? "Starting" : "Closing", tCymeRenTransport.device.uuid, tCymeRenTransport.serviceInfo.sid, tCymeRenTransport.connectionId, tCymeRenTransport.channelName);
        }
        return "WorkerProcess:";
    }
}
