/*
 * Shared multimap fields; both are transient, so Java serialization skips them.
 */
package ads.container;

/** A map from keys to collections of values; totalSize counts the values. */
public abstract class MultimapBase {
    public transient KeySetView keySetView;
    public transient int totalSize;
}
