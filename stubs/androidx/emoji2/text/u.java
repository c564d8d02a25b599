// Stand-in for Firebase Remote Config's settings and their builder, which R8 merged into emoji2's
// package under this shrunk name: b is the minimum fetch interval in seconds.
package androidx.emoji2.text;

public final class u {
    public final int kind;
    public long b = 43200L;

    /** A settings builder (kind 4). */
    public u(int kind) {
        this.kind = kind;
    }

    /** The settings a builder holds. */
    public u(u builder) {
        this.kind = 0;
        this.b = builder.b;
    }
}
