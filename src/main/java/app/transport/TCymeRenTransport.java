/*
 * Wraps a channel with a text handshake made of a request or status line, name:value header lines
 * and a blank line, before any data is exchanged. On the client side, openTransport writes a "POST
 * /cymeren" request describing the local device and the wanted service. It then reads the server's
 * status line and headers once, and any status other than 200 becomes a WPTException. On the
 * server side, openTransport reads and checks that request and fills the device, service, protocol
 * and channel fields. The first later write sends the status line back. After the handshake, reads
 * go straight to the inner channel, and writes gather in a 1470-byte buffer guarded by writeLock.
 * Both sides may also open a second, associated channel named in the headers, and close() closes
 * it together with the inner one.
 */
package app.transport;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.transport.AuthorizationException;
import com.amazon.whisperlink.transport.TWPProtocolException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.DeviceConnection;
import app.util.TimerEvent;
import text.StringBuilders;
import helpers.ProtocolFactory;
import protocol.ThriftProtocol;
import app.platform2.Environment2;
import logging.Logger2;
import app.channel.Channel;
import oe.SocketTransport;
import app.util2.DeviceUtils;
import app.cymeren.client.Device2;
import app.cymeren.client.Features;
import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceUtils;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class TCymeRenTransport extends DelegatingTransport {
   /**
    * Shared by every instance; it is used only to draw connection ids in the range 0 to 8191.
    */
   public static Random random = new Random();
   public String accountHint;
   public String amazonDevType;
   /**
    * Set on the server side from validateHeaders and otherwise left at 0.
    */
   public int authResult;
   public Object authToken;
   /**
    * A second channel opened during the handshake when an associated-channel id is exchanged;
    * close() closes it before the inner channel.
    */
   public Channel associatedTransport;
   public boolean client;
   public String channel;
   public String channelName;
   public Device2 device;
   public boolean directAppConn;
   public String directConnInfo;
   /**
    * One-shot flags: the client parses the server reply on its first read, and the server sends
    * its status line on its first write.
    */
   public boolean firstRead;
   public boolean firstWrite;
   public StringBuilder headerBuilder;
   public Device2 assembledDevice;
   /**
    * Becomes true only once the handshake in openTransport has finished its write or read step;
    * isOpen also requires the inner channel to be open.
    */
   public AtomicBoolean open;
   public String protocol;
   public ThriftProtocol thriftProtocol;
   public Device2 remoteDevice;
   /**
    * On a client, this holds the headers parsed from the server reply. On a server, it holds the
    * extra headers to send back in the status reply, such as the associated port.
    */
   public HashMap responseHeaders;
   /**
    * -1 means no status has been chosen yet; writeAcceptResponse turns -1 into 200 before it sends
    * the status line.
    */
   public int responseCode;
   public ServiceDescription serviceInfo;
   public boolean server;
   /**
    * -1 means the client sends no server-read-timeout header.
    */
   public int serverReadTimeout;
   /**
    * Pending output; writeBufferLen counts its used bytes, and both are changed only while
    * writeLock is held.
    */
   public byte[] writeBuffer;
   public int writeBufferLen;
   public final Object writeLock;
   public String connectionId;
   public String serviceHash;
   public int connectionVersion;
   public String connectionMetadata;
   public String localPubKey;
   public String remotePubKey;
   public String appId;
   public int maxFrameSize = -1;
   public boolean twoWayHandshakeRequired;

   /**
    * A null serviceInfo or device is replaced by an empty object, so the header code can read sid,
    * uuid and name without null checks.
    */
   public TCymeRenTransport(Channel inner, String channel, ServiceDescription serviceInfo, Device2 device, Device2 remoteDevice, boolean client, String channelName, String protocol, boolean server, String serviceHash, int connectionVersion, String connectionMetadata, String accountHint, String amazonDevType) {
      super(inner);
      this.open = new AtomicBoolean();
      this.serverReadTimeout = -1;
      this.writeLock = new Object();
      this.channel = channel;
      this.serviceInfo = serviceInfo;
      if (serviceInfo == null) {
         this.serviceInfo = new ServiceDescription(null, 0, (short)-1);
      }

      this.protocol = protocol;
      this.thriftProtocol = null;
      this.device = device;
      if (device == null) {
         this.device = new Device2();
      }

      // Only a client sends its app id; a server instead takes the caller's app id from the
      // request headers.
      if (client) {
         this.appId = Environment2.getInstance().getAppId();
      }

      this.remoteDevice = remoteDevice;
      this.inner = inner;
      this.client = client;
      this.channelName = channelName;
      this.firstRead = true;
      this.firstWrite = true;
      this.responseHeaders = null;
      this.headerBuilder = null;
      this.open.set(false);
      this.responseCode = -1;
      this.server = server;
      this.writeBuffer = new byte[1470];
      this.writeBufferLen = 0;
      // The id is a decimal string, for example "517", sent in the connection-id header and used
      // in log lines. A server replaces it with the id the client sent.
      this.connectionId = Integer.toString(random.nextInt(8192));
      this.serviceHash = serviceHash;
      this.connectionVersion = connectionVersion;
      this.connectionMetadata = connectionMetadata;
      this.accountHint = accountHint;
      this.amazonDevType = amazonDevType;
      this.authResult = 0;
      this.assembledDevice = null;
      // An auth token is fetched only on a non-server transport with an AuthTokenService
      // registered. If the lookup fails, the error is logged and authToken stays null, so
      // writeConnectionHeaders skips the extra token headers.
      if (!server) {
         if (Environment2.getInstance().hasService(AuthTokenService.class)) {
            AuthTokenService listener = (AuthTokenService)Environment2.getInstance().getService(AuthTokenService.class);

            try {
               // getAuthToken() can throw TTransportException without declaring it
               if (false) {
                  throw (TTransportException) null;
               }
               this.authToken = listener.getAuthToken();
            } catch (TTransportException e) {
               Logger2.error("TCymeRenTransport", "Error getting authToken", e);
            }
         }
      }

      Logger2.debug("TCymeRenTransport", StringBuilders.start("Created TCymeRenTransport.  Token?").append(Boolean.toString(this.authToken != null)).toString(), null);
   }

   /**
    * Writes "name:value\r\n" with no space after the colon, and skips the header when the value is
    * null. A value containing CRLF is logged and dropped, so one value can never split into a
    * second header line.
    */
   public static void appendHeader(StringBuilder builder, String name, String value) {
      if (value != null) {
         if (value.contains("\r\n")) {
            Logger2.error("TCymeRenTransport", "Attempted inserting invalid header (contains CRLF)- " + name + ":" + value, null);
         } else {
            builder.append(name);
            builder.append(":");
            builder.append(value);
            builder.append("\r\n");
         }
      }
   }

   /**
    * Throws when the features test on service.features against Features.ENCRYPTION returns true. A
    * client calls it before sending its request, and a server calls it once verifyService has
    * found the service.
    */
   public static void checkEncryption(ServiceDescription service) throws TTransportException {
      if (com.bumptech.glide.c_2.c(service.features, Features.ENCRYPTION)) {
         throw new TTransportException(StringBuilders.start("Cannot allow service requiring encryption over unsecure port.  Service:").append(service.sid).toString());
      }
   }

   // Parses "name: value\r\n" lines starting at the given position into the map
   public static void parseHeaders(HashMap headers, String text, int pos) {
      // A five-state scanner. 0 skips spaces before a name, 1 reads the name up to ':', 2 skips
      // spaces after the colon, 3 reads the value up to '\r', and 4 waits for the '\n' that ends
      // the line.
      int state = 0;
      String key = null;
      char prev = 0;

      // For example, "Host: a b\r\nX:\r\n" gives Host="a b" and X="". Leading spaces of a value
      // are dropped, but trailing ones and spaces before the colon are kept. A repeated name keeps
      // its last value.
      for(int tokenStart = -1; pos < text.length(); ++pos) {
         char ch = text.charAt(pos);
         int nextState = state;
         int nextTokenStart;
         if (state != 0) {
            if (state != 1) {
               if (state != 2) {
                  if (state != 3) {
                     nextState = state;
                     nextTokenStart = tokenStart;
                     // State 4 returns to state 0 only on a '\n' that directly follows '\r'; any
                     // other character is ignored until then.
                     if (state == 4) {
                        if (ch == '\n') {
                           nextState = state;
                           nextTokenStart = tokenStart;
                           if (prev == '\r') {
                              nextState = 0;
                              nextTokenStart = -1;
                           }
                        }
                     }
                  } else {
                     // The value runs from its first non-space character up to the '\r'. If the
                     // text ends before a '\r', that last value is never stored.
                     nextState = state;
                     nextTokenStart = tokenStart;
                     if (ch == '\r') {
                        headers.put(key, text.substring(tokenStart, pos));
                        nextState = 4;
                        nextTokenStart = tokenStart;
                     }
                  }
               } else if (ch == '\r') {
                  // A colon followed directly by CR stores an empty value, not null, so callers'
                  // null checks treat the header as present.
                  headers.put(key, "");
                  nextState = 4;
                  nextTokenStart = tokenStart;
               } else {
                  nextState = state;
                  nextTokenStart = tokenStart;
                  if (ch != ' ') {
                     nextState = 3;
                     nextTokenStart = pos;
                  }
               }
            } else {
               // The name is taken exactly as written, with no case folding, so only headers
               // spelled in lower case match the lookups used elsewhere.
               nextState = state;
               nextTokenStart = tokenStart;
               if (ch == ':') {
                  key = text.substring(tokenStart, pos);
                  nextState = 2;
                  nextTokenStart = -1;
               }
            }
         } else {
            // Any non-space character starts a name, including '\r' when a blank line is scanned.
            nextState = state;
            nextTokenStart = tokenStart;
            if (ch != ' ') {
               nextState = 1;
               nextTokenStart = pos;
            }
         }

         // prev holds the character just read, so state 4 can check that "\r\n" appears as a pair.
         state = nextState;
         tokenStart = nextTokenStart;
         prev = ch;
      }

   }

   /**
    * Asks the registrar for every service on the local device and searches them for serviceId in
    * order. If none matches, it throws "Verification failed"; a match must still pass
    * checkEncryption. The registrar connection is closed in the finally block on every path.
    */
   public static void verifyService(String serviceId) throws TTransportException {
      DeviceConnection connection = ProtocolFactory.getDeviceConnection();

      try {
         Iterator iterator = ((RegistrarInterface)connection.connect()).getServicesByDevice(ProtocolFactory.getLocalDevice()).iterator();

         ServiceDescription service;
         do {
            if (!iterator.hasNext()) {
               throw new TTransportException("Verification failed. Service not found:" + serviceId);
            }

            service = (ServiceDescription)iterator.next();
         } while(!serviceId.equals(service.sid));

         checkEncryption(service);
      } finally {
         connection.close();
      }

   }

   /**
    * Maps an HTTP-style status from the server reply to a WPTException. For example, 503 gives
    * code 1002, and 506 and 507 both give 1013. Any status not listed, such as 418, gives code -1
    * with "Unknown error". Callers pass only statuses other than 200.
    */
   public static WPTException toWPTException(int status) {
      int errorCode;
      String message;
      if (status == 400) {
         errorCode = 650;
         message = "Sever unable to parse connection request";
      } else if (status == 501) {
         errorCode = 605;
         message = "Server unable to use specified connection protocols";
      } else if (status == 503) {
         errorCode = 1002;
         message = "Server busy. Doesn't accept new connections";
      } else if (status == 504) {
         errorCode = 1001;
         message = "WP Core busy. Doesn't accept new connections";
      } else if (status == 404) {
         errorCode = 1003;
         message = "Remote service can't be found or started.";
      } else if (status == 500) {
         errorCode = 1004;
         message = "Remote service internal error";
      } else if (status == 401) {
         errorCode = 1005;
         message = "Remote device authentication error";
      } else if (status == 505) {
         errorCode = 1008;
         message = "Caller device can't be found on remote device";
      } else if (status != 506 && status != 507) {
         errorCode = -1;
         message = "Unknown error returned from server";
      } else {
         errorCode = 1013;
         message = "Failed to get direct application connection";
      }

      return new WPTException(errorCode, message);
   }

   @Override
   public final void close() {
      // A transport that is not open does nothing here, so neither the inner nor the associated
      // channel is closed through this path.
      if (this.isOpen()) {
         try {
            // The finally block closes the associated channel and then the inner channel even when
            // the final flush fails.
            this.flushBuffer();
         } catch (TTransportException e) {
            Logger2.error("TCymeRenTransport", "Exception when flushing", e);
         } finally {
            Channel associated = this.associatedTransport;
            if (associated != null) {
               associated.close();
            }

            this.inner.close();
         }

         // The remote uuid slot is filled below, so a missing remote device logs as the text
         // "null".
         Object[] args = new Object[]{this.serviceInfo.sid, null, this.client, this.connectionId, this.channelName};
         Device2 remote = this.remoteDevice;
         String remoteUuid;
         if (remote == null) {
            remoteUuid = "null";
         } else {
            remoteUuid = remote.uuid;
         }

         args[1] = remoteUuid;
         Logger2.info("TCymeRenTransport", String.format("Closing connection for Service: %s on Device %s isClient: %s Connection Id: %s Channel: %s", args), null);
      }
   }

   @Override
   public final void flushBuffer() throws TTransportException {
      // On a server's first flush, this sends the status line first. When writeAcceptResponse
      // returns false because the peer has gone, the buffered data is kept and nothing is flushed.
      if (this.writeAcceptResponse()) {
         this.flushWriteBuffer();
         if (this.inner.isOpen()) {
            try {
               // Failures of the inner flush are swallowed, so flushBuffer reports only errors
               // from the status write or from writing the buffer.
               this.inner.flush();
            } catch (Exception ignored) {
            }
         }
      }

   }

   @Override
   public final String getName() {
      return this.inner.getName();
   }

   /** The calling app's id (x-amzn-cli-app-id), which the registrar reads through the channel. */
   @Override
   public final String getAppId() {
      return this.appId;
   }

   @Override
   public final boolean isOpen() {
      boolean result;
      if (this.open.get() && this.inner.isOpen()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final void open() throws TTransportException {
      this.openTransport();
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws TTransportException {
      // The first call on a client consumes the server's status reply before any data is returned.
      // Every call throws a type 1 TTransportException if the transport is not open.
      this.readResponseHeaders();
      return this.inner.read(buffer, offset, length);
   }

   @Override
   public final int readAll(byte[] buffer, int offset) throws TTransportException {
      this.readResponseHeaders();
      return this.inner.readAll(buffer, offset);
   }

   @Override
   public final void write(byte[] buffer, int offset, int length) throws TTransportException {
      // A write on a closed transport is only logged; the bytes may still be buffered and fail
      // later when they are flushed.
      if (!this.isOpen()) {
         Logger2.info("TCymeRenTransport", "Transport not open, and writing", null);
      }

      // When false comes back because the server's status line could not be sent, the bytes are
      // neither buffered nor written.
      if (this.writeAcceptResponse()) {
         synchronized (this.writeLock) {
            // Writes larger than the buffer go straight to the delegate
            if (length > 1470) {
               this.flushWriteBuffer();
               this.inner.write(buffer, offset, length);
               return;
            }

            // For example, with 1000 bytes pending, a 600-byte write flushes those 1000 first and
            // then buffers the 600. A write of exactly 1470 bytes is still buffered.
            if (this.writeBufferLen + length > 1470) {
               this.flushWriteBuffer();
            }

            // Bytes are copied, so the caller may reuse its array as soon as write returns.
            System.arraycopy(buffer, offset, this.writeBuffer, this.writeBufferLen, length);
            this.writeBufferLen += length;
         }
      }
   }

   /**
    * Runs its body once per transport, and only a client parses anything. Checked exceptions from
    * inside pass to the caller unchanged through sneakyThrow.
    */
   public final void readResponseHeaders() throws TTransportException {
      try {
         if (!this.isOpen()) {
            throw new TTransportException(1);
         }

         if (this.firstRead) {
            // The flag is cleared before parsing, so a failed parse is not tried again on the next
            // read.
            this.firstRead = false;
            if (this.client) {
               HashMap headers = this.responseHeaders = new HashMap();
               String response;
               try {
                  Channel base = this.inner;
                  // The header text has to go through the base transport. If it went through
                  // another TCymeRenTransport, that layer would add its own handshake.
                  if (base instanceof TCymeRenTransport) {
                     throw new TException("Must use base layer transport for reading and writing response headers");
                  }

                  // The 1 passed here selects the reply side of the header reader, while
                  // readConnectionHeaders passes 0 for the request side.
                  response = new HttpHeaderProtocol(base, 1).readString();
               } catch (TWPProtocolException e) {
                  Logger2.error("TCymeRenTransport", StringBuilders.start("Failed reading response header in HTTP. First byte: ").append(e.a).toString(), null);
                  throw new TTransportException(e);
               } catch (WPTException e) {
                  throw e;
               } catch (TTransportException e) {
                  throw e;
               } catch (TException e) {
                  throw new TTransportException(e);
               }

               // The code stays 400 unless a number follows "HTTP/". For example, "HTTP/1.0 503
               // Fail\r\n" has its first space at index 8 after position 5. The digits run from 9
               // up to the space at 12 and parse as 503, which toWPTException turns into code
               // 1002.
               boolean isHttp = response.startsWith("HTTP/");
               int code = 400;
               if (isHttp) {
                  int spaceIndex = response.indexOf(' ', 5);
                  if (spaceIndex != -1) {
                     int codeStart = spaceIndex + 1;
                     int codeEnd = codeStart;
                     while (true) {
                        // If the digits run to the end of the text with no terminator, parsing is
                        // skipped, the code stays 400, and the missing CRLF leads to the 604 error
                        // below.
                        if (codeEnd < response.length()) {
                           char ch = response.charAt(codeEnd);
                           if (ch != ' ' && ch != '\r' && ch != '\n') {
                              codeEnd++;
                              continue;
                           }

                           try {
                              int parsed = Integer.parseInt(response.substring(codeStart, codeEnd));
                              // A literal -1 is logged and the code stays 400, so -1 can still
                              // mean "no reply yet" in responseCode.
                              if (parsed == -1) {
                                 Logger2.error("TCymeRenTransport", "Invalid response code in response header.", null);
                              } else {
                                 code = parsed;
                              }
                           } catch (NumberFormatException e) {
                              Logger2.error("TCymeRenTransport", StringBuilders.start("Failed to parse int!! :").append(response.substring(codeStart, codeEnd)).toString(), null);
                              // An unparsable code leaves 400 and skips header parsing, so the
                              // reply is rejected as 650.
                              break;
                           }
                        }

                        int lineEnd = response.indexOf("\r\n", spaceIndex);
                        if (lineEnd == -1) {
                           throw new WPTException(604, "Invalid header format.");
                        }

                        // Header lines start just past the CRLF that ends the status line.
                        lineEnd += 2;
                        parseHeaders(headers, response, lineEnd);
                        break;
                     }
                  }
               }

               this.responseCode = code;
               Logger2.debug("TCymeRenTransport", StringBuilders.start("First read of Client. Resp=").append(this.responseCode).append(", remote?").append(this.inner instanceof SocketTransport).toString(), null);
               int status = this.responseCode;
               if (status != 200) {
                  throw toWPTException(status);
               }

               // The associated channel is set up only when this client asked for one by sending
               // channel. The server's port header is turned into a Route by that channel's
               // factory and opened with no timeout and no retries. If the header is empty,
               // nothing happens. openTransport opens the channel afterward.
               if (this.channel != null) {
                  String assocPort = (String)this.responseHeaders.get("x-amzn-assoc-trans-port");
                  if (!ServiceUtils.isNullOrEmpty(assocPort)) {
                     String assocChannel = this.channel;
                     ChannelFactory factory = Environment2.getInstance().getChannelFactory(assocChannel);
                     if (factory == null) {
                        throw new TTransportException(StringBuilders.concat("Could not find factory for channel :", assocChannel));
                     }

                     Route route = factory.parseRoute(assocPort);
                     Logger2.debug("TTransportManager", "Route obtained from channel :" + assocChannel + " is :" + route, null);
                     ConnectionParams params = new ConnectionParams();
                     params.route = route;
                     params.timeout = 0;
                     params.retries = 0;
                     Channel transport = factory.openChannel(new ConnectionParams(params));
                     if (transport == null) {
                        throw new TTransportException(StringBuilders.concat("Could not create transport for channel :", assocChannel));
                     }

                     this.associatedTransport = transport;
                     Logger2.info("TCymeRenTransport", StringBuilders.startWithThree("Response associated transport info :", assocPort, ". Associated transport :").append(this.associatedTransport).toString(), null);
                  }
               }

               // Stores the direct-connection info only when this client asked for a direct app
               // connection and the reply carries a non-empty value.
               if (this.directAppConn) {
                  String connInfo = (String)this.responseHeaders.get("x-amzn-app-conn-info");
                  if (!ServiceUtils.isNullOrEmpty(connInfo)) {
                     this.directConnInfo = connInfo;
                     Logger2.info("TCymeRenTransport", StringBuilders.start("Response got for the direct application connection: ").append(this.directConnInfo).toString(), null);
                  }
               }
            }
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Synchronized, and only the first call does any work: a client just returns true, and a server
    * sends its status line. An unset code becomes 200, giving for example "HTTP/1.0 200 OK\r\n"
    * plus header lines and a blank line. A 401 gives "HTTP/1.0 401 Fail\r\n\r\n".
    */
   public final synchronized boolean writeAcceptResponse() throws TTransportException {
      if (!this.firstWrite) {
         return true;
      } else {
         this.firstWrite = false;
         if (this.client) {
            return true;
         } else {
            if (this.responseCode == -1) {
               this.responseCode = 200;
            }

            StringBuilder builder = new StringBuilder(256);
            builder.append("HTTP/");
            builder.append("1.0");
            builder.append(' ');
            builder.append(this.responseCode);
            builder.append(' ');
            String statusText;
            if (this.responseCode == 200) {
               statusText = "OK";
            } else {
               statusText = "Fail";
            }

            builder.append(statusText);
            builder.append('\r');
            builder.append('\n');
            HashMap headers = this.responseHeaders;
            if (headers != null && headers.size() != 0) {
               Iterator iterator = this.responseHeaders.entrySet().iterator();

               while(iterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)iterator.next();
                  // Reply headers are written as "key:value" directly, without the CRLF check that
                  // appendHeader applies.
                  builder.append((String)entry.getKey());
                  builder.append(':');
                  builder.append((String)entry.getValue());
                  builder.append('\r');
                  builder.append('\n');
               }
            }

            builder.append('\r').append('\n');

            try {
               Channel base = this.inner;
               if (base instanceof TCymeRenTransport) {
                  throw new TException("Must use base layer transport for reading and writing response headers");
               }

               String text = builder.toString();

               try {
                  // The 8192 limit counts characters before UTF-8 encoding, so the byte count sent
                  // can be larger.
                  if (text.length() > 8192) {
                     throw new TException("String write contains more than max chars. Size:" + text.length() + ". Max:" + 8192);
                  }

                  byte[] bytes = text.getBytes("UTF-8");
                  base.write(bytes, 0, bytes.length);
               } catch (UnsupportedEncodingException e) {
                  throw new TException("JVM does not support UTF-8");
               }

               this.inner.flush();
               return true;
            } catch (TTransportException e) {
               // A type 0 or 1 transport error means the peer has already dropped the connection.
               // firstWrite is restored, so a later write tries the status line again, and false
               // tells the caller to send nothing. Other errors propagate with firstWrite left
               // false.
               if (e.getType() == 0 || e.getType() == 1) {
                  Logger2.debug("TCymeRenTransport", "Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.", null);
                  this.firstWrite = true;
                  return false;
               }

               throw e;
            } catch (TException e) {
               throw new TTransportException(e);
            }
         }
      }
   }

   /**
    * The client request is built as the line "POST /cymeren HTTP/1.0" plus one header per non-null
    * value and a closing blank line. It is written in one piece to the base channel and flushed.
    */
   public final void writeConnectionHeaders() throws TException {
      this.headerBuilder = new StringBuilder();
      this.headerBuilder.append("POST /cymeren ");
      this.headerBuilder.append("HTTP/1.0");
      this.headerBuilder.append("\r\n");
      appendHeader(this.headerBuilder, "x-amzn-dev-uuid", this.device.uuid);
      appendHeader(this.headerBuilder, "x-amzn-dev-name", this.device.name);
      appendHeader(this.headerBuilder, "x-amzn-dev-type", String.valueOf(this.device.type));
      appendHeader(this.headerBuilder, "x-amzn-dev-version", String.valueOf(this.device.version));
      appendHeader(this.headerBuilder, "x-amzn-cli-app-id", this.appId);
      appendHeader(this.headerBuilder, "x-amzn-svc-uuid", this.serviceInfo.sid);
      appendHeader(this.headerBuilder, "x-amzn-svc-version", Short.toString(this.serviceInfo.version));
      String value = this.protocol;
      // A null protocol or "bp" sends no protocol header, and the server then keeps its own
      // protocol.
      if (value != null && !"bp".equals(value)) {
         appendHeader(this.headerBuilder, "x-amzn-protocol", this.protocol);
      }

      if (this.authToken != null && Environment2.getInstance().hasService(AuthTokenService.class)) {
         String extraHeaders = ((AuthTokenService)Environment2.getInstance().getService(AuthTokenService.class)).getExtraHeaders();
         Logger2.debug("TCymeRenTransport", "Extra Headers length:" + (extraHeaders == null ? 0 : extraHeaders.length()), null);
         // The extra token headers are appended raw, so the auth service must supply complete
         // CRLF-terminated lines.
         this.headerBuilder.append(extraHeaders);
      }

      // Public keys are sent only as a pair; if either is empty, neither is sent.
      if (!ServiceUtils.isNullOrEmpty(this.localPubKey) && !ServiceUtils.isNullOrEmpty(this.remotePubKey)) {
         appendHeader(this.headerBuilder, "x-amzn-loc-pub-key", this.localPubKey);
         appendHeader(this.headerBuilder, "x-amzn-rem-pub-key", this.remotePubKey);
      }

      value = this.channelName;
      if (value != null) {
         appendHeader(this.headerBuilder, "x-amzn-channel", value);
      }

      value = this.channel;
      if (value != null) {
         appendHeader(this.headerBuilder, "x-amzn-assoc-trans-id", value);
      }

      appendHeader(this.headerBuilder, "x-amzn-connection-id", this.connectionId);
      appendHeader(this.headerBuilder, "x-amzn-connection-version", String.valueOf(this.connectionVersion));
      appendHeader(this.headerBuilder, "x-amzn-connection-metadata", this.connectionMetadata);
      appendHeader(this.headerBuilder, "x-amzn-svc-hash", this.serviceHash);
      appendHeader(this.headerBuilder, "x-amzn-account-hint", this.accountHint);
      appendHeader(this.headerBuilder, "x-amzn-amzn-dev-type", this.amazonDevType);
      if (this.directAppConn) {
         // The header value is the text "true", which the server reads with Boolean.parseBoolean.
         appendHeader(this.headerBuilder, "x-amzn-app-conn", (new Boolean(true)).toString());
      }

      int timeout = this.serverReadTimeout;
      if (timeout != -1) {
         appendHeader(this.headerBuilder, "x-amzn-ser-read-timeout", Integer.toString(timeout));
      }

      Object[] args = new Object[4];
      args[0] = this.serviceInfo.sid;
      args[1] = this.connectionId;
      args[2] = this.channelName;
      Device2 remote = this.remoteDevice;
      if (remote == null) {
         value = "null";
      } else {
         value = remote.uuid;
      }

      args[3] = value;
      Logger2.info("TCymeRenTransport", String.format("Initiating connection to Service: %s Connection Id: %s Channel: %s on Device: %s", args), null);
      // This blank line ends the header block that the server's parser reads.
      this.headerBuilder.append("\r\n");
      // The encryption check runs after the headers are built but before anything is written, so
      // no request reaches a server for a service that requires encryption.
      checkEncryption(this.serviceInfo);

      Channel base = this.inner;
      if (base instanceof TCymeRenTransport) {
         throw new TException("Must use base layer transport for reading and writing connection headers");
      } else {
         String text = this.headerBuilder.toString();

         try {
            // The same 8192-character limit as the status reply; an oversized request throws
            // before any byte is sent.
            if (text.length() > 8192) {
               throw new TException("String write contains more than max chars. Size:" + text.length() + ". Max:" + 8192);
            }

            byte[] bytes = text.getBytes("UTF-8");
            base.write(bytes, 0, bytes.length);
         } catch (UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
         }

         this.inner.flush();
         Logger2.debug("TCymeRenTransport", "headers written", null);
      }
   }

   /**
    * Built once and cached, so later changes to the fields do not change the result. It needs the
    * caller's uuid. Without a service hash, only uuid, account hint, name and version are set.
    */
   public final Device2 assembleDevice() {
      if (this.assembledDevice == null) {
         String uuid = this.device.uuid;
         if (uuid == null) {
            throw new IllegalStateException("Cannot assemble device with a null UUID");
         }

         Device2 assembled = new Device2();
         this.assembledDevice = assembled;
         assembled.uuid = uuid;
         assembled.accountHint = this.accountHint;
         assembled.name = this.device.name;
         assembled.setVersion(this.device.version);
         if (ServiceUtils.isNullOrEmpty(this.serviceHash)) {
            Logger2.debug("TCymeRenTransport", "Connection from an older device. Cannot assemble device from header", null);
         } else {
            // The routes map is set only when a factory exists for channelName, and it stays empty
            // when the factory yields no route from the metadata.
            ChannelFactory factory = Environment2.getInstance().getChannelFactory(this.channelName);
            if (factory != null) {
               Route route = factory.routeFromMetadata(this.connectionMetadata, this.inner);
               HashMap routes = new HashMap();
               if (route != null) {
                  routes.put(this.channelName, route);
               }

               this.assembledDevice.routes = routes;
            }

            this.assembledDevice.setType(this.device.type);
            DeviceUtils.setAmazonType(this.assembledDevice, this.amazonDevType);
         }
      }

      return this.assembledDevice;
   }

   /**
    * Opens the inner channel if needed, and returns early when the handshake has already finished.
    * A client sends its request, while a server reads and checks the incoming one.
    */
   public final void openTransport() throws TTransportException {
      try {
         if (!this.inner.isOpen()) {
            this.inner.open();
         }

         if (this.open.get()) {
            return;
         }

         if (this.client) {
            try {
               // writeConnectionHeaders() can throw UnsupportedEncodingException without declaring it
               if (false) {
                  throw (UnsupportedEncodingException) null;
               }
               this.writeConnectionHeaders();
            } catch (UnsupportedEncodingException e) {
               throw new TTransportException(e);
            } catch (WPTException e) {
               throw e;
            } catch (TException e) {
               Logger2.warning("TCymeRenTransport", "Open Failure", e);
               throw new TTransportException(e);
            }
         } else {
            try {
               this.readConnectionHeaders();
            } catch (WPTException e) {
               throw e;
            } catch (TException e) {
               Logger2.error("TCymeRenTransport", "Server open error", e);
               throw new TTransportException(e);
            }
         }

         // open is set before the client reads the reply, because readResponseHeaders throws on a
         // transport that is not open. As a result, a reply error such as a non-200 status leaves
         // open true and the inner channel open.
         this.open.set(true);
         if (this.client) {
            this.readResponseHeaders();
            Channel associated = this.associatedTransport;
            if (associated != null) {
               // The associated channel is opened only after a 200 reply, with the route taken
               // from the server's port header.
               associated.open();
            }
         }
      } catch (Throwable e) {
         // The inner channel is closed only when the failure happened before the handshake step
         // finished.
         if (!this.open.get()) {
            this.inner.close();
         }
         throw sneakyThrow(e);
      }
   }

   /**
    * Server side of the handshake. It reads "POST /cymeren" headers, checks them, and fills
    * this transport's device, service, protocol and channel fields. Each rejection first sends a
    * status through writeAcceptResponse and then throws.
    */
   public final void readConnectionHeaders() throws AuthorizationException, IOException, TTransportException {
      // Holds the parsed request headers; the lookups below read them by their exact lower-case
      // names.
      HashMap headers = new HashMap(10);
      String request;
      try {
         Channel base = this.inner;
         if (base instanceof TCymeRenTransport) {
            throw new TException("Must use base layer transport for reading and writing connection headers");
         }

         request = new HttpHeaderProtocol(base, 0).readString();
         // The server has already consumed the request here, and readResponseHeaders does nothing
         // on a server anyway.
         this.firstRead = false;
      } catch (TWPProtocolException e) {
         // A malformed request still gets a 400 status line before the error is thrown.
         this.responseCode = 400;
         this.writeAcceptResponse();
         throw new TTransportException(e);
      } catch (TTransportException e) {
         // A type 5 error while reading the request becomes WPTException 699 for a peer that
         // closed early.
         if (e.getType() == 5) {
            throw new WPTException(699, "Remote side has terminated connection prematurely");
         }

         throw new TTransportException(e);
      } catch (TException e) {
         throw new TTransportException(e);
      }

      int requestLineIndex = request.indexOf("POST /cymeren ");
      String deviceName;
      String deviceUuid;
      String deviceType;
      String deviceVersion;
      String channelHeader;
      String localKey;
      String remoteKey;
      String protocolName;
      String assocChannel;
      String appConn;
      String serviceId;
      parse: {
         if (requestLineIndex != -1) {
            // 18 is the length of "POST /cymeren ", so the index now points just past the
            // request path.
            requestLineIndex += 18;
            if (requestLineIndex != -1) {
               // A missing CRLF after the request line throws 604 without sending any status line.
               int lineEnd = request.indexOf("\r\n", requestLineIndex);
               if (lineEnd == -1) {
                  throw new WPTException(604, "Invalid header format.");
               }

               parseHeaders(headers, request, lineEnd + 2);
               // The client's connection id replaces the random one, and it is null if the header
               // is absent.
               this.connectionId = (String)headers.get("x-amzn-connection-id");
               Logger2.info("TCymeRenTransport", String.format("Incoming connection from Device: %s to Service: %s  Connection Id: %s Channel: %s", headers.get("x-amzn-dev-uuid"), headers.get("x-amzn-svc-uuid"), this.connectionId, headers.get("x-amzn-channel")), null);

               try {
                  // Any validation failure, including AuthorizationException, sends a 401 status
                  // line first and is then rethrown unchanged.
                  this.authResult = this.validateHeaders(headers);
               } catch (Exception e) {
                  Logger2.warning("TCymeRenTransport", "Exception validating headers:", e);
                  this.responseCode = 401;
                  this.writeAcceptResponse();
                  throw e;
               }

               serviceId = (String)headers.get("x-amzn-svc-uuid");
               deviceName = (String)headers.get("x-amzn-dev-name");
               deviceUuid = (String)headers.get("x-amzn-dev-uuid");
               deviceType = (String)headers.get("x-amzn-dev-type");
               deviceVersion = (String)headers.get("x-amzn-dev-version");
               this.appId = (String)headers.get("x-amzn-cli-app-id");
               channelHeader = (String)headers.get("x-amzn-channel");
               localKey = (String)headers.get("x-amzn-loc-pub-key");
               remoteKey = (String)headers.get("x-amzn-rem-pub-key");
               protocolName = (String)headers.get("x-amzn-protocol");
               assocChannel = (String)headers.get("x-amzn-assoc-trans-id");
               this.serviceHash = (String)headers.get("x-amzn-svc-hash");
               this.connectionMetadata = (String)headers.get("x-amzn-connection-metadata");
               this.accountHint = (String)headers.get("x-amzn-account-hint");
               this.amazonDevType = (String)headers.get("x-amzn-amzn-dev-type");
               appConn = (String)headers.get("x-amzn-app-conn");
               String versionStr = (String)headers.get("x-amzn-connection-version");
               String timeoutStr = (String)headers.get("x-amzn-ser-read-timeout");
               // If the version does not parse, connectionVersion keeps its old value and the four
               // connection-info fields are cleared. That makes assembleDevice treat the caller as
               // having no service hash.
               if (versionStr != null) {
                  try {
                     this.connectionVersion = Integer.valueOf(versionStr);
                  } catch (NumberFormatException e) {
                     Logger2.error("TCymeRenTransport", StringBuilders.start("Could not parse Connection Info Version. Info from this connection will not be used :").append(e.getMessage()).toString(), null);
                     this.serviceHash = null;
                     this.connectionMetadata = null;
                     this.accountHint = null;
                     this.amazonDevType = null;
                  }
               }

               if (timeoutStr != null) {
                  try {
                     int timeout = Integer.valueOf(timeoutStr);
                     // The timeout applies only on a server whose inner channel is a
                     // SocketTransport. The value is in milliseconds as Socket.setSoTimeout reads
                     // it, and -1 is skipped.
                     if (!this.client && timeout != -1 && this.inner instanceof SocketTransport) {
                        Logger2.info("TCymeRenTransport", new StringBuilder().append("Setting the read timeout on server: ").append(timeout).toString(), null);
                        SocketTransport socketTransport = (SocketTransport)this.inner;
                        socketTransport.socketTimeout = timeout;
                        try {
                           socketTransport.socket.setSoTimeout(timeout);
                        } catch (SocketException e) {
                           e.printStackTrace();
                        }
                     }
                  } catch (NumberFormatException e) {
                     Logger2.warning("TCymeRenTransport", "Ignoring invalid serverReadTimeoutStr=" + timeoutStr, null);
                  }
               }

               break parse;
            }
         }

         // Without the request line, every field stays null, so the check below rejects the
         // request with 400.
         remoteKey = null;
         serviceId = null;
         deviceUuid = null;
         assocChannel = null;
         appConn = null;
         channelHeader = null;
         protocolName = null;
         deviceName = null;
         deviceType = null;
         localKey = null;
         deviceVersion = null;
      }

      // Service id, device name, uuid and type are required; if any is missing, a 400 reply is
      // sent and WPTException 650 is thrown.
      if (serviceId == null || deviceName == null || deviceUuid == null || deviceType == null) {
         this.responseCode = 400;
         this.writeAcceptResponse();
         throw new WPTException(650, String.format("Bad request for Connection Id: %s", this.connectionId));
      }

      Logger2.info("TCymeRenTransport", StringBuilders.appendAndToString(StringBuilders.startWithFive("Connection accepted for: sid: ", serviceId, " UUID: ", deviceUuid, " APPID: ").append(this.appId).append(" Device Type: ").append(deviceType).append(" Connection Id: "), this.connectionId, " Channel: ", channelHeader), null);

      try {
         // Both a missing service and one that requires encryption send 401 before the exception
         // is rethrown.
         verifyService(serviceId);
      } catch (Exception e) {
         this.responseCode = 401;
         this.writeAcceptResponse();
         throw e;
      }

      // Setting 200 only decides the status; the line itself is sent by the first write or flush.
      this.responseCode = 200;
      this.serviceInfo.sid = serviceId;
      Device2 callerDevice = this.device;
      callerDevice.uuid = deviceUuid;
      callerDevice.name = deviceName;
      // Device type and version must be decimal integers; otherwise NumberFormatException
      // propagates from here.
      callerDevice.setType(Integer.parseInt(deviceType));
      if (deviceVersion != null) {
         this.device.setVersion(Integer.parseInt(deviceVersion));
      }

      // The associated channel is opened with no route, no timeout and no retries. Its description
      // goes back to the client in the port header of the reply, and the client's
      // readResponseHeaders uses it to connect.
      this.channel = assocChannel;
      if (assocChannel != null) {
         ChannelFactory factory = Environment2.getInstance().getChannelFactory(assocChannel);
         if (factory == null) {
            throw new TTransportException(StringBuilders.concat("Could not find factory for channel :", assocChannel));
         }

         ConnectionParams params = new ConnectionParams();
         params.timeout = 0;
         params.retries = 0;
         Channel transport = factory.openChannel(new ConnectionParams(params));
         if (transport == null) {
            throw new TTransportException(StringBuilders.concat("Could not create transport for channel :", assocChannel));
         }

         transport.open();
         String connInfo = factory.describeConnection(transport);
         if (connInfo == null) {
            throw new TTransportException(StringBuilders.concat("Could not create connection info for channel :", assocChannel));
         }

         this.associatedTransport = transport;
         Logger2.info("TCymeRenTransport", StringBuilders.startWithThree("Associated transport requested :", assocChannel, ". Associated transport :").append(this.associatedTransport).append(": string :").append(connInfo).toString(), null);
         if (!ServiceUtils.isNullOrEmpty(connInfo)) {
            if (this.responseHeaders == null) {
               this.responseHeaders = new HashMap(1);
            }

            this.responseHeaders.put("x-amzn-assoc-trans-port", connInfo);
         }
      }

      if (protocolName != null) {
         this.protocol = protocolName;
         // A protocol that ProtocolFactory does not know sends 501 and then throws WPTException
         // 605.
         if ((this.thriftProtocol = ProtocolFactory.findProtocol(protocolName, this)) == null) {
            this.responseCode = 501;
            this.writeAcceptResponse();
            throw new WPTException(605, StringBuilders.start("Unsupported Protocol: ").append(this.protocol).toString());
         }
      }

      // The channel name and public keys from the request are adopted only when this transport is
      // a server.
      if (this.server) {
         if (!ServiceUtils.isNullOrEmpty(channelHeader)) {
            this.channelName = channelHeader;
         }

         if (!ServiceUtils.isNullOrEmpty(localKey) && !ServiceUtils.isNullOrEmpty(remoteKey)) {
            this.localPubKey = localKey;
            this.remotePubKey = remoteKey;
         }
      }

      if (appConn != null) {
         // Only "true", in any case, turns the direct connection on; any other value turns it off.
         this.directAppConn = Boolean.parseBoolean(appConn);
      }
   }

   /**
    * Returns the auth result stored on this transport, or 0 when no AuthTokenService service
    * is registered. A missing service id or device uuid throws. A svc-version header must parse as
    * a short.
    */
   public final int validateHeaders(HashMap headers) throws WPTException, AuthorizationException {
      if ((String)headers.get("x-amzn-svc-uuid") == null) {
         throw new WPTException(602, "Invalid ServiceID in header");
      } else if ((String)headers.get("x-amzn-dev-uuid") == null) {
         throw new WPTException(603, "Invalid Device UUID in header");
      } else {
         // The version header, when present, must fit in a short; for example, "70000" is rejected
         // with 601.
         if (headers.containsKey("x-amzn-svc-version")) {
            try {
               Short.valueOf((String)headers.get("x-amzn-svc-version"));
            } catch (NumberFormatException e) {
               throw new WPTException(601, "Invalid version in header");
            }
         }

         String channelHeader = (String)headers.get("x-amzn-channel");
         // channelName is set here as well so the debug line below already shows the caller's
         // channel.
         if (!ServiceUtils.isNullOrEmpty(channelHeader) && this.server) {
            this.channelName = channelHeader;
         }

         Logger2.debug("TCymeRenTransport", StringBuilders.start("validateHeaders channel:").append(this.channelName).append(";delegate:").append(this.inner).toString(), null);
         if (Environment2.getInstance().hasService(AuthTokenService.class)) {
            // With an AuthTokenService registered, this passes only on a server transport that
            // holds a token. Otherwise the service is reset and cleared, a counter is logged, and
            // AuthorizationException leads the caller to send 401.
            if (this.authToken == null || !this.server) {
               AuthTokenService listener = (AuthTokenService)Environment2.getInstance().getService(AuthTokenService.class);
               listener.reset();
               listener.clear();
               Logger2.count(null, "TOKEN_VALIDATION_RESULT_NULL", TimerEvent.COUNTER, 1.0D);
               Logger2.warning("TCymeRenTransport", "checkToken returned null result. Responding back with UNAUTHORIZED failure.", null);
               throw new AuthorizationException();
            }

            return this.authResult;
         }

         return 0;
      }
   }

   /**
    * Holds writeLock like write() does, so a flush cannot interleave with a copy into the buffer.
    */
   public final void flushWriteBuffer() throws TTransportException {
      synchronized (this.writeLock) {
         int length = this.writeBufferLen;
         if (length <= 0) {
            return;
         }

         // If this write throws, writeBufferLen is unchanged and the bytes stay pending.
         this.inner.write(this.writeBuffer, 0, length);
         // A fresh array replaces the written one instead of clearing it.
         this.writeBuffer = new byte[1470];
         this.writeBufferLen = 0;
      }
   }

   // Rethrows any throwable without the compiler requiring it to be declared
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
