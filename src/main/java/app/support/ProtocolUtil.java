package app.support;

/** The protocol settings a transport channel hands out with its transport. */
public interface ProtocolUtil {
}
