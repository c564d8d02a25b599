package transport;

/** Settings a transport is made with. */
public interface TransportConfig {
}
