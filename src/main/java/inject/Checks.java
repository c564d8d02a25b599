package inject;

public class Checks {

    /**
     * Returns a0 unchanged when set; otherwise a1 must be a Class, whose name goes into the error.
     */
    public static Object requireSet(Object a0, Object a1) {
        if (a0 == null) {
            throw new IllegalStateException(((Class) a1).getCanonicalName() + " must be set");
        }
        return a0;
    }
}
