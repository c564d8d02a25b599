// Stand-in for WhisperPlay's own copy of Thrift's TException (com.amazon.whisperplay.thrift, not
// served by any registry), which the platform code catches beside org.apache.thrift.TException.
package com.amazon.whisperplay.thrift;

public class TException extends org.apache.thrift.TException {
    public TException(String message) {
        super(message);
    }
}
