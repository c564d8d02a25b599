/*
 * Holds a shared GraphFactory built with argument 0, and makes empty ArrayLists presized to a
 * capacity.
 */
package common;

public class Checks {
    public static final ads.container.StaticFactory defaultFactory = new ads.container.GraphFactory(0);

    public static java.util.List presizedList(Object a0) {
        // a0 must be an Integer. Anything else throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        return new java.util.ArrayList((Integer) a0);
    }
}
