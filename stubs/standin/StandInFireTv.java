// Stand-in for a Fire TV's install service ("amzn.wp.install", WhisperPlay's remote install), which
// can't be had here: the other side of this platform on 127.0.0.1. It holds the packages installed
// on the TV (name -> version) and the Appstore products it can install (product id -> package).
// getInstalledPackageVersion answers from what it holds ("" for none); installByProductId installs
// the product's package, or answers an InstallException for a product it does not know. It is
// hosted by the platform's own service host on the running platform's channels and registered
// with the registrar it is given (the server side of a connection looks the service up there).
package standin;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;

import ads.container.TMessage;
import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.ServiceDescription;
import app.platform.SystemServiceHost;
import evvivia.service.DescribedService;
import evvivia.service.ServiceConfig;
import fields.TField;
import processing.EventLoop;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

public final class StandInFireTv extends DescribedService implements EventLoop {
    public final Map<String, String> installed = new ConcurrentHashMap<>();
    public final Map<String, String> products = new ConcurrentHashMap<>();
    public final SystemServiceHost host;

    public StandInFireTv(RegistrarInterface registrar) {
        description = new ServiceDescription("amzn.wp.install", 0, (short) 1);
        ArrayList services = new ArrayList();
        services.add(this);
        host = new SystemServiceHost(new ServiceConfig(services), null);
        host.registrar = registrar;
    }

    @Override
    public EventLoop getMetrics() {
        return this;
    }

    @Override
    public Object getState() {
        return this;
    }

    @Override
    public boolean processRequest(ThriftProtocol in, ThriftProtocol out) throws TException {
        TMessage call = in.readMessageBegin();
        String argument = null;
        in.readStructBegin();
        for (TField field = in.readFieldBegin(); field.type != 0; field = in.readFieldBegin()) {
            if (field.id == 1 && field.type == 11) {
                argument = in.readString();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        in.readMessageEnd();
        String version = null;
        String error = null;
        if ("getInstalledPackageVersion".equals(call.name)) {
            version = argument == null || !installed.containsKey(argument) ? "" : installed.get(argument);
        } else if ("installByProductId".equals(call.name)) {
            String packageName = argument == null ? null : products.get(argument);
            if (packageName == null) {
                error = "No product " + argument;
            } else {
                // Every install is recorded at version "1.0", whatever the product, where the TV
                // would report the installed app's own version.
                installed.put(packageName, "1.0");
            }
        } else {
            // An unknown method gets no reply at all here, where Thrift's generated processors
            // answer it with an application exception.
            return false;
        }
        out.writeMessageBegin(new TMessage((byte) 2, call.seqid, call.name));
        out.writeStructBegin();
        if (version != null) {
            out.writeFieldBegin(new TField("success", (byte) 11, (short) 0));
            out.writeString(version);
            out.writeFieldEnd();
        }
        if (error != null) {
            out.writeFieldBegin(new TField("e", (byte) 12, (short) 1));
            out.writeStructBegin();
            out.writeFieldBegin(new TField("message", (byte) 11, (short) 1));
            out.writeString(error);
            out.writeFieldEnd();
            out.writeFieldStop();
            out.writeStructEnd();
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        out.transport.flush();
        return true;
    }
}
