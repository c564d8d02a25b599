// Stand-in for protobuf-javalite's CodedOutputStream as the code names it (proto.*): the wire
// format (varints, little-endian fixed fields, length-delimited bytes) written to a stream.
package proto;

import android.support.v4.media.session.ObjectWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CodedOutput {
    /** The field writer over this stream; nested messages are written through it. */
    public ObjectWrapper wrapper;
    public final OutputStream out;

    /**
     * Each write goes straight to out; protobuf's CodedOutputStream over a stream buffers until
     * flush.
     */
    public CodedOutput(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint((fieldNumber << 3) | wireType);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        out.write(value ? 1 : 0);
    }

    public void writeBytes(int fieldNumber, ProtoBytes value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint(value.bytes.length);
        out.write(value.bytes);
    }

    /** Int32 is sign-extended: a negative value takes ten bytes. */
    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeUInt64(value, fieldNumber);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint(value & 0xFFFFFFFFL);
    }

    /**
     * Value precedes field number, the reverse of CodedOutputStream's order; called with two ints,
     * a swapped call still compiles.
     */
    public void writeUInt64(long value, int fieldNumber) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint(value);
    }

    public void writeFixed32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 5);
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }

    /**
     * Same reversed argument order as writeUInt64.
     */
    public void writeFixed64(long value, int fieldNumber) throws IOException {
        writeTag(fieldNumber, 1);
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    /** The message is written to a buffer first, as its length goes before it. */
    public void writeMessage(int fieldNumber, ProtoMessage message, ProtoSchema schema) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        CodedOutput nested = new CodedOutput(buffer);
        schema.writeTo(message, new ObjectWrapper(nested));
        writeBytes(fieldNumber, new ProtoBytes(buffer.toByteArray()));
    }

    private void writeRawVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
