/*
 * Collects parsed settings with the same unset markers and defaults as CueBuilder. Each toBuilder
 * call copies all five fields into a new, independent CueBuilder.
 */
package ads.container;

/** The settings of a WebVTT cue. */
public final class CueSettings {
    public CharSequence text;
    public float line = -Float.MAX_VALUE;
    public float position = -Float.MAX_VALUE;
    public float size = 1f;
    public String align;

    public CueBuilder toBuilder() {
        CueBuilder b = new CueBuilder();
        b.text = this.text;
        b.line = this.line;
        b.position = this.position;
        b.size = this.size;
        b.align = this.align;
        return b;
    }
}
