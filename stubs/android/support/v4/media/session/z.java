package android.support.v4.media.session;

import android.os.Bundle;

/** Stand-in for androidx.media's session helper (outside code, obfuscated name). */
public final class z {
    private z() {
    }

    /** The bundle, unparcelled with this library's class loader so that its compat values can be read. */
    public static Bundle f(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(z.class.getClassLoader());
        }
        return bundle;
    }
}
