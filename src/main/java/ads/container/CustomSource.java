/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class CustomSource {
    public Object[] args;

    public CustomSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
