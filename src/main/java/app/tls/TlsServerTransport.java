/*
 * An abstract ServerTransport that adds only a public ServerSocket field, left for subclasses to
 * set.
 */
package app.tls;

import java.net.ServerSocket;

import app.util2.ServerTransport;

/** A server transport over a TLS server socket (what a secure channel hands out). */
public abstract class TlsServerTransport extends ServerTransport {
    public ServerSocket serverSocket;
}
