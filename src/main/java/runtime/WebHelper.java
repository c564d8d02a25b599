/*
 * An empty class, and ServiceLocator.instance holds an instance of it.
 */
package runtime;

public final class WebHelper {
}
