/*
 * Reads the device's SDK level once at class load and offers equality that tolerates nulls.
 */
package ads.container;

import android.os.Build;

public final class PlatformUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
