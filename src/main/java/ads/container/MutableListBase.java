/*
 * Base holding the mutable flag that subclasses check before changing their contents.
 */
package ads.container;

/** A list that can be frozen. */
public abstract class MutableListBase {
    public boolean mutable;
}
