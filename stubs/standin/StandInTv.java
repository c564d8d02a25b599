// Stand-in for a TV on the LAN, which can't be had here: a UPnP media renderer (SSDP answers,
// device description, AVTransport over SOAP; on Play it fetches the media when its URL is on
// 127.0.0.1), its DIAL server (Application-URL, the receiver app
// "tv.evvivia.mirror") and a Roku receiver channel's control socket (port 54321), all on
// 127.0.0.1 only. Runs and tests point the app's SSDP setting (dlna.SsdpSettings) at ssdpPort.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInTv {
    public static final String APP = "tv.evvivia.mirror";
    public static final int ROKU_PORT = 54321;
    private static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    public final String udn = "uuid:5ca1ab1e-0000-4000-8000-" + String.format("%012d", System.nanoTime() % 1000000000000L);
    public final String friendlyName;
    public final String manufacturer;
    public final String modelName;
    /** Everything the TV was sent, in order: SSDP searches ("M-SEARCH <ST>"), SOAP actions, DIAL and Roku requests. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Whether the DIAL receiver app is installed, and whether it runs. */
    public volatile boolean appInstalled = true;
    public volatile boolean appRunning;
    public volatile String transportState = "NO_MEDIA_PRESENT";
    public volatile String currentUri = "";
    /** Bytes of the media the TV has fetched since Play (it fetches from this machine only). */
    public final AtomicLong streamBytes = new AtomicLong();
    /** Why the last fetch ended, if it failed. */
    public volatile String streamError;
    private volatile long playStartMillis;

    private final HttpServer http;
    private final DatagramSocket ssdp;
    private ServerSocket roku;
    private volatile SocketAddress lastSearcher;

    public StandInTv(String friendlyName, String manufacturer, String modelName) throws IOException {
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/description.xml", this::description);
        http.createContext("/avtransport.xml", e -> reply(e, 200, scpd()));
        http.createContext("/dial.xml", e -> reply(e, 200, "<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion></scpd>"));
        http.createContext("/avtransport/control", this::control);
        http.createContext("/apps/", this::dial);
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, 0));
        Thread ssdpThread = new Thread(this::answerSearches, "StandInTv-ssdp");
        ssdpThread.setDaemon(true);
        ssdpThread.start();
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Opens the Roku receiver channel's control socket. The port is fixed: while another stand-in
     * (e.g. another build on this machine) holds it, this waits for it, up to 20 s.
     */
    public void startRokuChannel() throws IOException, InterruptedException {
        for (int attempt = 0; ; attempt++) {
            roku = new ServerSocket();
            roku.setReuseAddress(true);
            try {
                roku.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), ROKU_PORT));
                break;
            } catch (java.net.BindException e) {
                roku.close();
                if (attempt == 100) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        Thread t = new Thread(this::serveRoku, "StandInTv-roku");
        t.setDaemon(true);
        t.start();
    }

    /** Says goodbye (ssdp:byebye) to whoever searched last. */
    public void leave() throws IOException {
        String message = "NOTIFY * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nNT: " + DEVICE_TYPE
                + "\r\nNTS: ssdp:byebye\r\nUSN: " + udn + "::" + DEVICE_TYPE + "\r\n\r\n";
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        ssdp.send(new DatagramPacket(bytes, bytes.length, lastSearcher));
    }

    public void close() {
        http.stop(0);
        ssdp.close();
        if (roku != null) {
            try {
                roku.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!text.startsWith("M-SEARCH")) {
                    continue;
                }
                Matcher st = Pattern.compile("(?im)^ST:\\s*(.*?)\\s*$").matcher(text);
                String target = st.find() ? st.group(1) : "";
                received.add("M-SEARCH " + target);
                lastSearcher = packet.getSocketAddress();
                // Every M-SEARCH gets exactly one answer at once, whatever its ST; a real device
                // answers only targets it matches, after a random delay up to MX seconds, sends
                // one answer per device and service type for ssdp:all, and answers upnp:rootdevice
                // with that same ST rather than the device type.
                String answerSt = target.equals("ssdp:all") || target.equals("upnp:rootdevice") ? DEVICE_TYPE : target;
                String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + baseUrl()
                        + "/description.xml\r\nSERVER: Linux/5 UPnP/1.0 StandInTv/1\r\nST: " + answerSt
                        + "\r\nUSN: " + udn + "::" + answerSt + "\r\n\r\n";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void description(HttpExchange e) throws IOException {
        e.getResponseHeaders().add("Application-URL", baseUrl() + "/apps/");
        // The event URLs are advertised but have no context here, so GENA SUBSCRIBE requests get
        // 404 from HttpServer, and the DIAL control URL is not served either.
        reply(e, 200, "<?xml version=\"1.0\"?>"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>" + DEVICE_TYPE + "</deviceType><friendlyName>" + friendlyName + "</friendlyName>"
                + "<manufacturer>" + manufacturer + "</manufacturer><modelName>" + modelName + "</modelName>"
                + "<modelNumber>1</modelNumber><UDN>" + udn + "</UDN><serviceList>"
                + "<service><serviceType>" + AV_TRANSPORT + "</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
                + "<SCPDURL>/avtransport.xml</SCPDURL><controlURL>/avtransport/control</controlURL><eventSubURL>/avtransport/event</eventSubURL></service>"
                + "<service><serviceType>urn:dial-multiscreen-org:service:dial:1</serviceType><serviceId>urn:dial-multiscreen-org:serviceId:dial</serviceId>"
                + "<SCPDURL>/dial.xml</SCPDURL><controlURL>/dial/control</controlURL><eventSubURL>/dial/event</eventSubURL></service>"
                + "</serviceList></device></root>");
    }

    private static String action(String name, String in, String out) {
        return "<action><name>" + name + "</name><argumentList>"
                + arg("InstanceID", "in", "A_ARG_TYPE_InstanceID") + in + out + "</argumentList></action>";
    }

    private static String arg(String name, String direction, String variable) {
        return "<argument><name>" + name + "</name><direction>" + direction + "</direction><relatedStateVariable>"
                + variable + "</relatedStateVariable></argument>";
    }

    private static String variable(String name, String type) {
        return "<stateVariable sendEvents=\"no\"><name>" + name + "</name><dataType>" + type + "</dataType></stateVariable>";
    }

    private static String scpd() {
        return "<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion><actionList>"
                + action("SetAVTransportURI", arg("CurrentURI", "in", "AVTransportURI") + arg("CurrentURIMetaData", "in", "AVTransportURIMetaData"), "")
                + action("Play", arg("Speed", "in", "TransportPlaySpeed"), "")
                + action("Stop", "", "")
                + action("GetTransportInfo", "", arg("CurrentTransportState", "out", "TransportState")
                        + arg("CurrentTransportStatus", "out", "TransportStatus") + arg("CurrentSpeed", "out", "TransportPlaySpeed"))
                + action("GetPositionInfo", "", arg("Track", "out", "CurrentTrack") + arg("TrackDuration", "out", "CurrentTrackDuration")
                        + arg("TrackMetaData", "out", "CurrentTrackMetaData") + arg("TrackURI", "out", "CurrentTrackURI")
                        + arg("RelTime", "out", "RelativeTimePosition") + arg("AbsTime", "out", "AbsoluteTimePosition")
                        + arg("RelCount", "out", "RelativeCounterPosition") + arg("AbsCount", "out", "AbsoluteCounterPosition"))
                + "</actionList><serviceStateTable>"
                + variable("A_ARG_TYPE_InstanceID", "ui4") + variable("AVTransportURI", "string")
                + variable("AVTransportURIMetaData", "string") + variable("TransportPlaySpeed", "string")
                + variable("TransportState", "string") + variable("TransportStatus", "string")
                + variable("CurrentTrack", "ui4") + variable("CurrentTrackDuration", "string")
                + variable("CurrentTrackMetaData", "string") + variable("CurrentTrackURI", "string")
                + variable("RelativeTimePosition", "string") + variable("AbsoluteTimePosition", "string")
                + variable("RelativeCounterPosition", "i4") + variable("AbsoluteCounterPosition", "i4")
                + "</serviceStateTable></scpd>";
    }

    private void control(HttpExchange e) throws IOException {
        String soapAction = e.getRequestHeaders().getFirst("SOAPACTION");
        String name = soapAction == null ? "" : soapAction.replaceAll(".*#", "").replace("\"", "");
        String body = read(e.getRequestBody());
        String out = "";
        // InstanceID is never read, so any instance id acts on the one transport, where a renderer
        // answers an unknown one with error 718.
        switch (name) {
            case "SetAVTransportURI":
                currentUri = unescape(element(body, "CurrentURI"));
                received.add("SetAVTransportURI " + currentUri + " " + unescape(element(body, "CurrentURIMetaData")));
                transportState = "STOPPED";
                break;
            case "Play":
                received.add("Play");
                if (currentUri.isEmpty()) {
                    fault(e, 701, "Transition not available");
                    return;
                }
                transportState = "PLAYING";
                playStartMillis = System.currentTimeMillis();
                fetch(currentUri);
                break;
            case "Stop":
                received.add("Stop");
                if (!transportState.equals("NO_MEDIA_PRESENT")) {
                    transportState = "STOPPED";
                }
                break;
            case "GetTransportInfo":
                out = "<CurrentTransportState>" + transportState + "</CurrentTransportState>"
                        + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                break;
            case "GetPositionInfo":
                // Position is wall-clock time since Play, not how much media was read, and drops
                // to 0:00:00 once the state leaves PLAYING; a renderer reports the media's own
                // playback position.
                long seconds = transportState.equals("PLAYING") ? (System.currentTimeMillis() - playStartMillis) / 1000 : 0;
                String time = String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
                // TrackDuration is fixed at 23:00:00 and TrackMetaData is empty, whatever the
                // media, where a renderer reports the track's own duration and the metadata it was
                // given.
                out = "<Track>1</Track><TrackDuration>23:00:00</TrackDuration><TrackMetaData></TrackMetaData><TrackURI>"
                        + escape(currentUri) + "</TrackURI><RelTime>" + time + "</RelTime><AbsTime>" + time
                        + "</AbsTime><RelCount>2147483647</RelCount><AbsCount>2147483647</AbsCount>";
                break;
            default:
                fault(e, 401, "Invalid Action");
                return;
        }
        e.getResponseHeaders().add("Content-Type", "text/xml; charset=\"utf-8\"");
        reply(e, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + name + "Response xmlns:u=\""
                + AV_TRANSPORT + "\">" + out + "</u:" + name + "Response></s:Body></s:Envelope>");
    }

    private static void fault(HttpExchange e, int code, String description) throws IOException {
        e.getResponseHeaders().add("Content-Type", "text/xml; charset=\"utf-8\"");
        reply(e, 500, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault><faultcode>s:Client</faultcode>"
                + "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>"
                + code + "</errorCode><errorDescription>" + description + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
    }

    /** DIAL: GET answers the app's state (404 when not installed), POST starts it (201). */
    private void dial(HttpExchange e) throws IOException {
        String app = e.getRequestURI().getPath().substring("/apps/".length());
        received.add(e.getRequestMethod() + " /apps/" + app);
        read(e.getRequestBody());
        // Any method other than POST is answered like GET, and the instance URL given in Location
        // (…/run) falls to the 404 branch, so DIAL's DELETE to stop the app is not honoured here,
        // though allowStop is advertised.
        if (!app.equals(APP) || !appInstalled) {
            reply(e, 404, "");
        } else if (e.getRequestMethod().equals("POST")) {
            appRunning = true;
            e.getResponseHeaders().add("Location", baseUrl() + "/apps/" + APP + "/run");
            reply(e, 201, "");
        } else {
            reply(e, 200, "<?xml version=\"1.0\"?><service xmlns=\"urn:dial-multiscreen-org:schemas:dial\"><name>" + APP
                    + "</name><options allowStop=\"true\"/><state>" + (appRunning ? "running" : "stopped") + "</state></service>");
        }
    }

    /**
     * The Roku channel: says ready on connect; each command line is recorded; play answers playing
     * and a position, stop answers stopped; between answers it is silent.
     */
    private void serveRoku() {
        while (!roku.isClosed()) {
            try (Socket client = roku.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = client.getOutputStream();
                write(out, "{\"status\":\"ready\"}\n");
                for (String line; (line = in.readLine()) != null; ) {
                    received.add("roku " + line);
                    if (line.contains("\"play\"")) {
                        write(out, "{\"status\":\"playing\"}\n{\"position\":3}\n");
                    } else if (line.contains("\"stop\"")) {
                        write(out, "{\"status\":\"stopped\"}\n");
                    }
                }
            } catch (IOException e) {
                // the client went away, or the channel was closed
            }
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        synchronized (out) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    /** Plays: reads the media from its URL while PLAYING, when the URL is on this machine. */
    private void fetch(String uri) {
        String host = URI.create(uri).getHost();
        if (!"127.0.0.1".equals(host) && !"localhost".equals(host)) {
            streamError = "not on this machine: " + uri;
            return;
        }
        Thread player = new Thread(() -> {
            try (InputStream in = new URL(uri).openStream()) {
                byte[] buffer = new byte[8192];
                // The media is read as fast as it arrives, not at playback rate, so streamBytes
                // counts bytes fetched rather than bytes played; the state is checked before each
                // read, so reading stops once it leaves PLAYING.
                for (int n; transportState.equals("PLAYING") && (n = in.read(buffer)) != -1; ) {
                    streamBytes.addAndGet(n);
                }
            } catch (IOException e) {
                streamError = e.toString();
            }
        }, "StandInTv-player");
        player.setDaemon(true);
        player.start();
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange e, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        e.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = e.getResponseBody()) {
                out.write(bytes);
            }
        }
        e.close();
    }
}
