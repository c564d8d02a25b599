/*
 * One factory method that returns a Channel for a secure transport.
 */
package app.transport;

import app.channel.Channel;

/** Secure transports, when the platform has them. */
public interface SecurityProvider {
    Channel createTransport();
}
