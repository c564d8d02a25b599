/*
 * GraphFactory and Provider with two constructors, taking two or eight dependencies, each
 * forwarded in order after a leading 0.
 */
package ads.container;

public class SignalFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public SignalFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }

    public SignalFactory(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
        super(0, a0, a1, a2, a3, a4, a5, a6, a7);
    }
}
