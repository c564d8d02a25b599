/*
 * A callback that applies one change to the ConfigMessageBuilder passed to it.
 */
package ads.container;

public interface BuilderMutation {
    void applyTo(ConfigMessageBuilder builder);
}
