/*
 * Shared state of one platform instance: j_2 kind 15 starts it while holding lock, and i_2 kind 22
 * stops it through core. State begins as STOPPED and core as null until a start succeeds.
 */
package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.install.InstallListener;
import app.platform.PlatformState;

/**
 * The platform binder ("CymeRenPlatform"): packageName the bound app's package, lock its lock,
 * state the PlatformState, listeners the bound listeners, core the running platform.
 * notifyBound() tells every bound listener that the platform runs.
 */
public final class PlatformBinder {
    public Object core;
    public String packageName;
    public final Object lock = new Object();
    public PlatformState state = PlatformState.STOPPED;
    public final Set listeners = new HashSet();

    public final void notifyBound() {
        ArrayList boundListeners;
        synchronized (lock) {
            // Copies listeners under the lock, then calls them with the lock free, so an onBound
            // that adds or removes listeners does not disturb this loop; every element must be an
            // InstallListener or the cast fails.
            boundListeners = new ArrayList(listeners);
        }
        for (Object listener : boundListeners) {
            ((InstallListener) listener).onBound();
        }
    }
}
