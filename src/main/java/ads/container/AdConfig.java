/*
 * Holds timeoutSeconds as a public mutable int, which starts at 0.
 */
package ads.container;

public class AdConfig {
    public int timeoutSeconds;
}
