package ads.container;

public class Checks {

    public static Object notNull(Object a0) {
        return null;
    }

    public static Object requireSet(Object a0, Object a1) {
        return null;
    }
}
