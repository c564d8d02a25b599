/*
 * A -Float.MAX_VALUE line or position means the value is unset, and size defaults to 1, which is
 * 100%.
 */
package ads.container;

public final class CueBuilder {
    public CharSequence text;
    public float line = -Float.MAX_VALUE;
    public float position = -Float.MAX_VALUE;
    public float size = 1f;
    public String align;

    public Cue build() {
        return new Cue(this);
    }
}
