/*
 * Marker interface with no methods.
 */
package ads.container;

public interface VideoOptionsListener {
}
