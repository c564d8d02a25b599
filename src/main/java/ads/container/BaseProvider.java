/*
 * Interface that extends Provider and adds no methods of its own.
 */
package ads.container;

public interface BaseProvider extends Provider {
}
