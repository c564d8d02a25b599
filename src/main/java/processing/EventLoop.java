/*
 * A single-method processor contract: processRequest reads from in and writes to out, and any
 * IOException or TException reaches the caller.
 */
package processing;

import java.io.IOException;

import org.apache.thrift.TException;

import protocol.ThriftProtocol;

/** A service's request processor: reads one call from in, answers it on out (a TProcessor). */
public interface EventLoop {
    boolean processRequest(ThriftProtocol in, ThriftProtocol out) throws IOException, TException;
}
