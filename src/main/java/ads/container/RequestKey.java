/*
 * Marker interface with no methods; implementing it only adds the type.
 */
package ads.container;

public interface RequestKey {
}
