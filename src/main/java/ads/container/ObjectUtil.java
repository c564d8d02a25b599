/*
 * Equality check that is true for two nulls or the same reference, otherwise a.equals(b); a null a
 * with non-null b is false.
 */
package ads.container;

public final class ObjectUtil {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
