/*
 * Callback interface whose single method receives a zzaqz error value.
 */
package ads.container;

import com.google.android.gms.internal.ads.zzaqz;

public interface RequestErrorListener {
    void onError(zzaqz error);
}
