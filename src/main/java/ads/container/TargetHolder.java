/*
 * Wraps one target object; notifyListeners, synchronized on the holder, casts that target to a Set
 * and hands each element to the call in turn.
 */
package ads.container;

import java.util.Set;

/** Holds a target: a sink, or a set of listeners to call. */
public class TargetHolder {
    public final Object target;

    public TargetHolder(Object target) {
        this.target = target;
    }

    public final synchronized void notifyListeners(ListenerCall call) {
        for (Object listener : (Set) this.target) {
            call.call(listener);
        }
    }
}
