/*
 * Holds an untyped component and listener in public, mutable fields.
 */
package ads.container;

public class DelayedBannerAd {
    public Object component;
    public Object listener;
}
