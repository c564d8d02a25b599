package db;

public class Util {

    public static java.util.List newList(Object a0) {
        return null;
    }

    public static Object requireNonNull(Object a0) {
        return null;
    }
}
