/*
 * Marker interface that adds nothing to Provider beyond its own type.
 */
package ads.container;

public interface ValueFactory extends Provider {
}
