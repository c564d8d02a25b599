package db;

public class Checks {

    public static Object notNull(Object a0) {
        if (a0 == null) {
            throw new NullPointerException();
        }
        return a0;
    }
}
