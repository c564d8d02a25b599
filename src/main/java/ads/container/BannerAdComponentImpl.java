/*
 * Keeps two untyped components fixed at construction. adLoaderTaskProvider is a mutable Provider
 * that stays null until something assigns it.
 */
package ads.container;

public final class BannerAdComponentImpl implements BannerAdComponent {
    public final Object adsComponent;
    public final Object bannerComponent;
    public Provider adLoaderTaskProvider;

    public BannerAdComponentImpl(Object adsComponent, Object bannerComponent) {
        this.adsComponent = adsComponent;
        this.bannerComponent = bannerComponent;
    }
}
