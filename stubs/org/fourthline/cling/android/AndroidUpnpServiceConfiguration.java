// Stand-in for Cling's (org.fourthline.cling) Android configuration, which no registry serves;
// jUPnP's default configuration refuses Android, so this one is written for it. A control point
// only: no HTTP server (nothing subscribes to events); HTTP calls go through HttpURLConnection.
// The SSDP group and port are given by the app's settings; a loopback group keeps all traffic
// on the loopback interface (searches then go to it by unicast).
package org.fourthline.cling.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.model.Constants;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpRequest;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.transport.impl.DatagramIOConfigurationImpl;
import org.jupnp.transport.impl.DatagramIOImpl;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.AbstractStreamClientConfiguration;
import org.jupnp.transport.spi.DatagramIO;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.MulticastReceiver;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamClientConfiguration;
import org.jupnp.transport.spi.StreamServer;

public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {
    private final InetAddress group;
    private final int port;

    public AndroidUpnpServiceConfiguration(InetAddress group, int port) {
        super(0, 0, false);
        this.group = group;
        this.port = port;
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        final boolean loopback = group.isLoopbackAddress();
        try {
            return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
                @Override
                protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                    // With a loopback group, only loopback interfaces that are up qualify; jUPnP's
                    // own check, used otherwise, always rejects loopback interfaces.
                    return loopback ? iface.isUp() && iface.isLoopback() : super.isUsableNetworkInterface(iface);
                }

                @Override
                protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                    // Only the group address itself is bound then; jUPnP's own check rejects
                    // loopback addresses.
                    return loopback ? address.equals(group) : super.isUsableAddress(iface, address);
                }

                @Override
                public InetAddress getMulticastGroup() {
                    // jUPnP's factory always gives the standard SSDP group and port; here both
                    // come from the constructor.
                    return group;
                }

                @Override
                public int getMulticastPort() {
                    return port;
                }
            };
        } catch (InitializationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** jUPnP addresses its searches to the UPnP group itself: they go to the configured one. */
    @Override
    public DatagramIO createDatagramIO(NetworkAddressFactory networkAddressFactory) {
        return new DatagramIOImpl(new DatagramIOConfigurationImpl()) {
            @Override
            public synchronized void send(DatagramPacket datagram) {
                if (datagram.getPort() == Constants.UPNP_MULTICAST_PORT
                        && datagram.getAddress().getHostAddress().equals(Constants.IPV4_UPNP_MULTICAST_GROUP)) {
                    datagram.setAddress(group);
                    datagram.setPort(port);
                }
                super.send(datagram);
            }
        };
    }

    @Override
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return null;
    }

    /** A group that is no multicast address (loopback) has nothing to join. */
    @Override
    public MulticastReceiver createMulticastReceiver(NetworkAddressFactory networkAddressFactory) {
        return group.isMulticastAddress() ? super.createMulticastReceiver(networkAddressFactory) : null;
    }

    @Override
    public StreamClient createStreamClient() {
        final StreamClientConfiguration configuration = new AbstractStreamClientConfiguration(getSyncProtocolExecutorService()) {
            @Override
            public String getUserAgentValue(int majorVersion, int minorVersion) {
                // Yields "Android/<major>.<minor> UPnP/1.0"; Cling's Android configuration puts
                // the OS release after "Android/" and these version numbers after "UPnP/".
                return "Android/" + majorVersion + "." + minorVersion + " UPnP/1.0";
            }
        };
        return new StreamClient() {
            @Override
            public StreamResponseMessage sendRequest(StreamRequestMessage request) {
                return send(request, configuration.getTimeoutSeconds());
            }

            @Override
            public void stop() {
            }

            @Override
            public StreamClientConfiguration getConfiguration() {
                return configuration;
            }
        };
    }

    /** One HTTP exchange; null when it fails, as jUPnP expects of a stream client. */
    static StreamResponseMessage send(StreamRequestMessage request, int timeoutSeconds) {
        UpnpRequest operation = request.getOperation();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) operation.getURI().toURL().openConnection();
            // Connect and read each get the full timeout, so one exchange can take longer than it;
            // jUPnP's AbstractStreamClient bounds the whole request by it.
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            connection.setRequestMethod(operation.getHttpMethodName());
            for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            if (request.hasBody()) {
                byte[] body = request.getBodyType() == UpnpMessage.BodyType.STRING
                        ? request.getBodyString().getBytes(StandardCharsets.UTF_8) : request.getBodyBytes();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            StreamResponseMessage response = new StreamResponseMessage(new UpnpResponse(code, connection.getResponseMessage()));
            Map<String, List<String>> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), header.getValue());
                }
            }
            response.setHeaders(new UpnpHeaders(headers));
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                if (bytes.size() > 0) {
                    response.setBodyCharacters(bytes.toByteArray());
                }
            }
            return response;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
