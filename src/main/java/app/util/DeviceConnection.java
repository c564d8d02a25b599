/*
 * Opens and caches a client for one service on a device. It picks the transport, retries, fails
 * over between channels, and counts each outcome in metrics keyed by service id and channel label.
 * A connect call runs connectAndRecordMetrics, which drives connectWithRetries. That loop calls
 * connectOnce, which asks createTransport for a channel, opens it and builds the client through
 * the stored ClientFactory. When an attempt throws, handleConnectionError and handleResponseError
 * turn the cause into a WPTException code or a RetryableException, and connectWithRetries then
 * retries, excludes the failed channel and starts over, or gives up. client, transport, mChannelId
 * and mProtocol are shared by these steps under the object's lock, and close() clears client and
 * transport so the next connect builds them again.
 */
package app.util;

import com.amazon.whisperlink.exception.RetryableException;
import com.amazon.whisperlink.exception.WPTException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.mirroring.LocalClientFactory;
import app.platform2.Environment2;
import app.transport.BridgeTransport;
import app.transport.ChannelFactory;
import app.transport.ConfigKey;
import app.transport.ConnectionParams;
import app.transport.DelegatingTransport;
import app.transport.NullTransport;
import app.transport.PriorityConfig;
import app.transport.TCymeRenTransport;
import app.transport.TransportChannel;

import android.support.v4.media.session.k_2;

import clients.ClientFactory;
import helpers.ProtocolFactory;
import app.channel.Channel;
import logging.Logger2;
import pooling.LockPool;
import protocol.ThriftProtocol;
import app.protocol.ProtocolHandler;
import requests.ConnectionRequest;
import text.StringBuilders;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import app.cymeren.client.Device2;
import app.cymeren.client.Features;
import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceFlags;
import app.cymeren.client.ServiceInfo;
import app.cymeren.client.ServiceKind;
import app.cymeren.client.ServiceListener;
import app.cymeren.client.ServiceUtils;

