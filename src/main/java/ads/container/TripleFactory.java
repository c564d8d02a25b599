/*
 * GraphFactory subclass that forwards 0 and its four arguments to the base unchanged.
 */
package ads.container;

public class TripleFactory extends ads.container.GraphFactory {

    public TripleFactory(Object a0, Object a1, Object a2, Object a3) {
        super(0, a0, a1, a2, a3);
    }
}
