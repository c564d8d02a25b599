/*
 * Keeps its one constructor argument in a one-element public Object array.
 */
package ads.container;

public class InspectorSource {
    public Object[] args;

    public InspectorSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
