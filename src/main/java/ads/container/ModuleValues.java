/*
 * Plain mutable holder of module state; activityReference is a WeakReference, so this holder alone
 * doesn't keep its referent alive.
 */
package ads.container;

import java.lang.ref.WeakReference;

/** The values that a module holds for the providers built on it. */
public class ModuleValues {
    public Object first;
    public Object second;
    public Object third;
    public WeakReference activityReference;
    public String value;

    public String getValue() {
        return this.value;
    }
}
