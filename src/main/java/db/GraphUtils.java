package db;

public class GraphUtils {

    public static Object checkNotNull(Object a0) {
        return null;
    }

    public static java.util.List presizedList(Object a0) {
        return null;
    }
}
