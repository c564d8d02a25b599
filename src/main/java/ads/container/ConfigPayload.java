/*
 * An empty marker interface for the type that ConfigReceiver.receive accepts.
 */
package ads.container;

public interface ConfigPayload {
}
