/*
 * Keeps its constructor argument in args and declares add, addAll and build for assembling a
 * ListenerCollection.
 */
package ads.container;

public class SetBuilder {
    public Object[] args;

    public SetBuilder(Object a0) {
        this.args = new Object[] {a0};
    }

    public Object add(Object a0) {
        return null;
    }

    public Object addAll(Object a0) {
        return null;
    }

    public ads.container.ListenerCollection build() {
        return null;
    }
}
