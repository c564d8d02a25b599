/*
 * The abstract protocol that HeaderProtocol extends. Each reader and writer of a connection header
 * goes through these methods over the one Channel. The signatures fix the holder types that
 * implementations must take and return, and these differ from the usual Thrift pairings.
 */
package app.connection;

import org.apache.thrift.TException;

import ads.container.TMessage;
import app.channel.Channel;
import app.model.TypeDescriptor;
import app.protocol.TMap;
import fields.TField;
import fields.TList;

/**
 * The protocol base of HeaderProtocol, which reads and writes connection headers as text: the
 * members it overrides, under the names it gives them.
 */
public abstract class ConnectionKey {
    /**
     * The channel that every read and write of the subclass goes through; it is set once and
     * shared for both directions.
     */
    public final Channel transport;

    public ConnectionKey(Channel transport) {
        this.transport = transport;
    }

    /**
     * Implementations return the list header as a TypeDescriptor.
     */
    public abstract TypeDescriptor readListBegin() throws TException;

    public abstract void readListEnd() throws TException;

    public abstract void readMapEnd() throws TException;

    public abstract void writeMapEnd() throws TException;

    public abstract void readMessageEnd() throws TException;

    public abstract void writeMessageEnd() throws TException;

    /**
     * The message header comes back as a TList, so callers read the message's details from that
     * type.
     */
    public abstract TList readMessageBegin() throws TException;

    /**
     * The struct header comes back as a TMap.
     */
    public abstract TMap readStructBegin() throws TException;

    /**
     * This envelope pair is separate from the message pair, and callers must match each Begin with
     * its End.
     */
    public abstract TMessage readEnvelopeBegin() throws TException;

    public abstract void readEnvelopeEnd() throws TException;

    public abstract TList readSetBegin() throws TException;

    public abstract void readSetEnd() throws TException;

    /**
     * Closes a field that was read; each field read must end with this before the next
     * readFieldType.
     */
    public abstract void readFieldEnd2() throws TException;

    /**
     * Marks the end of a struct's fields when writing.
     */
    public abstract void writeFieldStop() throws TException;

    /**
     * The map writer takes its header as a TList, and the list writer, next, takes a TMap.
     */
    public abstract void writeMapBegin(TList tList) throws TException;

    public abstract void writeListBegin(TMap tMap) throws TException;

    public abstract void writeListEnd() throws TException;

    /**
     * The set header is passed as a TMessage.
     */
    public abstract void writeSetBegin(TMessage tMessage) throws TException;

    public abstract void writeSetEnd() throws TException;

    public abstract byte[] readBinary() throws TException;

    public abstract boolean readBool() throws TException;

    public abstract byte readByte() throws TException;

    public abstract double readDouble() throws TException;

    public abstract TField readFieldType() throws TException;

    public abstract short readI16() throws TException;

    public abstract int readI32() throws TException;

    public abstract long readI64() throws TException;

    public abstract void writeBool(boolean value) throws TException;

    /**
     * Takes no field header, so the implementation decides what it writes for a field start.
     */
    public abstract void writeFieldBegin() throws TException;

    public abstract void writeFieldEnd() throws TException;

    public abstract void writeI16(short s) throws TException;

    public abstract void writeI32(int value) throws TException;

    /**
     * The message header is passed as a TField.
     */
    public abstract void writeMessageBegin(TField tField) throws TException;

    public abstract void writeString(String str) throws TException;

    public abstract String readString() throws TException;
}
