/*
 * Notifies its listeners with LoadedCallback.INSTANCE on the first runOnce call only. Because the
 * check is synchronized, later or concurrent calls return without notifying.
 */
package ads.container;

import java.util.Set;

public final class OnceRunner extends TargetHolder {
    public boolean done = false;

    public OnceRunner(Set set) {
        super(set);
    }

    public final synchronized void runOnce() {
        if (this.done) {
            return;
        }
        notifyListeners(LoadedCallback.INSTANCE);
        this.done = true;
    }
}
