package inject;

public class Checks {

    public static Object requireSet(Object a0, Object a1) {
        return null;
    }
}
