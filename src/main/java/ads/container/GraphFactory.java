/*
 * Base of the graph factories: a subclass passes a kind and its dependencies, and get() always
 * throws UnsupportedOperationException naming the class, kind and dependencies.
 */
package ads.container;

import java.util.Arrays;

/**
 * A factory of the ad component graph: its dependencies and the kind of object it stands for.
 * What each kind builds is not part of this program, so get() says so.
 */
public class GraphFactory implements StaticFactory {
    public final int kind;
    public final Object[] deps;

    public GraphFactory(int kind, Object... deps) {
        this.kind = kind;
        // The varargs array is stored as passed, not copied.
        this.deps = deps;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " kind " + this.kind
                + " of " + Arrays.toString(this.deps) + ": not built here");
    }
}
