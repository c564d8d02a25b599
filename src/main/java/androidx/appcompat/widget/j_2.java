package androidx.appcompat.widget;

import app.platform2.Environment2;
import app.util.TransportPreferences;

/**
 * Kind 13: starts a platform's service router (b). Kind 14: hands a network state (b) from its listener (a) to the running platform. Kind 15: the
 * platform binder (a) binds the platform for the context (b).
 */
public final class j_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public j_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            // Binds the platform running in this process: the binder (a) turns started and tells its
            // listeners; with no platform it stays stopped. (Creating and starting the platform here
            // is GenericAndroidPlatform's, which is not in the build yet.)
            s_2 binder = (s_2) a;
            synchronized (binder.d) {
                if (Environment2.getInstance() == null) {
                    binder.f = app.platform.PlatformState.STOPPED;
                    return;
                }
                binder.f = app.platform.PlatformState.STARTED;
            }
            binder.e();
            return;
        }
        if (kind == 13) {
            // A router (b) of the platform (a) starts listening on the external pool.
            ((app.discovery.ServiceRouter) b).start();
            return;
        }
        if (kind == 14) {
            Environment2 platform = Environment2.getInstance();
            if (platform != null) {
                platform.onNetworkEvent((TransportPreferences) b);
            }
        }
    }
}
