/*
 * Reusable sample holder; clear resets flags and time but leaves awaitingInput unchanged.
 */
package ads.container;

public class SampleBuffer {
    public int flags;
    public long timeUs;
    public boolean awaitingInput;

    public void clear() {
        this.flags = 0;
        this.timeUs = 0;
    }
}
