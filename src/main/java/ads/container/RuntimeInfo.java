/*
 * Reads the device's Android SDK level once, when the class loads.
 */
package ads.container;

import android.os.Build;

public final class RuntimeInfo {
    public static final int version = Build.VERSION.SDK_INT;
}
