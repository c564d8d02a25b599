/*
 * One flag method; TcpChannelFactory, for one, always answers true.
 */
package app.transport;

/** A transport of the platform; external ones reach other devices. */
public interface Transport {
    boolean isExternal();
}
