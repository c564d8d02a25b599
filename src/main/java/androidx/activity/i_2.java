/*
 * Runnable whose kind picks one of three actions, casting the shared target to the type that
 * action needs.
 */
package androidx.activity;

import app.cast.DlnaRenderer;

/**
 * Kind 14: starts polling a renderer's transport state and playback position after Play. Kind 21:
 * a network listener announces its (Wi-Fi/Ethernet) state to the platform. Kind 22: the platform
 * binder's stop.
 */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 21) {
            app.platform2.NetworkStateChangeListener listener = (app.platform2.NetworkStateChangeListener) target;
            // Builds TransportPreferences from the listener's state as read when the task runs,
            // not when it was created.
            listener.postState(new app.util.TransportPreferences(listener.state));
            return;
        }
        if (kind == 22) {
            // The platform binder (target) has no listener left: the Android platform and then the
            // core manager stop.
            app.platform.PlatformCoreManager core = (app.platform.PlatformCoreManager) ((androidx.appcompat.widget.PlatformBinder) target).core;
            // A binder whose core is null is left untouched, so the platform lookup never runs
            // without a core.
            if (core != null) {
                ((app.platform2.GenericAndroidPlatform) core.findComponent(app.platform2.GenericAndroidPlatform.class)).stop();
                core.stop();
            }
            return;
        }
        // Every kind other than 21 and 22 takes this path, so target must then be a DlnaRenderer;
        // transport info is queried before media info is refreshed.
        DlnaRenderer renderer = (DlnaRenderer) target;
        renderer.queryTransportInfo();
        renderer.refreshMediaInfo();
    }
}
