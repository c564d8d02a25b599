/*
 * Carries only header text over a channel. writeString writes raw UTF-8 bytes. readString reads a
 * start line through a subclass's readStatusLine, then reads the header lines up to the blank
 * line, and returns all of it as one string. Structure begin and end markers are no-ops, or return
 * null or a fixed descriptor. Reading booleans, bytes, numbers or binary throws
 * TProtocolException, and so does writing booleans or integers.
 */
package app.transport;

import ads.container.TMessage;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransportException;

import app.connection.ConnectionKey;

import app.model.TypeDescriptor;

import fields.TField;
import fields.TList;
import app.protocol.TMap;

import app.channel.Channel;

public abstract class HeaderProtocol extends ConnectionKey {
    /**
     * Eight-byte buffer reused by every read; byte-by-byte reads use only index 0, while
     * HttpHeaderProtocol also reads eight bytes at once into it.
     */
    public final byte[] scratch;

    /**
     * Reads the first line into the stream and returns the state for readHeaderLines to start in
     * (0 to 3; any other value makes readHeaderLines throw), which tells how much of a CR LF CR LF
     * sequence is already consumed.
     */
    public abstract int readStatusLine(ByteArrayOutputStream stream) throws TProtocolException, TTransportException;

    public HeaderProtocol(Channel channel) {
        super(channel);
        this.scratch = new byte[8];
    }

    @Override
    public final TypeDescriptor readListBegin() {
        return new TypeDescriptor(6);
    }

    // Reads byte by byte until the blank line (CR LF CR LF) that ends the header block
    public final void readHeaderLines(ByteArrayOutputStream stream, int state) throws TException {
        // States are 0 for nothing matched, 1 after CR, 2 after CR LF and 3 after CR LF CR, and
        // any unexpected byte drops back to 0. Example: starting at 2 after a status line, the
        // bytes CR LF end the block at once, so a response with no headers returns after two
        // bytes.
        int count = 0;
        // At most 8192 bytes are read; if the blank line has not been seen by then,
        // TProtocolException is thrown.
        while (count < 8192) {
            ((Channel) this.transport).readAll(this.scratch, 1);
            stream.write(this.scratch, 0, 1);
            if (state == 0) {
                if (this.scratch[0] == 13) {
                    state = 1;
                }
            } else if (state == 1) {
                if (this.scratch[0] == 10) {
                    state = 2;
                } else {
                    state = 0;
                }
            } else if (state == 2) {
                if (this.scratch[0] == 13) {
                    state = 3;
                } else {
                    state = 0;
                }
            } else if (state != 3) {
                throw new TException("Unknown state reading header");
            } else if (this.scratch[0] == 10) {
                return;
            } else {
                state = 0;
            }
            count++;
        }
        throw new TProtocolException(0, "Header data too long.");
    }

    @Override
    public final void readListEnd() {
    }

    @Override
    public final void readMapEnd() {
    }

    @Override
    public final void writeMapEnd() {
    }

    @Override
    public final void readMessageEnd() {
    }

    @Override
    public final void writeMessageEnd() {
    }

    @Override
    public final TList readMessageBegin() {
        return null;
    }

    @Override
    public final TMap readStructBegin() {
        return null;
    }

    @Override
    public final TMessage readEnvelopeBegin() {
        return null;
    }

    @Override
    public final void readEnvelopeEnd() {
    }

    @Override
    public final TList readSetBegin() {
        return null;
    }

    @Override
    public final void readSetEnd() {
    }

    @Override
    public final void readFieldEnd2() {
    }

    @Override
    public final void writeFieldStop() {
    }

    @Override
    public final void writeMapBegin(TList tList) {
    }

    @Override
    public final void writeListBegin(TMap tMap) {
    }

    @Override
    public final void writeListEnd() {
    }

    @Override
    public final void writeSetBegin(TMessage tMessage) {
    }

    @Override
    public final void writeSetEnd() {
    }

    @Override
    public final byte[] readBinary() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read binary data from headers");
    }

    @Override
    public final boolean readBool() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read boolean from headers");
    }

    @Override
    public final byte readByte() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read byte from headers");
    }

    @Override
    public final double readDouble() {
        // Throws the same TProtocolException as readI64, so a double can never be read from
        // headers.
        readI64();
        throw null;
    }

    @Override
    public final TField readFieldType() {
        return null;
    }

    @Override
    public final short readI16() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read i16 from headers");
    }

    @Override
    public final int readI32() throws TProtocolException {
        throw new TProtocolException(0, "Cannot read i32 from headers");
    }

    @Override
    public final long readI64() {
        try {
            // The checked exception goes through sneakyThrow because this override declares no
            // throws clause.
            throw new TProtocolException(0, "Cannot read i64 from headers");
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void writeBool(boolean value) throws TProtocolException {
        throw new TProtocolException(0, "Cannot write boolean to headers");
    }

    @Override
    public final void writeFieldBegin() {
    }

    @Override
    public final void writeFieldEnd() {
    }

    @Override
    public final void writeI16(short s) throws TProtocolException {
        throw new TProtocolException(0, "Cannot write i16 to headers");
    }

    @Override
    public final void writeI32(int value) throws TProtocolException {
        throw new TProtocolException(0, "Cannot write i32 to headers");
    }

    @Override
    public final void writeMessageBegin(TField tField) {
    }

    @Override
    public final void writeString(String str) throws TException {
        try {
            // The limit counts UTF-16 chars, not encoded bytes, so an 8192-char string of
            // multi-byte characters writes more than 8192 bytes.
            if (str.length() > 8192) {
                throw new TException("String write contains more than max chars. Size:" + str.length() + ". Max:8192");
            }
            byte[] bytes = str.getBytes("UTF-8");
            ((Channel) this.transport).write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    @Override
    public final String readString() throws TException {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(200);
            // The state returned by readStatusLine is passed straight on, so the start line and
            // the headers end up in one buffer and one returned string.
            readHeaderLines(byteArrayOutputStream, readStatusLine(byteArrayOutputStream));
            return byteArrayOutputStream.toString("UTF-8");
        } catch (UnsupportedEncodingException unused) {
            throw new TException("JVM does not support UTF-8");
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
