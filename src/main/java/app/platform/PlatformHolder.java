/*
 * A holder that cannot be instantiated, with one static PlatformBinder created when the class
 * loads and shared by all callers.
 */
package app.platform;

import androidx.appcompat.widget.PlatformBinder;

/** Holds the app's one platform binder ("CymeRenPlatform"). */
public final class PlatformHolder {
    public static final PlatformBinder manager = new PlatformBinder();

    private PlatformHolder() {
    }
}
