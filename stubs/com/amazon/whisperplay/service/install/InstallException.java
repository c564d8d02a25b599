// Stand-in for WhisperPlay's install-service exception (com.amazon.whisperplay), which no registry
// serves: the Thrift struct the service answers with on failure; field 1 is its message.
package com.amazon.whisperplay.service.install;

import org.apache.thrift.TException;

import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

public class InstallException extends TException {
    public String message;

    public InstallException() {
    }

    @Override
    public String getMessage() {
        return message;
    }

    /** Reads the struct. */
    public void a(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                message = in.readString();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
