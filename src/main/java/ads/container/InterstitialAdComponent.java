package ads.container;

import android.content.Context;

public class InterstitialAdComponent {
    public InterstitialAdRequestComponent createRequestComponent(AdResponseContext context, ValueHolder presenter) {
        return new InterstitialAdRequestComponent(context, presenter);
    }
}
