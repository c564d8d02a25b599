/*
 * Abstract raw Comparator that adds nothing and leaves compare to subclasses.
 */
package ads.container;

import java.util.Comparator;

public abstract class BaseOrdering implements Comparator {
}
