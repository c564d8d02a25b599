/*
 * Request component that keeps the response context and presenter holder it is given, without
 * changing them.
 */
package ads.container;

public final class InterstitialAdRequestComponent extends AdRequestComponent {
    public final AdResponseContext context;
    public final ValueHolder presenter;

    public InterstitialAdRequestComponent(AdResponseContext context, ValueHolder presenter) {
        this.context = context;
        this.presenter = presenter;
    }
}
