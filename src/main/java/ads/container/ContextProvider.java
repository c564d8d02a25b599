/*
 * provide always returns null, since no Context is stored here.
 */
package ads.container;

public class ContextProvider {

    public android.content.Context provide() {
        return null;
    }
}
