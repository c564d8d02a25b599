/*
 * Sends a registrar callback's events to its service over Thrift. Each call writes one message on
 * out, numbers it with seqId and flushes the transport at once. Three events are one-way, message
 * type 4, so nothing is read back. discoveryComplete is a call, type 1, and blocks on in for the
 * reply.
 */
package app.cymeren.client;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

import ads.container.TMessage;
import fields.TField;
import protocol.ThriftProtocol;

/**
 * Client of a registrar callback service: serviceAdded, serviceRemoved and searchComplete are
 * one-way; discoveryComplete waits for its (empty) reply.
 */
public final class CallbackClient {
    /**
     * Field types are Thrift codes: 12 is a struct and 11 a string.
     */
    private static final TField DEVICE_FIELD = new TField("device", (byte) 12, (short) 1);
    private static final TField SERVICE_FIELD = new TField("service", (byte) 12, (short) 2);
    private static final TField EXPLORER_FIELD = new TField("explorer", (byte) 11, (short) 3);
    /**
     * Event messages that carry only the explorer send it as field 1, while the service events
     * send it as field 3.
     */
    private static final TField NAME_FIELD = new TField("explorer", (byte) 11, (short) 1);

    public final ThriftProtocol in;
    public final ThriftProtocol out;
    /**
     * Shared by all calls and incremented before each message, so the first message sends 1.
     */
    public int seqId;

    public CallbackClient(ThriftProtocol in, ThriftProtocol out) {
        this.in = in;
        this.out = out;
    }

    private void service(String name, Device2 device, ServiceDescription description, String explorer) throws TException {
        // Type 4 marks a one-way message, so no reply is awaited.
        out.writeMessageBegin(new TMessage((byte) 4, ++seqId, name));
        out.writeStructBegin();
        // Null arguments are left out of the message, not sent empty.
        if (device != null) {
            out.writeFieldBegin(DEVICE_FIELD);
            device.write(out);
            out.writeFieldEnd();
        }
        if (description != null) {
            out.writeFieldBegin(SERVICE_FIELD);
            description.write(out);
            out.writeFieldEnd();
        }
        if (explorer != null) {
            out.writeFieldBegin(EXPLORER_FIELD);
            out.writeString(explorer);
            out.writeFieldEnd();
        }
        // The stop byte ends the argument struct; without it the peer would read past the
        // arguments.
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        // The message is sent only on flush, and each event goes out at once.
        out.getTransport().flush();
    }

    private void named(byte type, String name, String explorer) throws TException {
        out.writeMessageBegin(new TMessage(type, ++seqId, name));
        out.writeStructBegin();
        if (explorer != null) {
            out.writeFieldBegin(NAME_FIELD);
            out.writeString(explorer);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        out.getTransport().flush();
    }

    public void serviceAdded(Device2 device, ServiceDescription description, String explorer) throws TException {
        service("serviceAdded", device, description, explorer);
    }

    public void serviceRemoved(Device2 device, ServiceDescription description, String explorer) throws TException {
        service("serviceRemoved", device, description, explorer);
    }

    public void searchComplete(String explorer) throws TException {
        named((byte) 4, "searchComplete", explorer);
    }

    public void discoveryComplete(String explorer) throws TException {
        // Type 1 is a call, so a reply must follow on in.
        named((byte) 1, "discoveryComplete", explorer);
        TMessage reply = in.readMessageBegin();
        // Type 3 is an exception reply. The error is read and the message is closed, so in stays
        // at a message boundary, and then it is thrown to the caller.
        if (reply.type == 3) {
            TApplicationException e = TApplicationException.readFrom(in.binary);
            in.readMessageEnd();
            throw e;
        }
        // The result struct has no content; reading it skips any fields it holds.
        new EmptyStruct(26).read(in);
        in.readMessageEnd();
    }
}
