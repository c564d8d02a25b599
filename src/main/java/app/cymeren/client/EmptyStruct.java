/*
 * Reads and writes a Thrift struct with no fields.
 */
package app.cymeren.client;

import org.apache.thrift.TException;

import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/**
 * The empty argument or result struct of a registrar call without arguments or without a
 * result; its kind names the call.
 */
public class EmptyStruct {
    /**
     * Kept but not used by read or write.
     */
    public int kind;

    public EmptyStruct(int kind) {
        this.kind = kind;
    }

    /**
     * Skips every field it finds, so a peer that sends fields still leaves the reader in step.
     */
    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            ProtocolUtil.skip(in, field.type);
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    /**
     * Writes only the stop byte between the struct's begin and end.
     */
    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
