/*
 * Marker interface with no methods of its own.
 */
package ads.container;

public interface RequestSpec {
}
