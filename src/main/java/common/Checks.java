package common;

public class Checks {
    public static final ads.container.StaticFactory defaultFactory = new ads.container.GraphFactory(0);

    public static Object checkNotNull(Object a0) {
        if (a0 == null) {
            throw new NullPointerException();
        }
        return a0;
    }

    public static java.util.List presizedList(Object a0) {
        return new java.util.ArrayList((Integer) a0);
    }
}
