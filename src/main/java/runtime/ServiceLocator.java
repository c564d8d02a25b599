/*
 * A static instance that holds one WebHelper, created at class load.
 */
package runtime;

public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    public final WebHelper webHelper = new WebHelper();
}
