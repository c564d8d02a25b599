/*
 * Immutable holder of one int kind tag.
 */
package ads.container;

public final class SimpleEventTask {
    public final int kind;

    public SimpleEventTask(int kind) {
        this.kind = kind;
    }
}
