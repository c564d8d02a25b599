package ads.container;

import java.util.Set;

/** Holds a set of listeners and calls each of them. */
public class TargetHolder {
    public final Set listeners;

    public TargetHolder(Set listeners) {
        this.listeners = listeners;
    }

    public final synchronized void notifyListeners(ListenerCall call) {
        for (Object listener : this.listeners) {
            call.call(listener);
        }
    }
}
