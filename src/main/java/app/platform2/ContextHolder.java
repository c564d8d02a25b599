package app.platform2;

import android.content.Context;

/**
 * Android Platform Context holder for Android dependent initializers
 *
 */
public final class ContextHolder implements PlatformMarker
{
    public Context context;
    public ContextHolder(Context context)
    {
        // Only a reference to the context is stored, and it may be null; readers must check before
        // use.
        this.context = context;
    }
}
