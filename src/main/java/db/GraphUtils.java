package db;

public class GraphUtils {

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
