/*
 * Wraps an Android Context for signal tasks, which load classes through getClassLoader and can
 * read the package name; variant and source are fixed at construction, and the synchronized
 * complete only ever sets completed to true.
 */
package ads.container;

import android.content.Context;

/** The app whose signals are read: its context, and where its package info comes from. */
public class SignalContext {
    public final Context context;
    public final int variant;
    public final Object source;
    public boolean completed;

    public SignalContext(Context context, int variant, Object source) {
        this.context = context;
        this.variant = variant;
        this.source = source;
    }

    public ClassLoader getClassLoader() {
        return this.context.getClassLoader();
    }

    public String packageName() {
        return this.context.getPackageName();
    }

    public synchronized void complete() {
        this.completed = true;
    }
}
