// Stand-in for WhisperLink's TWPProtocolException (com.amazon.whisperlink, not served by any
// registry): a protocol error that keeps the offending byte (`a`).
package com.amazon.whisperlink.transport;

import org.apache.thrift.protocol.TProtocolException;

public class TWPProtocolException extends TProtocolException {
    public final byte a;

    public TWPProtocolException(byte value, String message) {
        super(message);
        this.a = value;
    }
}
