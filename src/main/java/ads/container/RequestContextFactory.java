/*
 * The get method always returns null; it has no other behavior.
 */
package ads.container;

public class RequestContextFactory {

    public Object get() {
        return null;
    }
}
