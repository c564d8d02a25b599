/*
 * run acts only when the item also implements Runnable, and then runs it on the caller's thread.
 * Other items and null do nothing, and kind is never read.
 */
package ads.container;

/** Shows a display item (kind 4: native display). */
public final class DisplayTask implements Runnable {
    public final DisplayItem item;
    public final int kind;

    public DisplayTask(DisplayItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.item instanceof Runnable) {
            ((Runnable) this.item).run();
        }
    }
}
