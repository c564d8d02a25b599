/*
 * provideConsentInfo always returns null, and the class holds no state.
 */
package ads.container;

public class ConsentInfoModule {

    public Object provideConsentInfo() {
        return null;
    }
}
