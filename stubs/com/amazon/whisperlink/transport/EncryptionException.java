// Stand-in for WhisperLink's EncryptionException (com.amazon.whisperlink, not served by any
// registry): a failed hashing or encryption step.
package com.amazon.whisperlink.transport;

import org.apache.thrift.TException;

public class EncryptionException extends TException {
    public EncryptionException(Throwable cause) {
        super(cause);
    }
}
