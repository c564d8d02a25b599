/*
 * A factory interface whose create method returns an untyped Object.
 */
package ads.container;

public interface CollectionFactory {
    Object create();
}
