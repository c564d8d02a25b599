/*
 * Writes a reply struct with no fields, just the begin marker, the STOP marker and the end marker.
 * kind is kept for the caller and never written.
 */
package discovery;

import org.apache.thrift.TException;

import protocol.ThriftProtocol;

/** The reply struct of a call that returns nothing (kind: which call). */
public final class EmptyResult {
    public final int kind;

    public EmptyResult(int kind) {
        this.kind = kind;
    }

    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
