/*
 * An empty marker interface with no methods.
 */
package ads.container;

public interface Element {
}
