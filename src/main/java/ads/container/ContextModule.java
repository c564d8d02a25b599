/*
 * provideContext is typed to return a Context but always returns null.
 */
package ads.container;

public class ContextModule {

    public android.content.Context provideContext() {
        return null;
    }
}
