/*
 * The constructor copies text, line, position, size and align from a CueBuilder, so changes made
 * to the builder later don't reach the cue.
 */
package ads.container;

/** A subtitle cue: its text and where it shows. */
public final class Cue {
    public final CharSequence text;
    public final float line;
    public final float position;
    public final float size;
    public final String align;

    public Cue(CueBuilder builder) {
        this.text = builder.text;
        this.line = builder.line;
        this.position = builder.position;
        this.size = builder.size;
        this.align = builder.align;
    }
}
