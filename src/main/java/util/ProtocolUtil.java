/*
 * Unwraps ThriftProtocol to its binary field for libthrift's skip, which also consumes all nested
 * values when the type is a struct or container.
 */
package util;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

import protocol.ThriftProtocol;

/** Skips a value of the given Thrift wire type (libthrift's TProtocolUtil.skip). */
public final class ProtocolUtil {
    private ProtocolUtil() {
    }

    public static void skip(ThriftProtocol protocol, byte type) throws TException {
        TProtocolUtil.skip(protocol.binary, type);
    }
}
