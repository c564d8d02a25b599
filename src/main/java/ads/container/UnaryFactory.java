/*
 * GraphFactory subclass that forwards 0 and its two arguments to the base unchanged.
 */
package ads.container;

public class UnaryFactory extends ads.container.GraphFactory {

    public UnaryFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }
}
