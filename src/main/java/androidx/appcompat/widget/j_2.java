package androidx.appcompat.widget;

import app.platform2.Environment2;
import app.util.TransportPreferences;

/** Kind 14: hands a network state (b) from its listener (a) to the running platform. */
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
        if (kind == 14) {
            Environment2 platform = Environment2.getInstance();
            if (platform != null) {
                platform.onNetworkEvent((TransportPreferences) b);
            }
        }
    }
}
