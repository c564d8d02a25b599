/*
 * Serves mirrored or cast video as an HTTP stream on one port, backed by the process-wide
 * VideoStreamInput. start opens a reuse-address socket, starts a daemon listener thread and blocks
 * until that thread reports it is bound or failed. stop closes the socket and each tracked
 * connection, joins the listener and marks the stream stopped. serveMirrorRequest answers requests
 * under the mirror paths with a response whose body is the stream itself. A GET with a new session
 * id resets the stream and, when mirror parameters exist, starts the screen recorder service; a
 * GET repeating the current id rewinds the stream for replay. The static helpers build text
 * responses, add streaming headers and close resources quietly.
 */
package app.evvivia;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.buffer.BufferPool;
import app.cast.DeviceManager;
import app.files.FileHelper;
import app.handler.ConnectionHandler;
import app.home.StepCallable;
import app.http.MethodUtils;
import app.httpd.ClientConnection;
import app.httpd.IHttpSession;
import app.httpd.MimeType;
import app.httpd.Response;
import app.httpd.ServerListenerRunnable;
import app.httpd.Status2;
import text.StringBuilders;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;
import com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService;
import com.fentalin.app.ui.home.HomeActivity;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public final class StreamWebServer {
    public static final Logger logger;
    /**
     * volatile so a socket assigned in start is visible to other threads.
     */
    public volatile ServerSocket serverSocket;
    public Thread serverThread;
    public BufferPool bufferPool = new BufferPool(28);
    public final int port;
    public ConnectionHandler requestHandler = new ConnectionHandler(this);
    /**
     * stop iterates a copy of its running list, so connections finishing during the loop do not
     * disturb it.
     */
    public androidx.recyclerview.widget.DefaultAsyncRunner connections = new androidx.recyclerview.widget.DefaultAsyncRunner(4);
    public int streamPort = 8554;
    /**
     * When true, each session also writes the stream to a new .ts file through the stream's dump
     * fields.
     */
    public Boolean useTempFile = Boolean.FALSE;
    /**
     * Set TRUE by a GET with a new session id and FALSE by a repeated GET with the current id. It
     * picks the byte count in the native-alias branch.
     */
    public Boolean hasSession = Boolean.FALSE;
    public Context context;
    public StepCallable mirrorParams;
    public FileOutputStream tempStream;
    public VideoStreamInput videoStream;
    /**
     * Empty until the first mirror GET, and compared ignoring case.
     */
    public String sessionId = "";
    /**
     * False for the context-only constructor and true for the mirror constructor. It drives
     * cacheEnabled and whether a repeated GET replays.
     */
    public boolean mirroring = false;
    /**
     * When set, the next repeated GET only clears this flag instead of resetting the session.
     */
    public boolean resetPending = false;

    static {
        Pattern.compile("([ |\t]*Content-Disposition[ |\t]*:)(.*)", Pattern.CASE_INSENSITIVE);
        Pattern.compile("([ |\t]*content-type[ |\t]*:)(.*)", Pattern.CASE_INSENSITIVE);
        Pattern.compile("[ |\t]*([a-zA-Z]*)[ |\t]*=[ |\t]*['|\"]([^\"^']*)['|\"]");
        logger = Logger.getLogger(StreamWebServer.class.getName());
    }

    /**
     * Reuses the shared VideoStreamInput, creating it with the native wrapper on first use, so
     * every server instance streams from the same object.
     */
    public StreamWebServer(Context context) {
        this.port = 8554;
        FileLogger.log("AndroidWebServer", "AndroidWebServer");
        this.streamPort = 8554;
        this.context = context;
        Log.d("VideoStream", "getVideoStream");
        if (VideoStreamInput.instance == null) {
            VideoStreamInput.instance = new VideoStreamInput();
            VideoStreamInput.instance.nativeWrapper = NativeWrapper.getInstance();
        }
        this.videoStream = VideoStreamInput.instance;
        if (this.useTempFile) {
            this.tempStream = FileHelper.createOutputFile(this.context, "test" + (System.nanoTime() / 1000000000L) + ".ts");
            VideoStreamInput videoStream = this.videoStream;
            videoStream.dumpStream = this.tempStream;
            videoStream.dumpEnabled = true;
        }
        this.mirroring = false;
    }

    /**
     * Same setup as above, but with a caller-chosen port, the mirror parameters kept for starting
     * the recorder, and mirroring on.
     */
    public StreamWebServer(Context context, int port, StepCallable mirrorParams) {
        this.port = port;
        FileLogger.log("AndroidWebServer", "AndroidWebServer");
        this.streamPort = port;
        this.context = context;
        this.mirrorParams = mirrorParams;
        Log.d("VideoStream", "getVideoStream");
        if (VideoStreamInput.instance == null) {
            VideoStreamInput.instance = new VideoStreamInput();
            VideoStreamInput.instance.nativeWrapper = NativeWrapper.getInstance();
        }
        this.videoStream = VideoStreamInput.instance;
        if (this.useTempFile) {
            this.tempStream = FileHelper.createOutputFile(this.context, "test" + (System.nanoTime() / 1000000000L) + ".ts");
            VideoStreamInput videoStream = this.videoStream;
            videoStream.dumpStream = this.tempStream;
            videoStream.dumpEnabled = true;
        }
        this.mirroring = true;
    }

    public static void closeStream(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * Each header is added only when absent, so a header already set on the response wins. The
     * defaults disable caching and ask for keep-alive.
     */
    public static void addDefaultHeaders(Response response) {
        if (response.getHeader("Access-Control-Allow-Origin") == null) {
            response.headers.put("Access-Control-Allow-Origin", "*");
        }
        if (response.getHeader("transferMode.dlna.org") == null) {
            response.headers.put("transferMode.dlna.org", "Streaming");
        }
        if (response.getHeader("contentFeatures.dlna.org") == null) {
            response.headers.put("contentFeatures.dlna.org", " DLNA.ORG_CI=1;DLNA.ORG_FLAGS=01300000000000000000000000000000");
        }
        if (response.getHeader("Cache-Control") == null) {
            response.headers.put("Cache-Control", "no-store, no-cache, must-revalidate");
        }
        if (response.getHeader("Connection") == null) {
            response.headers.put("Connection", "Keep-Alive");
        }
    }

    /**
     * Returns null after logging a warning if the charset is unsupported.
     */
    public static String decodeUri(String uri) {
        String uriValue = null;
        try {
            uriValue = URLDecoder.decode(uri, "UTF8");
        } catch (UnsupportedEncodingException e) {
            logger.log(Level.WARNING, "Encoding not supported, ignored", e);
            return uriValue;
        }
        return uriValue;
    }

    /**
     * Null text gives an empty text/plain body of length 0. Otherwise the MimeType's own encoding
     * is used, falling back to US-ASCII. When that charset cannot encode the text and the type
     * named none, it switches to text/plain; charset=UTF-8. For example, "café" is sent as UTF-8
     * with that header.
     */
    public static Response newTextResponse(Status2 status, String text) {
        byte[] bytes;
        MimeType mimeType = new MimeType("text/plain");
        if (text == null) {
            return new Response(status, "text/plain", new ByteArrayInputStream(new byte[0]), 0L);
        }
        try {
            String str2 = mimeType.encoding;
            if (str2 == null) {
                str2 = "US-ASCII";
            }
            if (!Charset.forName(str2).newEncoder().canEncode(text) && mimeType.encoding == null) {
                mimeType = new MimeType("text/plain; charset=UTF-8");
            }
            String str3 = mimeType.encoding;
            if (str3 == null) {
                str3 = "US-ASCII";
            }
            bytes = text.getBytes(str3);
        } catch (UnsupportedEncodingException e) {
            logger.log(Level.SEVERE, "encoding problem, responding nothing", e);
            // An unsupported charset gives an empty body instead of an exception.
            bytes = new byte[0];
        }
        return new Response(status, mimeType.contentTypeHeader, new ByteArrayInputStream(bytes), bytes.length);
    }

    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                logger.log(Level.SEVERE, "Could not close", e);
            }
        }
    }

    /**
     * Case-insensitive. Any type containing text/ or /json matches, for example application/json,
     * and a null type gives false.
     */
    public static boolean isTextResponse(Response response) {
        String str = response.mimeType;
        return str != null && (str.toLowerCase().contains("text/") || response.mimeType.toLowerCase().contains("/json"));
    }

    /**
     * Uses streamPort, which both constructors set equal to port.
     */
    public final String getServerUrl() {
        return "http://" + FileHelper.getLocalIpAddress(this.context) + ":" + this.streamPort;
    }

    /**
     * Returns null for a null URI or one outside the /mirror/ and /spiegel/ prefixes.
     */
    public final Response serveMirrorRequest(IHttpSession session) {
        String uri = session.uri;
        FileLogger.log("AndroidWebServer", "new req uri = " + uri + " method = " + MethodUtils.toName(session.method));
        if (uri == null || !(uri.startsWith("/mirror/") || uri.startsWith("/mirror/") || uri.startsWith("/spiegel/"))) {
            return null;
        }
        Response response;
        Status2 status = Status2.OK;
        // Only GET runs the session logic. Any other method, such as HEAD, gets the stream with a
        // fixed length of 1000000000 and changes no state.
        if (MethodUtils.fromName("GET") == session.method) {
            int indexOf = -1;
            if (uri.contains("/mirror/")) {
                // The session id is everything after the prefix. For example, /mirror/abc12 skips
                // 8 characters to give abc12, and /spiegel/xy skips 9 to give xy.
                indexOf = uri.indexOf("/mirror/") + 8;
            } else if (uri.contains("/spiegel/")) {
                indexOf = uri.indexOf("/spiegel/") + 9;
            } else if (uri.contains("/mirror/")) {
                indexOf = uri.indexOf("/mirror/") + 8;
            }
            String requestSessionId = uri.substring(indexOf);
            StringBuilders.appendAndLog(
                    new StringBuilder("Get Request with uri " + uri + ", sessionid=" + requestSessionId + ", lastSessionId="),
                    this.sessionId, "AndroidWebServer");
            // A repeated GET for the current session. Unless a reset is pending, it drops the
            // session flag and may rewind the stream.
            if (requestSessionId.equalsIgnoreCase(this.sessionId)) {
                Log.d("AndroidWebServer", "reseting new session");
                if (this.resetPending) {
                    this.resetPending = false;
                } else {
                    this.hasSession = Boolean.FALSE;
                    if (this.useTempFile) {
                        try {
                            this.tempStream.close();
                            // The file name counts whole seconds of nanoTime, so 12.3e9 ns gives
                            // test12.ts.
                            this.tempStream = FileHelper.createOutputFile(this.context, "test" + (System.nanoTime() / 1000000000L) + ".ts");
                            VideoStreamInput videoStream = this.videoStream;
                            videoStream.dumpStream = this.tempStream;
                            videoStream.dumpEnabled = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rewinds for replay only when mirroring, and not when isLgCurrent and
                    // isCurrentSessionActive are both true.
                    if (this.mirroring && (!DeviceManager.isLgCurrent() || !DeviceManager.isCurrentSessionActive())) {
                        VideoStreamInput videoStream = this.videoStream;
                        Log.d("VideoStream", "startDrainingTempFile");
                        videoStream.replaying = true;
                        videoStream.bufferLength = 0L;
                        videoStream.bufferOffset = 0;
                        videoStream.replayIndex = 0;
                    }
                }

            } else {

                // A new or different session id starts the screen recorder service; mirrorParams
                // must hold a HomeActivity and the projection Intent or the casts fail. A server
                // without them (media casting) streams what its own encoders write.
                StepCallable params = this.mirrorParams;
                if (params != null) {
                HomeActivity activity = (HomeActivity) params.activity;
                int resultCode = params.step;
                Intent projectionData = (Intent) params.intent;
                Intent intent = new Intent(activity, ScreenRecorderService.class);
                intent.setAction("com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.ACTION_START");
                intent.putExtra("com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.EXTRA_RESULT_CODE",
                        resultCode);
                intent.putExtras(projectionData);
                Boolean withAudio = activity.getAudioEnabled();
                String qualityString = activity.getVideoQuality();
                Log.d("ScreenRecorderService", "ScreenRecorderService class start qualityString" + qualityString);
                Intent startIntent = new Intent(activity, ScreenRecorderService.class);
                startIntent.setAction("com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.ACTION_START");
                startIntent.putExtra("mediaProjectionData", projectionData);
                startIntent.putExtra("withAudio", withAudio);
                startIntent.putExtra("qualityString", qualityString);
                try {
                    // A failed start is only logged. The session is still marked and the GET still
                    // gets a stream response.
                    activity.startForegroundService(startIntent);
                } catch (Exception e) {
                    FileLogger.log("ScreenRecorderService", e.getLocalizedMessage());
                }
                }
                // Set even without mirror parameters, so a media-cast server also counts as having
                // a session.
                this.hasSession = Boolean.TRUE;
                // Buffers and cached fragments are reset only when the id actually changes.
                // cacheEnabled follows mirroring.
                if (!this.sessionId.equalsIgnoreCase(requestSessionId)) {
                    Log.d("AndroidWebServer", "new sessionId =" + this.hasSession);
                    this.sessionId = requestSessionId;
                    VideoStreamInput videoStream = this.videoStream;
                    Log.d("VideoStream", "resetData");
                    videoStream.bufferLength = 0L;
                    videoStream.bufferOffset = 0;
                    videoStream.cachedFragments.clear();
                    videoStream.stopped = false;
                    videoStream.replayIndex = 0;
                    videoStream.cacheEnabled = this.mirroring;
                }

            }
            // Stays -1 when isTclCurrent is true, and for the native alias when its session is
            // inactive. Any other alias gets 1000000000000.
            long byteCount = -1L;
            if (!DeviceManager.isTclCurrent()) {
                DeviceManager manager = DeviceManager.instance;
                if ((manager == null ? null : manager.currentDevice).alias.equalsIgnoreCase("LGTVNative")) {
                    if (DeviceManager.isCurrentSessionActive()) {
                        if (this.hasSession.booleanValue()) {
                            byteCount = 1245L;
                        } else {
                            long queued = this.videoStream.bufferLength - this.videoStream.bufferOffset;
                            if (queued < 16384) {
                                byteCount = 16384L;
                            } else {
                                // The queued byte count is rounded up to the next whole 16384
                                // block, always adding a block. For example, 20000 gives
                                // (1+1)*16384 = 32768, exactly 16384 also gives 32768, and 5000
                                // gives 16384.
                                byteCount = (((queued / 16384) + 1) * 16384);
                            }
                        }
                    }
                } else {
                    byteCount = 1000000000000L;
                }
            }
            Log.d("AndroidWebServer", "replyToHTTPRequest with byte count " + byteCount);
            // The body is the shared stream object, so every GET reads from the same
            // VideoStreamInput.
            response = new Response(status, "video/vnd.dlna.mpeg-tts", this.videoStream, byteCount);
            addDefaultHeaders(response);
        } else {
            Log.d("AndroidWebServer", "Head Request with uri " + uri);
            response = new Response(status, "video/vnd.dlna.mpeg-tts", this.videoStream, 1000000000);
            addDefaultHeaders(response);

        }
        return response;
    }

    /**
     * Polls every 10 ms until the listener reports it is bound or stores a bind exception, then
     * rethrows that exception here. sneakyThrow lets any Throwable escape without wrapping.
     */
    public final void start() throws IOException {
        try {
            this.serverSocket = new ServerSocket();
            this.serverSocket.setReuseAddress(true);
            ServerListenerRunnable serverRunnable = new ServerListenerRunnable(this);
            Thread thread = this.serverThread = new Thread(serverRunnable);
            // Daemon, so the listener thread does not keep the process alive.
            thread.setDaemon(true);
            thread.setName("NanoHttpd Main Listener");
            this.serverThread.start();
            while (!serverRunnable.hasBound && serverRunnable.bindException == null) {
                try {
                    Thread.sleep(10);
                } catch (Throwable th) {
                }
            }
            IOException iOException = serverRunnable.bindException;
            if (iOException != null) {
                throw iOException;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void stop() {
        try {
            closeQuietly(this.serverSocket);
            for (ClientConnection connection : new ArrayList<ClientConnection>(this.connections.running)) {
                closeQuietly(connection.inputStream);
                closeQuietly(connection.acceptSocket);
            }
            Thread thread = this.serverThread;
            if (thread != null) {
                // Waits for the listener to end after its socket is closed. Failures here,
                // including interruption, are logged, and the stream is still marked stopped
                // below.
                thread.join();
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Could not stop all connections", e);
        }
        FileLogger.log("AndroidWebServer", "stop web server");
        VideoStreamInput videoStream = this.videoStream;
        Log.d("VideoStream", "stop videostream");
        // The flag lives on the shared VideoStreamInput, and a later GET with a new session id
        // clears it again.
        videoStream.stopped = true;
        if (this.useTempFile) {
            try {
                this.tempStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
