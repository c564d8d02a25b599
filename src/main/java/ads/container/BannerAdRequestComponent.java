/*
 * Extends AdRequestComponent, so each instance also builds its own web view loader and listener
 * registry providers. It keeps its five constructor arguments, including the AdResponseContext and
 * the presenter ValueHolder, in final fields assigned once.
 */
package ads.container;

public final class BannerAdRequestComponent extends AdRequestComponent {
    public final Object adsComponent;
    public final Object bannerComponent;
    public final AdResponseContext context;
    public final ValueHolder presenter;
    public final Object orientation;

    public BannerAdRequestComponent(Object adsComponent, Object bannerComponent, AdResponseContext context,
            ValueHolder presenter, Object orientation) {
        this.adsComponent = adsComponent;
        this.bannerComponent = bannerComponent;
        this.context = context;
        this.presenter = presenter;
        this.orientation = orientation;
    }
}
