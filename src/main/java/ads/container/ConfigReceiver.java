/*
 * Accepts a ConfigPayload through its single receive method.
 */
package ads.container;

public interface ConfigReceiver {
    void receive(ConfigPayload payload);
}
