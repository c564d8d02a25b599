/*
 * Exposes a single provide method whose result is typed as Object.
 */
package ads.container;

public class RequestStateProvider {

    public Object provide() {
        return null;
    }
}
