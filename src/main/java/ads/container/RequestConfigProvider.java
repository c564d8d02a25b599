/*
 * The get method always returns null; it has no other behavior.
 */
package ads.container;

public class RequestConfigProvider {

    public Object get() {
        return null;
    }
}
