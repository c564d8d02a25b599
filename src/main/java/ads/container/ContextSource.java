/*
 * A Provider subtype that adds no methods of its own.
 */
package ads.container;

public interface ContextSource extends Provider {
}
