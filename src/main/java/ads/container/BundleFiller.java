/*
 * Accepts a bundle, typed only as Object, for the implementer to fill in.
 */
package ads.container;

public interface BundleFiller {
    void fillBundle(Object bundle);
}
