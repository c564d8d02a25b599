/*
 * Two constructors pass either two or six arguments, always after 0, to GraphFactory.
 */
package ads.container;

public class ContextFactory extends ads.container.GraphFactory {

    public ContextFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }

    public ContextFactory(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {
        super(0, a0, a1, a2, a3, a4, a5);
    }
}
