/*
 * Wraps one set of views in a final public field.
 */
package ads.container;

import java.util.Set;

public final class ViewableSet {
    public final Set views;

    public ViewableSet(Set views) {
        this.views = views;
    }
}
