/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SetBackedFactory {
    public Object[] args;

    public SetBackedFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
