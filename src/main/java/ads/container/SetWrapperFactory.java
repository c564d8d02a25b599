/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SetWrapperFactory {
    public Object[] args;

    public SetWrapperFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
