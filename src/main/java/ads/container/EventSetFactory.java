/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class EventSetFactory {
    public Object[] args;

    public EventSetFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
