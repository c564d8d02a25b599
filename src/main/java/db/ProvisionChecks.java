/*
 * checkProvided returns its argument unchanged and throws NullPointerException when the argument
 * is null.
 */
package db;

public class ProvisionChecks {

    public static Object checkProvided(Object a0) {
        if (a0 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return a0;
    }
}
