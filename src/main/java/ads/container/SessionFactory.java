/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SessionFactory {
    public Object[] args;

    public SessionFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
