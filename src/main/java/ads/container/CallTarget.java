/*
 * An empty marker interface for the targets that CallHandler receives.
 */
package ads.container;

public interface CallTarget {
}
