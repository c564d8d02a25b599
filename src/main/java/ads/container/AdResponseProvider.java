/*
 * Declares provide, which returns null rather than an AdResponse instance.
 */
package ads.container;

public class AdResponseProvider {

    public ads.container.AdResponse provide() {
        return null;
    }
}
