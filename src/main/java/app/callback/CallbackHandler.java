/*
 * One call to make on a registrar callback's client, with a hook for when that client can't be
 * reached.
 */
package app.callback;

import org.apache.thrift.TException;

import app.cymeren.client.CallbackClient;

/** A call made on a callback's client; told when the callback can't be reached. */
public interface CallbackHandler {
    /**
     * The boolean is the handler's own result for the call.
     */
    boolean invoke(CallbackClient client) throws TException;

    void connectFail(int code) throws TException;
}
