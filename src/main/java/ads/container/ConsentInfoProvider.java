/*
 * provide is typed to return ConsentInfo but always returns null.
 */
package ads.container;

public class ConsentInfoProvider {

    public ads.container.ConsentInfo provide() {
        return null;
    }
}
