/*
 * Core supplier interface: get returns an object each time it is called.
 */
package ads.container;

public interface Provider {
    Object get();
}
