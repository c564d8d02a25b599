/*
 * Adapts the project's protocol calls to libthrift's TBinaryProtocol. Every write and read goes to
 * binary on the same Channel, and the header types (TMessage, TField, TList, TMap) are converted
 * between the project's classes and libthrift's at each Begin call. Callers must keep Thrift's
 * call order: message begin, then struct begin, then each field as fieldBegin, value and fieldEnd,
 * then fieldStop, struct end and message end, and reads follow the same order. A list or map
 * header carries its element count, so exactly that many values must follow it.
 */
package protocol;

import java.nio.ByteBuffer;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import ads.container.TMessage;
import app.channel.Channel;
import app.protocol.TMap;
import fields.TField;
import fields.TList;

/**
 * The platform's Thrift protocol over a Channel, with the project's header types. The wire
 * format is Thrift's binary protocol (libthrift's TBinaryProtocol, kept in {@link #binary}).
 */
public class ThriftProtocol {
    /**
     * Kept so that getTransport can return the same Channel the binary protocol works on.
     */
    public final Channel transport;
    public final TProtocol binary;

    public ThriftProtocol(Channel transport) {
        this.transport = transport;
        // The one-argument form keeps libthrift's default strict settings.
        this.binary = new TBinaryProtocol(transport);
    }

    /** With the binary protocol's strict read (version header required) and strict write. */
    public ThriftProtocol(Channel transport, boolean strictRead, boolean strictWrite) {
        this.transport = transport;
        // With strictRead true, an incoming message that lacks the versioned header is rejected
        // instead of being read in the older form.
        this.binary = new TBinaryProtocol(transport, strictRead, strictWrite);
    }

    public Channel getTransport() {
        return transport;
    }

    public void writeMessageBegin(TMessage message) throws TException {
        // The project's TMessage exposes name, type and seqid, and libthrift's constructor takes
        // them in that order.
        binary.writeMessageBegin(new org.apache.thrift.protocol.TMessage(message.name, message.type, message.seqid));
    }

    public void writeMessageEnd() throws TException {
        binary.writeMessageEnd();
    }

    public void writeStructBegin() throws TException {
        // The binary protocol writes nothing for a struct begin, so an unnamed TStruct is enough.
        binary.writeStructBegin(new TStruct());
    }

    public void writeStructEnd() throws TException {
        binary.writeStructEnd();
    }

    public void writeFieldBegin(TField field) throws TException {
        // Only the type byte and the i16 id go on the wire, and the name is not sent.
        binary.writeFieldBegin(new org.apache.thrift.protocol.TField(field.name, field.type, field.id));
    }

    public void writeFieldEnd() throws TException {
        binary.writeFieldEnd();
    }

    public void writeFieldStop() throws TException {
        // Ends a struct's fields, after which the reader's readFieldBegin reports type TType.STOP.
        binary.writeFieldStop();
    }

    public void writeListBegin(TList list) throws TException {
        // Writes the element type and the count. For example, three strings are written as
        // writeListBegin with TType.STRING and size 3, then three writeString calls, then
        // writeListEnd.
        binary.writeListBegin(new org.apache.thrift.protocol.TList(list.elemType, list.size));
    }

    public void writeListEnd() throws TException {
        binary.writeListEnd();
    }

    public void writeMapBegin(TMap map) throws TException {
        binary.writeMapBegin(new org.apache.thrift.protocol.TMap(map.keyType, map.valueType, map.size));
    }

    public void writeMapEnd() throws TException {
        binary.writeMapEnd();
    }

    public void writeBool(boolean value) throws TException {
        binary.writeBool(value);
    }

    public void writeByte(byte value) throws TException {
        binary.writeByte(value);
    }

    public void writeI16(short value) throws TException {
        binary.writeI16(value);
    }

    public void writeI32(int value) throws TException {
        binary.writeI32(value);
    }

    public void writeI64(long value) throws TException {
        binary.writeI64(value);
    }

    public void writeDouble(double value) throws TException {
        binary.writeDouble(value);
    }

    public void writeString(String value) throws TException {
        // Written as a length-prefixed sequence of UTF-8 bytes.
        binary.writeString(value);
    }

    public void writeBinary(ByteBuffer value) throws TException {
        binary.writeBinary(value);
    }

    public TMessage readMessageBegin() throws TException {
        org.apache.thrift.protocol.TMessage message = binary.readMessageBegin();
        // The project's TMessage constructor takes type, seqid and name, which is not the order
        // writeMessageBegin reads its fields.
        return new TMessage(message.type, message.seqid, message.name);
    }

    public void readMessageEnd() throws TException {
        binary.readMessageEnd();
    }

    public void readStructBegin() throws TException {
        binary.readStructBegin();
    }

    public void readStructEnd() throws TException {
        binary.readStructEnd();
    }

    public TField readFieldBegin() throws TException {
        org.apache.thrift.protocol.TField field = binary.readFieldBegin();
        // The binary format carries no field names, so match fields by id and type; a type of
        // TType.STOP ends the struct.
        return new TField(field.name, field.type, field.id);
    }

    public void readFieldEnd() throws TException {
        binary.readFieldEnd();
    }

    public TList readListBegin() throws TException {
        org.apache.thrift.protocol.TList list = binary.readListBegin();
        // size tells the caller how many elements it must read next.
        return new TList(list.elemType, list.size);
    }

    public void readListEnd() throws TException {
        binary.readListEnd();
    }

    public TMap readMapBegin() throws TException {
        org.apache.thrift.protocol.TMap map = binary.readMapBegin();
        return new TMap(map.keyType, map.valueType, map.size);
    }

    public void readMapEnd() throws TException {
        binary.readMapEnd();
    }

    public boolean readBool() throws TException {
        return binary.readBool();
    }

    public byte readByte() throws TException {
        return binary.readByte();
    }

    public short readI16() throws TException {
        return binary.readI16();
    }

    public int readI32() throws TException {
        return binary.readI32();
    }

    public long readI64() throws TException {
        return binary.readI64();
    }

    public double readDouble() throws TException {
        return binary.readDouble();
    }

    public String readString() throws TException {
        return binary.readString();
    }

    public ByteBuffer readBinary() throws TException {
        return binary.readBinary();
    }
}
