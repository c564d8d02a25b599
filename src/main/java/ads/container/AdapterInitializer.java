/*
 * Interface whose initWith takes a flag, a Context and a LoadListener, and may throw zzdit.
 */
package ads.container;

import android.content.Context;
import com.google.android.gms.internal.ads.zzdit;

public interface AdapterInitializer {
    void initWith(boolean enabled, Context context, LoadListener listener) throws zzdit;
}
