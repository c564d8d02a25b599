// Stand-in for a class R8 merged into emoji2's package under this shrunk name: the source a review
// flow listener is made for (only passed, never read).
package androidx.emoji2.text;

public final class r_2 {
}
