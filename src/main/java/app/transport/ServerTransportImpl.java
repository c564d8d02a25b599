/*
 * Accepts connections from a wrapped server transport and runs the server side of a
 * TCymeRenTransport handshake on each one before handing it out. accept logs, accepts and then
 * delegates to open, which can also be called directly on a channel accepted elsewhere. A failed
 * handshake closes the new transport and rethrows.
 */
package app.transport;

import com.amazon.whisperlink.exception.WPTException;

import logging.Logger2;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.util2.ServerTransport;

import text.StringBuilders;

/**
 * Server transport that wraps each accepted connection in a server-side TCymeRenTransport on
 * its channel.
 */
public final class ServerTransportImpl extends WrappingTransport {
    /**
     * Channel name given to every TCymeRenTransport created here and included in the accept log
     * line.
     */
    public String channel;
    public boolean secure;

    public ServerTransportImpl(ServerTransport serverTransport, String channel, boolean secure) {
        super(serverTransport);
        this.channel = channel;
        this.secure = secure;
    }

    @Override
    public final Channel accept() throws TTransportException {
        Logger2.d("TCymeRenServerTransport", StringBuilders.create("WL Transport AcceptImpl chan=").append(this.channel).toString(), null);
        try {
            Channel accepted = this.wrapped.acceptConnection();
            // WPTException and TTransportException propagate unchanged. For any other failure,
            // accept flushes the wrapped transport, ignores any flush error, and throws the
            // failure wrapped in a TTransportException.
            return open(accepted);
        } catch (WPTException e) {
            throw e;
        } catch (TTransportException e) {
            throw e;
        } catch (Exception e) {
            Logger2.d("TCymeRenServerTransport", "Problem accepting connection", e);
            try {
                this.wrapped.flush();
            } catch (Exception unused) {
            }
            throw new TTransportException(e);
        }
    }

    /** The server side of the handshake on an accepted connection (the service router's too). */
    public final Channel open(Channel accepted) throws TTransportException {
        TCymeRenTransport tCymeRenTransport = new TCymeRenTransport(accepted, null, null, null, null, false, this.channel, null, this.secure, null, 0, null, null, null);
        try {
            tCymeRenTransport.openTransport();
            return tCymeRenTransport;
        } catch (WPTException e) {
            Logger2.e("TCymeRenServerTransport", "Fail to open TCymeRenTransport during TCymeRenServerTransport accept", e);
            // Closed before rethrowing, so the caller only ever receives a transport whose
            // handshake succeeded.
            tCymeRenTransport.close();
            throw new WPTException(e.a, e);
        } catch (TTransportException e) {
            Logger2.e("TCymeRenServerTransport", "Fail to open TCymeRenTransport during TCymeRenServerTransport accept", e);
            tCymeRenTransport.close();
            throw new TTransportException(e);
        }
    }
}
