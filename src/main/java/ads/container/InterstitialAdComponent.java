/*
 * Holds a provider of one AdLoaderTask, and makes a new request component on each
 * createRequestComponent call.
 */
package ads.container;

import android.content.Context;

public class InterstitialAdComponent {
    public final Provider adLoaderTaskProvider;

    public InterstitialAdComponent() {
        // With no arguments, the provider is left null.
        this.adLoaderTaskProvider = null;
    }

    public InterstitialAdComponent(AdsComponentImpl root, AdModule module, EventModule sink, ComponentState state,
            OptionsModule options, InterstitialModule adapter, Object extra, Object extra2) {
        // Only state and sink are used; the task is built here, once, and every get() on the
        // provider returns that same task.
        this.adLoaderTaskProvider = InstanceProvider.of(new AdLoaderTask(state, sink));
    }

    public InterstitialAdRequestComponent createRequestComponent(AdResponseContext context, ValueHolder presenter) {
        return new InterstitialAdRequestComponent(context, presenter);
    }
}
