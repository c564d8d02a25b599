// Stand-in for WhisperLink's WPTException (com.amazon.whisperlink, not served by any registry):
// a transport exception that carries a platform error code (read as `a`).
package com.amazon.whisperlink.exception;

import org.apache.thrift.transport.TTransportException;

public class WPTException extends TTransportException {
    public final int a;

    public WPTException(int code) {
        super("WPTException code " + code);
        this.a = code;
    }

    public WPTException(int code, String message) {
        super(message);
        this.a = code;
    }

    public WPTException(int code, Throwable cause) {
        super(cause);
        this.a = code;
    }
}
