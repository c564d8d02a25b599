package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.install.InstallListener;
import app.platform.PlatformState;

/**
 * The platform binder ("CymeRenPlatform"), under the shrunk name its callers use: c the bound
 * app's package, d its lock, f the PlatformState, g the bound listeners, a the running platform.
 * e() tells every bound listener that the platform runs.
 */
public final class s_2 {
    public Object a;
    public String c;
    public final Object d = new Object();
    public PlatformState f = PlatformState.STOPPED;
    public final Set g = new HashSet();

    public final void e() {
        ArrayList listeners;
        synchronized (d) {
            listeners = new ArrayList(g);
        }
        for (Object listener : listeners) {
            ((InstallListener) listener).onBound();
        }
    }
}
