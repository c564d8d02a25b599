// Stand-in for androidx.media's MediaSessionCompat API 21 implementation under the shrunk name the
// code uses: d posts a command to the session's callback.
package android.support.v4.media.session;

import android.os.Bundle;

public abstract class x_2 implements p {
    public abstract void d(int what, int arg1, int arg2, Object obj, Bundle extras);
}
