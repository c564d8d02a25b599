/*
 * Declares provideAdConfig, which returns null to every caller.
 */
package ads.container;

public class AdConfigModule {

    public Object provideAdConfig() {
        return null;
    }
}
