/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ContextSignalSource {
    public Object[] args;

    public ContextSignalSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
