/*
 * Stores a context in k and an int kind, both final and set only by the constructor.
 */
package androidx.emoji2.text;

import android.content.Context;

/** A context kept for later work, under the shrunk name FlingController uses (k the context). */
public final class n_2 {
    public final Context k;
    public final int kind;

    public n_2(Context context, int kind, int flags) {
        this.k = context;
        this.kind = kind;
    }
}
