/*
 * Immutable base class that carries an int kind fixed at construction.
 */
package ads.container;

/** A component of the ad graph, told apart by its kind. */
public class BaseComponent {
    public final int kind;

    public BaseComponent(int kind) {
        this.kind = kind;
    }
}
