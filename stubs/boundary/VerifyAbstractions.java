package boundary;

// Stand-in for androidx.webkit's boundary cast helper as the code names it (boundary.*): gives the
// object as the asked boundary type, or null when it is not one.
public final class VerifyAbstractions {
    private VerifyAbstractions() {
    }

    public static Object wrap(Class type, Object object) {
        return type.isInstance(object) ? object : null;
    }
}
