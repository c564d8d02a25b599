/*
 * An immutable holder for one Android Context, set once at construction.
 */
package ads.container;

import android.content.Context;

public final class ContextConfig {
    public final Context context;

    public ContextConfig(Context context) {
        this.context = context;
    }
}
