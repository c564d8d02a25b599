/*
 * Declares provide, which returns null rather than an AdRequestInfo instance.
 */
package ads.container;

public class AdRequestProvider {

    public ads.container.AdRequestInfo provide() {
        return null;
    }
}