public final class DeviceConnection {
    /**
     * Substrings looked for in an exception message by handleConnectionError. The first one found
     * makes the failure count as an unreachable device (code 2) and names the metric. For example,
     * a message containing ECONNREFUSED yields
     * CLIENT_WPTE_ERROR_CODE_ECONNREFUSED_<serviceId>_<channel>.
     */
    public static final String[] unreachableErrors = new String[]{"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};
    /**
     * Channel labels that connectWithFilter tries in list order. initialize stores null instead of
     * an empty list.
     */
    public ArrayList<String> channels;
    public ClientFactory clientFactory;
    /**
     * The connected client. While it is non-null, connectWithRetries returns it at once without
     * touching the transport, so a fresh connection needs close() first.
     */
    public Object client;
    /**
     * Label of the channel chosen by the latest createTransport call. When no transport was found
     * it is the requested channel, which may be null. It names metrics and is the value
     * connectWithRetries adds to the exclusion set.
     */
    public String mChannelId;
    public Device2 mDevice;
    public ServiceDescription mDesc;
    public boolean mMetricsEnabled;
    /**
     * Protocol passed to the next connectOnce. connectWithRetries resets it to null on each
     * connect call, and a 501 response in handleResponseError may switch it before a retry.
     */
    public String mProtocol;
    public String mServiceId;
    /**
     * The channel opened by the latest attempt; close() closes and clears it.
     */
    public Channel transport;

    /**
     * Delegates to the four-argument constructor with no channel list, so the null checks there
     * apply.
     */
    public DeviceConnection(Device2 device, ServiceDescription description, LockPool factory) {
        this(device, description, factory, null);
        this.mMetricsEnabled = true;
    }

    /**
     * Rejects a null device or description before initialize, which reads description.sid.
     */
    public DeviceConnection(Device2 device, ServiceDescription description, LockPool factory, ArrayList<String> channels) {
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        } else if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        } else {
            initialize(device, description, factory, (ArrayList) channels);
            this.mMetricsEnabled = true;
        }
    }

    /**
     * Passes no device, so initialize and createTransport treat the target as the local device.
     */
    public DeviceConnection(ServiceDescription description, LocalClientFactory clientFactory) {
        initialize(null, description, clientFactory, null);
        this.mMetricsEnabled = true;
    }

    /**
     * Takes the device and description from the listener. mMetricsEnabled is not set here, so it
     * keeps the boolean default false and no metrics are counted for connections built this way.
     */
    public DeviceConnection(ServiceListener callback, ClientFactory factory) {
        if (callback == null) {
            throw new IllegalArgumentException("Input DeviceCallback is null");
        }
        ServiceDescription description = callback.description;
        if (description == null) {
            throw new IllegalArgumentException("Input DeviceCallback has null description");
        } else if (factory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        } else {
            initialize(callback.device, description, factory, null);
        }
    }

    /**
     * Clears any client and transport and stores the target, so the object starts disconnected.
     */
    public final void initialize(Device2 device, ServiceDescription description, ClientFactory clientFactory, ArrayList<String> channels) {
        this.client = null;
        this.transport = null;
        this.clientFactory = clientFactory;
        // A local device is stored as null, so later checks read a null mDevice as the local
        // device.
        this.mDevice = device == null || ProtocolFactory.isLocalDevice(device) ? null : device;
        this.mDesc = description;
        // A new list is built from the argument, and an empty list is stored as null.
        this.channels = (channels == null || channels.isEmpty()) ? null : new ArrayList(channels);
        // mServiceId appears in every metric name: callback services use the local service id, all
        // others use description.sid.
        this.mServiceId = ProtocolFactory.isCallbackService(description) ? Environment2.getInstance().getLocalServiceId() : description.sid;
        Logger2.ensureInitialized();
    }

    /**
     * Connects on whatever channel createTransport picks. retries reaches createTransport as its
     * timeout argument and, without a config, also sets the retry count.
     */
    public final synchronized Object connect(int retries) throws WPTException {
        return connectAndRecordMetrics(null, retries, null);
    }

    /**
     * Same as connect(0).
     */
    public final synchronized Object connect() throws WPTException {
        return connectAndRecordMetrics(null, 0, null);
    }

    /**
     * Without the FILTERED_CHANNELS filter or a channel list, this is a plain connect that carries
     * config. Checked exceptions escape through sneakyThrow.
     */
    public final synchronized Object connectWithFilter(ConnectionConfig config) {
        try {
            // Each listed channel is tried in order with that channel pinned, so
            // connectWithRetries does no failover between channels here. The first success
            // returns. For channels [a, b] where a fails and b works, the result is b's client and
            // a's failure is only logged.
            if ("FILTERED_CHANNELS".equals(config.connectionFilter) && this.channels != null && !this.channels.isEmpty()) {
                Iterator it = this.channels.iterator();
                TException lastException = null;
                while (it.hasNext()) {
                    String channel = (String) it.next();
                    try {
                        return connectAndRecordMetrics(channel, 0, config);
                    } catch (TException e) {
                        Logger2.warning("Connection", String.format("Connection with %s fails", new Object[]{channel}), null);
                        Logger2.debug("Connection", "Error:", e);
                        lastException = e;
                    }
                }
                // Once every listed channel has failed, the exception from the last one is
                // rethrown.
                if (lastException != null) {
                    throw lastException;
                }
                throw new TException("Cannot make connection");
            }
            return connectAndRecordMetrics(null, 0, config);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Wraps connectWithRetries with counters: one attempt counter per call, then either a success
     * counter or failure counters named by service id and channel label.
     */
    public final Object connectAndRecordMetrics(String channel, int retries, ConnectionConfig config) throws WPTException {
        Object connectWithRetries;
        synchronized (this) {
            // A fresh set on every call. connectWithRetries adds each channel it fails over from,
            // so exclusions never carry over between connect calls.
            HashSet<String> exclusions = new HashSet();
            try {
                if (this.mMetricsEnabled) {
                    Logger2.metric(null, "CONNECTION_ATTEMPTS_" + this.mServiceId, TimerEvent.COUNTER, 1.0d);
                }
                connectWithRetries = connectWithRetries(channel, retries, config, exclusions);
                if (this.mMetricsEnabled) {
                    Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CONNECTION_SUCCESS_", this.mServiceId, this.mChannelId}), TimerEvent.COUNTER, 1.0d);
                }
            } catch (TException e) {
                if (this.mMetricsEnabled) {
                    // Counts one failure per excluded channel plus one for the final mChannelId.
                    // Example: channels a and b are both unreachable, leaving exclusions {a, b}.
                    // The last attempt finds no channel, so mChannelId is null and the counters
                    // are CONNECTION_FAILURE_<sid>_a, _b and _null.
                    if (exclusions.isEmpty()) {
                        Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CONNECTION_FAILURE_", this.mServiceId, this.mChannelId}), TimerEvent.COUNTER, 1.0d);
                    } else {
                        TimerEvent timerEvent = TimerEvent.COUNTER;
                        for (String excludedChannel : exclusions) {
                            Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CONNECTION_FAILURE_", this.mServiceId, excludedChannel}), timerEvent, 1.0d);
                        }
                        Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CONNECTION_FAILURE_", this.mServiceId, this.mChannelId}), TimerEvent.COUNTER, 1.0d);
                    }
                }
                throw e;
            }
        }
        return connectWithRetries;
    }

    /**
     * Runs connectOnce until it returns a client. A RetryableException costs one attempt, and
     * checkAttempts stops at the second. A WPTException with code 2 or 1012 on an unpinned channel
     * excludes that channel and restarts the count. Any other failure is rethrown. The transport
     * is closed after every failed attempt.
     */
    public final Object connectWithRetries(String channel, int retries, ConnectionConfig config, HashSet<String> exclusions) throws WPTException {
        synchronized (this) {
            if (this.client != null) {
                Object obj = this.client;
                return obj;
            }
            // Each connect call starts from the default protocol. handleResponseError may set
            // another one, which the next pass of the loop picks up.
            this.mProtocol = null;
            // Leaves only through the return or a throw. Exclusion also ends it in the end: once
            // no eligible channel remains, createTransport returns no transport, connectOnce fails
            // with code 1, and that code is rethrown below.
            while (true) {
                // The attempt count starts over after a transport has been excluded.
                int triesLeft = 0;
                boolean excluded = false;
                while (!excluded) {
                    Logger2.debug("Connection", "Connection Attempt #:" + triesLeft + ": Excluded transports :" + exclusions, null);
                    try {
                        try {
                            return this.client = connectOnce(channel, this.mProtocol, retries, config, exclusions);
                        } catch (RetryableException e) {
                            // The metric is counted only when the RetryableException's a is a
                            // WPTException, and it uses that exception's code.
                            Exception e2 = e.a;
                            if ((e2 instanceof WPTException) && this.mMetricsEnabled) {
                                Logger2.metric(null, String.format("%s%d_%s_%s", new Object[]{"CLIENT_WPTE_ERROR_CODE_", Integer.valueOf(((WPTException) e2).a), this.mServiceId, this.mChannelId}), TimerEvent.COUNTER, 1.0d);
                            }
                            // The first retryable failure leaves triesLeft at 1 and the loop tries
                            // again. The second makes it 2, and checkAttempts throws.
                            triesLeft++;
                            checkAttempts(triesLeft, e);
                        } catch (WPTException e22) {
                            if (this.mMetricsEnabled) {
                                String errMsg = e22.getMessage();
                                // Messages mentioning SocketTimeoutException are counted under
                                // 1007 instead of their own code. For example, code 2 with that
                                // text is counted as CLIENT_WPTE_ERROR_CODE_1007_<sid>_<channel>.
                                int errorCode = (ServiceUtils.isEmpty(errMsg) || !errMsg.contains("SocketTimeoutException")) ? e22.a : 1007;
                                Logger2.metric(null, String.format("%s%d_%s_%s", new Object[]{"CLIENT_WPTE_ERROR_CODE_", Integer.valueOf(errorCode), this.mServiceId, this.mChannelId}), TimerEvent.COUNTER, 1.0d);
                            }
                            Logger2.warning("Connection", "Exception in connection. Exception code :" + e22.a + " :" + e22.getClass().toString() + " :" + e22.getMessage(), null);
                            // Failover applies only when the caller pinned no channel and a
                            // channel was actually chosen. Codes 2 and 1012 are the ones
                            // handleConnectionError gives to unreachable devices and failed remote
                            // Thrift transports. The label then joins exclusions, so
                            // createTransport skips it on the next pass.
                            if (ServiceUtils.isEmpty(channel) && (e22.a == 2 || e22.a == 1012) && this.mChannelId != null) {
                                Logger2.info("Connection", "Excluded transport :" + this.mChannelId, null);
                                if (this.mMetricsEnabled) {
                                    Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CONNECTION_FAIL_OVER_", this.mServiceId, this.mChannelId}), TimerEvent.COUNTER, 1.0d);
                                }
                                exclusions.add(this.mChannelId);
                                excluded = true;
                            } else {
                                throw e22;
                            }
                        }
                    } catch (Throwable th) {
                        // Any failure that escapes closes the transport first, so the object is
                        // left disconnected when the exception propagates.
                        close();
                        throw th;
                    }
                    // Reached after a retryable failure or an exclusion. The old transport is
                    // closed before the next attempt opens another.
                    close();
                }
            }
        }
    }

    /**
     * Does nothing to a missing transport. Only client and transport are cleared; mProtocol and
     * mChannelId keep their values.
     */
    public final synchronized void close() {
        Logger2.debug("Connection", "calling Connection.close for device() " + ProtocolFactory.deviceToString(this.mDevice), null);
        if (this.transport != null) {
            this.transport.close();
            this.transport = null;
        }
        this.client = null;
    }

    /**
     * One attempt: build the request, get a transport, then either reuse a cached client or open
     * the transport and create the client. Every exception goes through handleConnectionError and
     * then handleResponseError, which throw a classified WPTException or RetryableException. The
     * generic -1 error is thrown only when both of them return.
     */
    public final Object connectOnce(String channel, String protocol, int retries, ConnectionConfig config, HashSet<String> exclusions) throws WPTException, RetryableException {
        Object obj;
        synchronized (this) {
            Logger2.debug("Connection", "doConnectOnce, device=" + ProtocolFactory.deviceToString(this.mDevice) + ", service=" + this.mDesc + ", protocol=" + protocol + ", channel=" + channel + "; excluded=" + exclusions, null);
            try {
                ConnectionRequest request = buildConnectionRequest(channel, config);
                // -1 keeps the transport's own frame size, and the value is applied only to a
                // TCymeRenTransport. It is read from this method's config argument, so it still
                // applies to callback services whose request config is dropped.
                int maxFrameSize = -1;
                if (config != null) {
                    maxFrameSize = config.maxFrameSize;
                }
                this.transport = createTransport(request, protocol, retries, exclusions);
                // A null transport means no channel was found. handleConnectionError turns this
                // code 1 into the no-route error.
                if (this.transport == null) {
                    throw new WPTException(1);
                }
                if (maxFrameSize != -1 && (this.transport instanceof TCymeRenTransport)) {
                    ((TCymeRenTransport) this.transport).maxFrameSize = maxFrameSize;
                }
                // Only a NullTransport yields a cached client here. On a cache miss, the code
                // below opens that transport like any other.
                this.client = getCachedTransport();
                if (this.client == null) {
                    if (this.mMetricsEnabled) {
                        // Times the setup from open to client creation. The catch removes the
                        // timer, so a failed attempt leaves no started timer behind.
                        Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CONNECTION_SETUP_TIME_", this.mServiceId, this.mChannelId}), TimerEvent.START_TIMER, 0.0d);
                    }
                    this.transport.open();
                    ThriftProtocol px;
                    if (this.transport instanceof TCymeRenTransport) {
                        ThriftProtocol externalPx = null;
                        TCymeRenTransport wpTransport = (TCymeRenTransport) this.transport;
                        ClientFactory factoryCopy;
                        synchronized (this) {
                            factoryCopy = this.clientFactory;
                        }
                        // The protocol is built once per transport and kept on it. A null protocol
                        // name or bp uses ProtocolHandler; any other name goes to
                        // ProtocolFactory.createProtocol.
                        if (wpTransport.thriftProtocol == null) {
                            if (wpTransport.protocol == null || "bp".equals(wpTransport.protocol)) {
                                wpTransport.thriftProtocol = new ProtocolHandler(wpTransport);
                            } else {
                                wpTransport.thriftProtocol = ProtocolFactory.createProtocol(wpTransport.protocol, wpTransport);
                            }
                        }
                        this.client = factoryCopy.getClient(wpTransport.thriftProtocol);
                        // When the transport carries an associated channel, a protocol of the same
                        // kind is built over it and the factory is asked for a client on it too.
                        Channel externalTransport = wpTransport.associatedTransport;
                        if (externalTransport != null) {
                            if (wpTransport.protocol == null || "bp".equals(wpTransport.protocol)) {
                                externalPx = new ProtocolHandler(externalTransport);
                            } else {
                                externalPx = ProtocolFactory.createProtocol(wpTransport.protocol, externalTransport);
                            }
                        }
                        if (externalPx != null) {
                            synchronized (this) {
                                factoryCopy = this.clientFactory;
                            }
                            factoryCopy.getClient(externalPx);
                        }
                    } else {
                        ClientFactory factoryCopy2;
                        synchronized (this) {
                            factoryCopy2 = this.clientFactory;
                        }
                        px = new ProtocolHandler(this.transport);
                        this.client = factoryCopy2.getClient(px);
                    }
                    if (this.mMetricsEnabled) {
                        Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CONNECTION_SETUP_TIME_", this.mServiceId, this.mChannelId}), TimerEvent.STOP_TIMER, 0.0d);
                    }
                }
            } catch (Exception e3) {
                Logger2.debug("Connection", "Exception in connection:" + e3.getMessage(), e3);
                if (this.mMetricsEnabled) {
                    Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CONNECTION_SETUP_TIME_", this.mServiceId, this.mChannelId}), TimerEvent.REMOVE_TIMER, 0.0d);
                }
                // handleConnectionError classifies by exception type and message first.
                // handleResponseError reads the server's response code only if
                // handleConnectionError returns.
                handleConnectionError(e3);
                handleResponseError(this.transport, protocol, e3);
                throw new WPTException(-1, "Unknown error: " + e3.getClass().toString() + ":" + e3.getMessage());
            }
            obj = this.client;
            // Guards against client still being null after a run that threw nothing.
            if (obj == null) {
                throw new WPTException(-1, "Connection client is null");
            }
        }
        return obj;
    }

    /**
     * Looks up the client stored under the NullTransport's cache key in the static clientCache.
     * For any other transport it returns the client field as it is, which is null on the paths
     * from connectWithRetries, since that method returns early whenever a client exists.
     */
    public final Object getCachedTransport() {
        if (this.transport instanceof NullTransport) {
            Logger2.debug("Connection", StringBuilders.startWith("Returning a cache transport for ").append(this.mDesc.sid).toString(), null);
            String cacheKey = ((NullTransport) this.transport).cacheKey;
            this.client = NullTransport.clientCache.get(cacheKey);
            // A cache miss counts CLIENT_TWPOCTRANSPORT_ERROR_ and returns null.
            if (this.client == null) {
                Logger2.warning("Connection", StringBuilders.startWith("Unable to get client for TWpObjectCacheTransport: ").append(((NullTransport) this.transport).cacheKey).toString(), null);
                if (this.mMetricsEnabled) {
                    Logger2.metric(null, String.format("%s%s_%s", new Object[]{"CLIENT_TWPOCTRANSPORT_ERROR_", this.mServiceId, this.mChannelId}), TimerEvent.COUNTER, 1.0d);
                }
            }
        }
        return this.client;
    }

    /**
     * Callback services drop the config, so route overrides, retry counts, data-channel and
     * handshake options are ignored for them.
     */
    public final synchronized ConnectionRequest buildConnectionRequest(String channel, ConnectionConfig config) {
        if (ProtocolFactory.isCallbackService(this.mDesc)) {
            config = null;
        }
        return new ConnectionRequest(this.mDevice, this.mDesc, channel, config);
    }

    /**
     * Resolves the destination's routes, picks a channel and returns its transport, wrapped in a
     * BridgeTransport or TCymeRenTransport when needed. The last step stores the chosen label in
     * mChannelId, also when no transport was found. The timeout argument is the retries value
     * handed to connect.
     */
    public final Channel createTransport(ConnectionRequest request, String protocol, int timeout, HashSet<String> exclusions) throws TTransportException {
        Device2 device = (Device2) request.device;
        ServiceDescription description = (ServiceDescription) request.description;
        String channel = (String) request.channel;
        ConnectionConfig config = (ConnectionConfig) request.config;
        ServiceInfo connectionInfo;
        // A local target needs no registrar lookup: source and destination are both the local
        // device.
        if (device == null || ProtocolFactory.isLocalDevice(device)) {
            connectionInfo = new ServiceInfo();
            connectionInfo.sourceDevice = ProtocolFactory.getLocalDevice();
            connectionInfo.destinationDevice = connectionInfo.sourceDevice;
        } else {
            DeviceConnection connection = null;
            try {
                // The registrar's view of the device is fetched over a separate registrar
                // connection, which the finally block always closes. If the call throws, the
                // device passed in becomes the destination and the local device the source.
                connection = ProtocolFactory.getRegistrarConnection();
                Object registrar;
                synchronized (connection) {
                    registrar = connection.client;
                }
                connectionInfo = ((RegistrarInterface) registrar).getConnectionInfo(device.uuid);
            } catch (TException e) {
                Logger2.error("TTransportManager", "Exception when trying to get ConnectionInfo from Registrar. Using the default device passed in. Exception :" + e.getMessage(), null);
                connectionInfo = new ServiceInfo();
                connectionInfo.sourceDevice = ProtocolFactory.getLocalDevice();
                connectionInfo.destinationDevice = device;
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
            Device2 connectDevice = connectionInfo.destinationDevice;
            // The registrar's device replaces the caller's only if it has routes and, for a pinned
            // channel, a route under that label. Otherwise the caller's device becomes the
            // destination.
            if (connectDevice != null && connectDevice.getRoutesSize() != 0 && (ServiceUtils.isEmpty(channel) || connectDevice.routes.containsKey(channel))) {
                device = connectDevice;
            } else {
                connectionInfo.destinationDevice = device;
            }
            // A route in the config is stored under the requested channel label, overriding the
            // destination's route for that label.
            if (!(config == null || config.route == null)) {
                connectionInfo.destinationDevice.routes.put(channel, config.route);
            }
        }
        boolean useConnect = false;
        ChannelFactory factory;
        k_2 res;
        // Bridge services get their transport from LockPool.findTransport with no channel and wrap
        // it in a BridgeTransport toward the target device. The found label is kept.
        if (com.bumptech.glide.c_2.c(description.kind, ServiceKind.BRIDGE) && com.bumptech.glide.c_2.c(description.flags, ServiceFlags.BRIDGE)) {
            Logger2.debug("TTransportManager", String.format("Get transport for bridge service %s", new Object[]{description.sid}), null);
            res = LockPool.findTransport(description, null, timeout, exclusions);
            if (res != null) {
                Channel bridgeTransport = (Channel) res.k;
                res = new k_2((String) res.s, new BridgeTransport(bridgeTransport, device, false));
            } else {
                res = new k_2((String) null, (Channel) null);
            }
        } else {
            String channelId;
            Channel transport;
            k_2 found;
            int maxRetries;
            // Without a config, the retry count follows the timeout argument. Both are clamped to
            // 0 below when negative, so -1 becomes 0.
            if (config == null) {
                maxRetries = timeout;
            } else {
                maxRetries = config.maxRetries;
            }
            Device2 destination = connectionInfo.destinationDevice;
            // A local destination gets its transport from LockPool.findTransport, which receives
            // the pinned channel and the exclusions.
            if (destination == null || ProtocolFactory.isLocalDevice(destination)) {
                Logger2.debug("TTransportManager", String.format("Get transport for local device %s", new Object[]{description.sid}), null);
                channelId = null;
                found = LockPool.findTransport(description, channel, timeout, exclusions);
            } else {
                Logger2.debug("TTransportManager", String.format("Get transport for remote device %s", new Object[]{StringBuilders.appendParts(new StringBuilder(), description.sid, "; channel:", channel)}), null);
                // SECURE services open the channel through the factory's connect and may later use
                // the TransportChannel feature's transport. Other services use openChannel.
                boolean secure = com.bumptech.glide.c_2.c(description.features, Features.SECURE);
                channelId = null;
                if (destination == null || destination.getRoutesSize() == 0) {
                    Logger2.error("TTransportManager", "Unable to get external transport, device or routes is null, channel=" + channel, null);
                    found = null;
                } else {
                    if (ServiceUtils.isEmpty(channel)) {
                        // The TreeSet orders candidates by ChannelFactory's natural order, and the
                        // first one wins. Only connected channels that are not excluded and that have
                        // a route on the destination are kept.
                        Set<ChannelFactory> selectedChannels = new TreeSet();
                        if (destination.getRoutesSize() != 0) {
                            for (String channelKey : (Set<String>) destination.routes.keySet()) {
                                ChannelFactory candidate = Environment2.getInstance().getChannelFactory(channelKey);
                                Logger2.debug("TTransportManager", StringBuilders.startWithParts("Getting external transport for channel:", channelKey, ": Channel connected? :").append(candidate == null ? false : candidate.isConnected()).append(": ext channel :").append(candidate).toString(), null);
                                // Example: routes for a and b with b excluded leave only a, and a
                                // is kept only if its factory reports connected and its route is
                                // non-null.
                                if (!(candidate == null || !candidate.isConnected() || exclusions.contains(candidate.getLabel()) || destination.routes.get(candidate.getLabel()) == null)) {
                                    selectedChannels.add(candidate);
                                }
                            }
                        }
                        Iterator<ChannelFactory> it = selectedChannels.iterator();
                        if (it.hasNext()) {
                            factory = (ChannelFactory) it.next();
                        } else {
                            factory = null;
                        }
                    } else {
                        Boolean valueOf;
                        if (ServiceUtils.isEmpty(channel)) {
                            valueOf = Boolean.valueOf(false);
                        } else {
                            // A pinned channel is used only when the destination has a route under
                            // that label. No connected check or exclusion check applies to it.
                            if (destination.getRoutesSize() != 0) {
                                if (destination.routes.containsKey(channel)) {
                                    valueOf = Boolean.valueOf(true);
                                } else {
                                    valueOf = Boolean.valueOf(false);
                                }
                            } else {
                                valueOf = Boolean.valueOf(false);
                            }
                        }
                        if (valueOf.booleanValue()) {
                            Logger2.debug("TTransportManager", "Getting external transport for channel:" + channel, null);
                            factory = Environment2.getInstance().getChannelFactory(channel);
                        } else {
                            factory = null;
                        }
                    }
                    if (factory == null) {
                        Logger2.error("TTransportManager", "Unable to get external transport, channel factory is null, channel=" + channel, null);
                        found = null;
                    } else {
                        Route route = (Route) destination.routes.get(factory.getLabel());
                        if (route != null) {
                            if (secure) {
                                ConnectionParams params = new ConnectionParams();
                                params.route = route;
                                params.timeout = timeout < 0 ? 0 : timeout;
                                params.retries = maxRetries < 0 ? 0 : maxRetries;
                                transport = factory.connect(new ConnectionParams(params));
                            } else {
                                ConnectionParams params = new ConnectionParams();
                                params.route = route;
                                params.timeout = timeout < 0 ? 0 : timeout;
                                params.retries = maxRetries < 0 ? 0 : maxRetries;
                                transport = factory.openChannel(new ConnectionParams(params));
                            }
                            found = new k_2(factory.getLabel(), transport);
                        } else {
                            Logger2.error("TTransportManager", "Unable to get external transport, route info null, channel=" + channel, null);
                            found = null;
                        }
                    }
                }
                if (found != null) {
                    // A data channel is looked up only when the config asks for one; its label
                    // becomes channelId for the CymeRen transport.
                    if (config != null && Boolean.TRUE.equals(config.dataChannel)) {
                        // The filter asks for a data channel and, when the config sets it, a
                        // matching reliability flag, both stored as their boolean values.
                        Map<ConfigKey, Object> filterMap = new HashMap();
                        Boolean dataChannel = config.dataChannel;
                        if (dataChannel != null) {
                            filterMap.put(ConfigKey.DATA_CHANNEL, Boolean.valueOf(dataChannel.booleanValue()));
                        }
                        Boolean relaibleDataChannel = config.dataChannelReliable;
                        if (relaibleDataChannel != null) {
                            filterMap.put(ConfigKey.DATA_CHANNEL_RELIABILITY, Boolean.valueOf(relaibleDataChannel.booleanValue()));
                        }
                        Set<ChannelFactory> associatedChannels = new TreeSet();
                        Iterator channelFactories = Environment2.getInstance().channels.values().iterator();
                        while (channelFactories.hasNext()) {
                            ChannelFactory curChannel = (ChannelFactory) channelFactories.next();
                            Logger2.info("TTransportManager", StringBuilders.startWith("Looking at channel :").append(curChannel != null ? curChannel.getLabel() : "No id").toString(), null);
                            if (!(curChannel == null || curChannel.getPriorityConfig() == null)) {
                                PriorityConfig priorityConfig = curChannel.getPriorityConfig();
                                // An empty filter selects no channel.
                                boolean addToList = false;
                                if (filterMap.size() != 0) {
                                    addToList = true;
                                    for (Map.Entry<ConfigKey, Object> entry : filterMap.entrySet()) {
                                        Object val = priorityConfig.values.get(entry.getKey());
                                        if (val == null) {
                                            addToList = false;
                                            break;
                                        }
                                        // The key with ordinal 0 needs an Integer in the channel's
                                        // config that is at least the requested one. Keys with
                                        // ordinals 1 and 2 need a Boolean equal to the requested
                                        // one. A missing value rejects the channel.
                                        int ordinal = ((ConfigKey) entry.getKey()).ordinal();
                                        if (ordinal != 0) {
                                            if ((ordinal == 1 || ordinal == 2) && (!(val instanceof Boolean) || ((Boolean) val).booleanValue() != ((Boolean) entry.getValue()).booleanValue())) {
                                                addToList = false;
                                                break;
                                            }
                                        } else if (!(val instanceof Integer) || ((Integer) val).intValue() < ((Integer) entry.getValue()).intValue()) {
                                            addToList = false;
                                            break;
                                        }
                                    }
                                }
                                if (addToList) {
                                    associatedChannels.add(curChannel);
                                }
                            }
                        }
                        Logger2.debug("TTransportManager", StringBuilders.startWith("Associated channels size=").append(associatedChannels.size()).toString(), null);
                        ChannelFactory associatedFactory = null;
                        // As with the main channel, the first factory in TreeSet order wins and
                        // its label becomes channelId. With no match, channelId stays null.
                        if (associatedChannels.size() > 0) {
                            associatedFactory = (ChannelFactory) associatedChannels.iterator().next();
                        }
                        Logger2.debug("TTransportManager", "AssociatedFactory obtained :" + associatedFactory, null);
                        if (associatedFactory != null) {
                            channelId = associatedFactory.getLabel();
                        }
                        Logger2.debug("TTransportManager", "Associated Id obtained :" + channelId, null);
                    } else {
                        channelId = null;
                    }
                }
                useConnect = secure;
            }
            // With no transport, the requested label is still returned, so mChannelId shows the
            // channel asked for, which may be null.
            if (found == null) {
                res = new k_2(channel, (Channel) null);
            } else {
                ChannelFactory factory2 = Environment2.getInstance().getChannelFactory((String) found.s);
                Device2 routingInfo = connectionInfo.sourceDevice;
                String routingData = null;
                // routingData is the source device's own route for the chosen channel, encoded by
                // that channel's factory. It stays null when the source has no such route.
                if (!(factory2 == null || routingInfo == null || routingInfo.getRoutesSize() <= 0 || !routingInfo.routes.containsKey((String) found.s))) {
                    routingData = factory2.encodeRoute((Route) routingInfo.routes.get((String) found.s));
                }
                Channel transport2 = (Channel) found.k;
                // Delegating and cache transports are returned as they are; every other transport
                // is wrapped for the CymeRen handshake.
                if (!((transport2 instanceof DelegatingTransport) || (transport2 instanceof NullTransport))) {
                    TCymeRenTransport wpTransport;
                    // When the TransportChannel feature is present and the service is SECURE, that
                    // feature's transport is used. Otherwise a new TCymeRenTransport carries the
                    // channel, the data channel label, both devices, the route data and the
                    // session id.
                    if (Environment2.getInstance().hasFeature(TransportChannel.class) && useConnect) {
                        TransportChannel transportChannel = (TransportChannel) Environment2.getInstance().getFeature(TransportChannel.class);
                        String str = routingInfo.sessionId;
                        ProtocolFactory.getDeviceMetadata(routingInfo);
                        wpTransport = transportChannel.getTransport();
                    } else {
                        wpTransport = new TCymeRenTransport(transport2, channelId, description, routingInfo, destination, true, (String) found.s, protocol, false, connectionInfo.sourceData, connectionInfo.destinationData, routingData, routingInfo.sessionId, ProtocolFactory.getDeviceMetadata(routingInfo));
                    }
                    // Only an explicit TRUE in the config turns the two-way handshake on.
                    if (config != null && Boolean.TRUE.equals(config.twoWayHandshakeRequired)) {
                        wpTransport.twoWayHandshakeRequired = true;
                    }
                    transport2 = wpTransport;
                }
                res = new k_2((String) found.s, transport2);
            }
        }
        this.mChannelId = (String) res.s;
        return (Channel) res.k;
    }

    /**
     * Maps a failure to a WPTException code, or returns when none applies. A WPTException whose a
     * is 1 stays 1, an unreachable message gives 2, a local TTransportException gives 1006 or
     * 1011, and a remote one of type 1 or 3 gives 1012. Each thrown exception keeps the original
     * as its cause.
     */
    public final void handleConnectionError(Exception e22) throws WPTException {
        boolean isNoRouteToServiceError = e22 instanceof WPTException ? ((WPTException) e22).a == 1 : false;
        if (isNoRouteToServiceError) {
            Logger2.warning("Connection", StringBuilders.startWith("No route to service :").append(this.mDesc).append(": on device :").append(ProtocolFactory.deviceToShortString(this.mDevice)).toString(), null);
            throw new WPTException(1, e22);
        }
        String errorMsg = e22.getMessage();
        isNoRouteToServiceError = false;
        if (errorMsg != null) {
            // The tokens are checked in array order and the first hit ends the scan, so at most
            // one metric is counted per failure.
            for (String err : unreachableErrors) {
                if (errorMsg.contains(err)) {
                    isNoRouteToServiceError = true;
                    Logger2.warning("Connection", StringBuilders.startWith("Could not reach service.").append(this.mDesc).append("On device :").append(ProtocolFactory.deviceToShortString(this.mDevice)).append(". Error code :").append(err).toString(), null);
                    Logger2.debug("Connection", "Message :" + errorMsg, null);
                    if (this.mMetricsEnabled) {
                        Logger2.metric(null, String.format("%s%s_%s_%s", new Object[]{"CLIENT_WPTE_ERROR_CODE_", err, this.mServiceId, this.mChannelId}), TimerEvent.COUNTER, 1.0d);
                        break;
                    }
                    break;
                }
            }
        }
        if (isNoRouteToServiceError) {
            Logger2.debug("Connection", "Return ERROR_DEVICE_UNREACHABLE", null);
            throw new WPTException(2, e22);
        }
        // Example: a local callback service failing with a TTransportException whose message
        // contains Connection refused becomes 1006. Any other local TTransportException becomes
        // 1011.
        if ((this.mDevice == null || ProtocolFactory.isLocalDevice(this.mDevice)) && (e22 instanceof TTransportException)) {
            boolean connectionRefusedError;
            String message = e22.getMessage();
            if (ProtocolFactory.isCallbackService(this.mDesc) && (this.mDevice == null || ProtocolFactory.isLocalDevice(this.mDevice))) {
                connectionRefusedError = message != null ? message.contains("Connection refused") : false;
            } else {
                connectionRefusedError = false;
            }
            if (connectionRefusedError) {
                throw new WPTException(1006, e22);
            }
            throw new WPTException(1011, e22);
        } else if (this.mDevice != null && !ProtocolFactory.isLocalDevice(this.mDevice) && (e22 instanceof TTransportException)) {
            TTransportException te = (TTransportException) e22;
            // In Thrift's TTransportException these types are NOT_OPEN and TIMED_OUT. Other remote
            // types fall through and leave the decision to handleResponseError.
            if (te.getType() == 1 || te.getType() == 3) {
                throw new WPTException(1012, e22);
            }
        }
    }

    /**
     * Throws on the second attempt, so a retryable failure is retried once per channel. Attempt 1
     * fails (count 1, retry), then attempt 2 fails (count 2, throw with -1).
     */
    public final void checkAttempts(int connectionAttemptNumber, RetryableException re) throws WPTException {
        Logger2.debug("Connection", StringBuilders.startWithCount("Attempts per channel :", connectionAttemptNumber, ": channel :").append(this.mChannelId).append(": should Retry :").append(true).toString(), null);
        if (connectionAttemptNumber >= 2) {
            throw new WPTException(-1, re.a);
        }
    }

    /**
     * Only a TCymeRenTransport is examined; for any other transport this returns and connectOnce
     * throws its generic error. For a TCymeRenTransport it always throws: a RetryableException
     * when the server's code allows another try, otherwise the WPTException mapped from that code
     * or from the original exception.
     */
    public final void handleResponseError(Channel transport, String protocol, Exception exception) {
        try {
            if (transport instanceof TCymeRenTransport) {
                TCymeRenTransport wpTransport = (TCymeRenTransport) transport;
                int serverResponseCode = -1;
                try {
                    wpTransport.readResponseHeaders();
                    serverResponseCode = wpTransport.responseCode;
                    Logger2.debug("Connection", "Error code obtained from response :" + serverResponseCode, null);
                } catch (TTransportException e) {
                    Logger2.warning("Connection", StringBuilders.startWith("ErrorType: ").append(e.getType()).append(" ").append(e).toString(), null);
                }
                // -1 means the response headers could not be read.
                if (serverResponseCode == -1) {
                    Logger2.error("Connection", StringBuilders.startWith("Could not get response code for connection failure to :").append(this.mDesc).append(": on device :").append(ProtocolFactory.deviceToShortString(this.mDevice)).toString(), null);
                }
                // Without a server code, a WPTException whose a is non-zero is rethrown as it is.
                // Anything else becomes a -1 error with the original as its cause.
                if (serverResponseCode == -1) {
                    if ((exception instanceof WPTException) && ((WPTException) exception).a != 0) {
                        throw ((WPTException) exception);
                    }
                    throw new WPTException(-1, exception);
                }
                WPTException wpte = TCymeRenTransport.toWPTException(serverResponseCode);
                boolean performRetry = false;
                synchronized (this) {
                    switch (serverResponseCode) {
                        // 401 resets the TransportChannel feature, when present, and retries, but
                        // only for a remote device.
                        case 401:
                            Logger2.info("Connection", "Unable to authenticate with other device, clearing tokens and retrying (once).", null);
                            if (this.mDevice != null) {
                                if (Environment2.getInstance().hasFeature(TransportChannel.class)) {
                                    ((TransportChannel) Environment2.getInstance().getFeature(TransportChannel.class)).reset();
                                }
                                performRetry = true;
                            }
                            break;
                        case 501:
                            // Example: with mProtocol json and a header value of json, bp, the
                            // first supported entry other than json is chosen, so bp if
                            // ProtocolFactory supports it. If no entry qualifies, there is no
                            // retry. The chosen name goes into mProtocol so the next connectOnce
                            // uses it.
                            String xAvailProt = wpTransport.responseHeaders != null ? (String) wpTransport.responseHeaders.get("x-amzn-avail-prots") : null;
                            Logger2.info("Connection", "supported headers :" + xAvailProt, null);
                            String protToTry = null;
                            if (!ServiceUtils.isEmpty(xAvailProt)) {
                                String[] splitProtocols = xAvailProt.split(",");
                                int length = splitProtocols.length;
                                for (int i = 0; i < length; i++) {
                                    String p = splitProtocols[i].trim();
                                    if (ProtocolFactory.isSupportedProtocol(p) && !p.equals(this.mProtocol)) {
                                        protToTry = p;
                                        break;
                                    }
                                }
                            }
                            if (!ServiceUtils.isEmpty(protToTry)) {
                                Logger2.info("Connection", "Specified protocol " + protocol + " is not supported, attempting connection again with new protocol: " + protToTry, null);
                                this.mProtocol = protToTry;
                                performRetry = true;
                            }
                            break;
                        default:
                            // 505 retries only when DeviceNotifier.sendToDevice reports success
                            // for the remote device over the current channel.
                            if (serverResponseCode == 505 && this.mDevice != null) {
                                Logger2.info("Connection", "Service requires symmetric discovery but the local device is unknown on destination device", null);
                                Device2 device = this.mDevice;
                                String channelId;
                                synchronized (this) {
                                    channelId = this.mChannelId;
                                }
                                if (DeviceNotifier.sendToDevice(device, channelId)) {
                                    performRetry = true;
                                }
                            }
                            Logger2.debug("Connection", "Error code is not recognized, code=" + serverResponseCode, null);
                            break;
                    }
                }
                Logger2.debug("Connection", "Error code obtained from response=" + serverResponseCode + ", performRetry=" + performRetry, null);
                // A RetryableException sends connectWithRetries through checkAttempts for at most
                // one more try. A plain WPTException ends the attempt.
                if (performRetry) {
                    throw new RetryableException(wpte);
                }
                throw wpte;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
