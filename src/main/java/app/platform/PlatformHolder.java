package app.platform;

import androidx.appcompat.widget.s_2;

/** Holds the app's one platform binder ("CymeRenPlatform"). */
public final class PlatformHolder {
    public static final s_2 manager = new s_2();

    private PlatformHolder() {
    }
}
