/*
 * Empty interface with no methods declared.
 */
package ads.container;

public interface LoadCache {
}
