/*
 * GraphFactory that takes three dependencies, forwarded in order after a leading 0.
 */
package ads.container;

public class SinkFactory extends ads.container.GraphFactory {

    public SinkFactory(Object a0, Object a1, Object a2) {
        super(0, a0, a1, a2);
    }
}
