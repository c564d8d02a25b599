package db;

public class Util {

    public static java.util.List newList(Object a0) {
        return new java.util.ArrayList((Integer) a0);
    }

    public static Object requireNonNull(Object a0) {
        if (a0 == null) {
            throw new NullPointerException();
        }
        return a0;
    }
}
