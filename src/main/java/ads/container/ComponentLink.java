/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ComponentLink {
    public Object[] args;

    public ComponentLink(Object a0) {
        this.args = new Object[] {a0};
    }
}
