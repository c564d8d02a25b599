/*
 * Performs one blocking Thrift call: it writes a getInstalledPackageVersion call with a
 * packageName argument, flushes, then reads the reply on the input protocol and returns the
 * version or throws. seqId is per-client state changed by every call, so one client serves one
 * call at a time.
 */
package app.remoteinstall;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

import com.amazon.whisperplay.service.install.InstallException;

import ads.container.TMessage;
import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** Thrift client of a Fire TV's install service ("amzn.wp.install"). */
public final class InstallServiceClient {
    private static final TField PACKAGE_NAME_FIELD = new TField("packageName", (byte) 11, (short) 1);

    public final ThriftProtocol inputProtocol;
    public final ThriftProtocol outputProtocol;
    /**
     * Incremented before each call and matched against the reply's seqid; the first call sends 1.
     */
    public int seqId;

    public InstallServiceClient(ThriftProtocol inputProtocol, ThriftProtocol outputProtocol) {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    /** The version of the package the TV holds; "" when it holds none. */
    public String getInstalledPackageVersion(String packageName) throws TException {
        outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++seqId, "getInstalledPackageVersion"));
        outputProtocol.writeStructBegin();
        // A null name leaves field 1 out entirely instead of writing an empty string.
        if (packageName != null) {
            outputProtocol.writeFieldBegin(PACKAGE_NAME_FIELD);
            outputProtocol.writeString(packageName);
            outputProtocol.writeFieldEnd();
        }
        outputProtocol.writeFieldStop();
        outputProtocol.writeStructEnd();
        outputProtocol.writeMessageEnd();
        outputProtocol.transport.flush();
        TMessage msg = inputProtocol.readMessageBegin();
        // Type 3 is an exception reply: the application exception is read, the message ended, and
        // that exception thrown.
        if (msg.type == 3) {
            TApplicationException x = TApplicationException.readFrom(inputProtocol.binary);
            inputProtocol.readMessageEnd();
            throw x;
        }
        // A reply meant for another call, say seqid 4 when 5 was sent, fails with code 4.
        if (msg.seqid != seqId) {
            throw new TApplicationException(4, "getInstalledPackageVersion failed: out of sequence response");
        }
        String version = null;
        InstallException error = null;
        inputProtocol.readStructBegin();
        while (true) {
            TField field = inputProtocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Field 0 holding a string is the result and field 1 holding a struct is the declared
            // InstallException; other fields are skipped by their type.
            if (field.id == 0 && field.type == 11) {
                version = inputProtocol.readString();
            } else if (field.id == 1 && field.type == 12) {
                error = new InstallException();
                error.a(inputProtocol);
            } else {
                ProtocolUtil.skip(inputProtocol, field.type);
            }
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        inputProtocol.readMessageEnd();
        // The install error takes precedence over any version read; a reply with neither fails as
        // unknown result, code 5.
        if (error != null) {
            throw error;
        }
        if (version == null) {
            throw new TApplicationException(5, "getInstalledPackageVersion failed: unknown result");
        }
        return version;
    }
}
