/*
 * Forwards one or three dependencies, after a leading 0, to GraphFactory; listenerSet wraps one
 * new ListenerEntry in an immutable one-element set.
 */
package ads.container;

public class ModuleFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public ModuleFactory(Object a0) {
        super(0, a0);
    }

    public ModuleFactory(Object a0, Object a1, Object a2) {
        super(0, a0, a1, a2);
    }

    public static java.util.Set listenerSet(Object a0, Object a1) {
        return java.util.Collections.singleton(new ads.container.ListenerEntry(a0, a1));
    }
}
