/*
 * Static null checks that throw NullPointerException with a message naming the parameter or
 * expression, plus areEqual and the lateinit error. Several methods are aliases:
 * checkNotNullParameter and checkParameterNotNull go to checkParameter, and
 * checkNotNullExpressionValue and checkExpression go to checkExpressionNotNull. throwMissing and
 * fail both go to throwUninitialized. Changing a message in a base method therefore changes it for
 * all of that method's aliases.
 */
package checks;

/** Null checks that compiled Kotlin code makes on its parameters. */
public final class Checks {
    private Checks() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Unlike the named checks, this throws without a message. It returns the value so it can be
     * used inline.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkExpressionNotNull(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkExpressionNotNull(value, expression);
    }

    public static boolean areEqual(Object a, Object b) {
        // Null-safe equality: two nulls are equal, and otherwise a non-null a decides through its
        // own equals.
        return a == null ? b == null : a.equals(b);
    }

    public static void throwUninitialized(String name) {
        // Always throws. For example, the name "adapter" gives "lateinit property adapter has not
        // been initialized".
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void throwMissing(String name) {
        throwUninitialized(name);
    }

    public static void fail(String name) {
        throwUninitialized(name);
    }
}
