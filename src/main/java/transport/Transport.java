package transport;

/** A transport made by a TransportFactory. */
public interface Transport {
}
