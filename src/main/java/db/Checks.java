package db;

public class Checks {

    public static Object notNull(Object a0) {
        return null;
    }
}
