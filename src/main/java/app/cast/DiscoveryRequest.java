/*
 * Holds an int mode and a String payload shared by three uses: invoke sends an installByProductId
 * Thrift call or asks for an installed package version, startSearch multicasts the payload as an
 * SSDP search on a new thread, and writeParams writes the payload into a JSON params object. The
 * constructor chosen therefore decides what the other methods do.
 */
package app.cast;

import android.util.JsonWriter;

import app.background.BackgroundTask;
import dlna.SsdpSettings;
import app.install.InstalledPackageInfo;
import app.install.PackageNotFoundException;
import app.install.Request;
import app.json.JsonWritable;
import fields.TField;
import protocol.ThriftProtocol;
import app.remoteinstall.InstallByProductIdArgs;
import app.remoteinstall.InstallServiceClient;
import util.ProtocolUtil;
import app.channel.Channel;

import ads.container.TMessage;

import com.amazon.whisperplay.service.install.InstallException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public final class DiscoveryRequest implements Request, JsonWritable {
  /**
   * 0 selects the version query in invoke; every other value selects the install call.
   */
  public final int mode;
  public String payload;

  public DiscoveryRequest(int mode) {
    this.mode = mode;
  }

  public DiscoveryRequest(InstalledPackageInfo packageInfo, String payload, int mode) {
    this.mode = mode;
    this.payload = payload;
  }

  /**
   * Mode 2 is not 0, so invoke sends this string as the product id of an install call.
   */
  public DiscoveryRequest(String packageInfo) {
    mode = 2;
    payload = packageInfo;
  }

  public DiscoveryRequest() {
    // mode is also used as the socket timeout in milliseconds by startSearch
    mode = 2000;
    // The SSDP search ends with an empty line after the last header, which terminates
    // the request.
    payload =
      "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 0\r\nST: urn:dial-multiscreen-org:service:dial:1\r\nUSER-AGENT: OS/version product/version\r\n\r\n";
  }

  public DiscoveryRequest(int timeout, String message) {
    mode = timeout;
    payload = message;
  }

  public String invoke(InstallServiceClient client) throws TException, PackageNotFoundException {
    switch (mode) {
      default:
        // Message type 1 is a Thrift call; the sequence id is bumped first so the reply check
        // below can match it.
        client.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++client.seqId, "installByProductId"));
            ThriftProtocol outProto = client.outputProtocol;
            outProto.writeStructBegin();
            // A null payload leaves out the product id field, so the struct holds only the stop
            // marker.
            if (payload != null) {
                outProto.writeFieldBegin(InstallByProductIdArgs.PRODUCT_ID_FIELD);
                outProto.writeString(payload);
                outProto.writeFieldEnd();
            }
            outProto.writeFieldStop();
            outProto.writeStructEnd();
            client.outputProtocol.writeMessageEnd();
            ((Channel) client.outputProtocol.transport).flush();
        TMessage msg = client.inputProtocol.readMessageBegin();
                // Type 3 means the server replied with an exception, which is read and rethrown
                // before the sequence check.
                if (msg.type == 3) {
                    TApplicationException x = TApplicationException.readFrom(client.inputProtocol.binary);
                    client.inputProtocol.readMessageEnd();
                    throw x;
                }
        if (msg.seqid != client.seqId) {
                    throw new TApplicationException(4, "installByProductId failed: out of sequence response");
                }
        ThriftProtocol inProto = client.inputProtocol;
        inProto.readStructBegin();
        InstallException e = null;

        // Reads fields until stop type 0; field 1 holding a struct (type 12) is the install error,
        // and any other field, or field 1 of another type through the fall-through, is skipped.
        while (true) {
            TField field = inProto.readFieldBegin();
            byte ftype;
            if ((ftype = field.type) == 0)
              break;

            switch (field.id) {
              case 1:
                  if (ftype == 12) {
                      e = new InstallException();
                      e.a(inProto);
                      break;
                  }
                  default:
                    ProtocolUtil.skip(inProto, ftype);
            }
            inProto.readFieldEnd();
          }

        inProto.readStructEnd();
        client.inputProtocol.readMessageEnd();
            // The error is thrown only after the reply has been read to its end.
            if (e != null) {
                throw e;
        }
          return null;
      case 0:
        String productId;
        try {
            productId = client.getInstalledPackageVersion(payload);
          } catch (TApplicationException appException) {
            // Type 5 is a missing result, reported as an absent package; other application errors
            // are wrapped as plain TExceptions.
            if (appException.getType() == 5) {
                throw new PackageNotFoundException(appException);
          } else {
                throw new TException("TApplicationException", appException);
            }
        }

        // An empty version means the package is absent: "" becomes PACKAGE_NOT_INSTALLED, while
        // "2.1" is returned unchanged.
        return productId.equals("") ? "PACKAGE_NOT_INSTALLED" : productId;
    }
  }

  public String getPayload() {
    return payload;
  }

  public void startSearch() throws IOException {
    // The group and port are settings (dlna.SsdpSettings); a loopback address has no group to join.
    final InetAddress addr = InetAddress.getByName(SsdpSettings.address);
    byte[] buf = payload.getBytes(StandardCharsets.UTF_8);

    final DatagramPacket packet = new DatagramPacket(buf, buf.length, addr, SsdpSettings.port);

    // Binding local port 1900 makes the search leave from that port, so unicast replies addressed
    // back to the sender arrive on the same socket.
    final MulticastSocket multicast = new MulticastSocket(1900);
    multicast.setReuseAddress(true);

    multicast.setSoTimeout(mode);
    if (addr.isMulticastAddress()) {
      multicast.joinGroup(addr);
    }

    // The socket and packet go to a BackgroundTask on a new thread, so this method returns without
    // waiting for replies.
    Thread t = new Thread(new BackgroundTask(this, multicast, packet, 8));
    t.start();
  }

  /**
   * Writes params as an object holding error_description from the payload, or an empty object when
   * the payload is null.
   */
  @Override
  public void writeParams(JsonWriter jsonWriter) throws IOException {
    jsonWriter.name("params").beginObject();
    if (payload != null) {
      jsonWriter.name("error_description");
      jsonWriter.value(payload);
    }
    jsonWriter.endObject();
  }
}
