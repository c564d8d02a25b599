/*
 * Receives either an asynchronous reply object or an int-valued timeout notice; both may throw
 * TException.
 */
package app.util;

import org.apache.thrift.TException;

public interface AsyncResponseCallback {
    void onResponse(Object obj) throws TException;

    void onTimeout(int i) throws TException;
}
