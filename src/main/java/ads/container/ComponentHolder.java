/*
 * A synchronized setter stores the component; readers use the public field directly.
 */
package ads.container;

/** Holds the request component once it is built. */
public final class ComponentHolder {
    public Object component;

    public synchronized void set(Object component) {
        this.component = component;
    }
}
