// Stand-in for WhisperLink's RetryableException (com.amazon.whisperlink, not served by any
// registry): wraps the exception (`a`) of a connection attempt that may be made again.
package com.amazon.whisperlink.exception;

import org.apache.thrift.TException;

public class RetryableException extends TException {
    public final Exception a;

    public RetryableException(Exception cause) {
        super(cause);
        this.a = cause;
    }
}
