// Stand-in for WhisperLink's AuthorizationException (com.amazon.whisperlink, not served by any
// registry): a connection whose auth token failed the check.
package com.amazon.whisperlink.transport;

import org.apache.thrift.TException;

public class AuthorizationException extends TException {
    public AuthorizationException() {
        super("Unauthorized");
    }
}
