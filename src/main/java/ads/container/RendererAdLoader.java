/*
 * Builds the ad loader task for one request in one of three formats, chosen by the constructor and
 * kept in loaderMode. loadWithBundle first writes the request settings, bundle and response
 * context into the shared componentState and adds flag-gated extras. It then builds a new
 * ComponentState from it, creates the format's component and returns that component's loader task
 * result. Because componentState is shared and written on each call, each call overwrites what the
 * previous one stored.
 */
package ads.container;

import android.os.Bundle;

import client.FlagStore;

import inject.Checks;

/**
 * Fills the shared {@link ComponentState} for a request and builds the ad loader task with the
 * component chosen by the constructor.
 */
public final class RendererAdLoader extends BundleAdLoader {
    /**
     * Banner mode; formatModule is stored as Object and cast back to BannerModule in
     * loadWithBundle.
     */
    public RendererAdLoader(AdsComponent ctx, BannerModule formatModule, ComponentState params, EventModule sink, ResponseListener responseListener, EventSink eventSink) {
        this.loaderMode = 0;
        this.adLoaderHost = ctx;
        this.formatModule = formatModule;
        this.componentState = params;
        this.adSink = sink;
        this.responseListener = responseListener;
        this.eventSink = eventSink;
    }

    public RendererAdLoader(AdsComponent ctx, ComponentState params, InterstitialModule formatModule, EventModule sink, ResponseListener responseListener, EventSink eventSink) {
        this.loaderMode = 1;
        this.adLoaderHost = ctx;
        this.componentState = params;
        this.formatModule = formatModule;
        this.adSink = sink;
        this.responseListener = responseListener;
        this.eventSink = eventSink;
    }

    public RendererAdLoader(AdsComponent ctx, ComponentState params, EventModule sink, RewardedModule formatModule, ResponseListener responseListener, EventSink eventSink) {
        this.loaderMode = 2;
        this.adLoaderHost = ctx;
        this.componentState = params;
        this.adSink = sink;
        this.formatModule = formatModule;
        this.responseListener = responseListener;
        this.eventSink = eventSink;
    }

    @Override
    public final AdLoadResult loadWithBundle(RequestConfig settings, Bundle data, AdResponseItem info, AdResponseSet metadata) {
        // Any loaderMode other than 0 or 1 takes the rewarded branch.
        switch (this.loaderMode) {
            case 0: {
                ComponentState sub = this.componentState;
                // These writes must come before the new ComponentState is built below from params,
                // which is this same object.
                sub.settings = settings;
                sub.extras = data;
                sub.info = new AdResponseContext(metadata, info, this.responseListener, 19, 0);
                // The event sink is stored only when the flag is on; otherwise the metadata
                // already in componentState is left as it is.
                if ((Boolean) FlagStore.INSTANCE.values.get(Flags.SET_EVENT_SINK)) {
                    this.componentState.metadata = this.eventSink;
                }
                AdsComponent ctx = this.adLoaderHost;
                ComponentState params = this.componentState;
                AdsComponentImpl host = (AdsComponentImpl) ctx;
                // The banner component is assembled through a builder on the host's root.
                androidx.appcompat.widget.c4_2 builder = new androidx.appcompat.widget.c4_2(host.root);
                params.getClass();
                builder.x = new ComponentState(params);
                builder.u = this.adSink;
                builder.A = (BannerModule) this.formatModule;
                builder.B = new ComponentModule(0, null);
                AdLoaderTask task = (AdLoaderTask) builder.p().adLoaderTaskProvider.get();
                // The task's load result is passed back through wrap to form the returned
                // AdLoadResult.
                return task.wrap(task.load());
            }
            case 1: {
                ComponentState sub = this.componentState;
                sub.settings = settings;
                sub.extras = data;
                sub.info = new AdResponseContext(metadata, info, this.responseListener, 19, 0);
                if ((Boolean) FlagStore.INSTANCE.values.get(Flags.SET_EVENT_SINK)) {
                    this.componentState.metadata = this.eventSink;
                }
                AdsComponent ctx = this.adLoaderHost;
                ComponentState params = this.componentState;
                // The interstitial component is built with the host's root as its context.
                AdsComponentImpl context = ((AdsComponentImpl) ctx).root;
                params.getClass();
                ComponentState snapshot = new ComponentState(params);
                EventModule adSink = this.adSink;
                InterstitialModule interstitialModule = (InterstitialModule) this.formatModule;
                // Both modules are checked before the interstitial component is built; the
                // rewarded branch checks only the event module.
                Checks.requireSet(adSink, EventModule.class);
                Checks.requireSet(interstitialModule, InterstitialModule.class);
                AdLoaderTask task = (AdLoaderTask) new InterstitialAdComponent(context, new AdModule(24), adSink, snapshot, new OptionsModule(0), interstitialModule, null, null).adLoaderTaskProvider.get();
                return task.wrap(task.load());
            }
            default: {
                ComponentState sub = this.componentState;
                sub.settings = settings;
                sub.extras = data;
                sub.info = new AdResponseContext(metadata, info, this.responseListener, 19, 0);
                // Rewarded only: the format module is stored as state when the flag is on and the
                // module is non-null; a null module leaves the previous state in place.
                if ((Boolean) FlagStore.INSTANCE.values.get(Flags.SET_RESPONSE_STATE)) {
                    RewardedModule rewardedModule = (RewardedModule) this.formatModule;
                    if (rewardedModule != null) {
                        this.componentState.state = rewardedModule;
                    }
                }
                if ((Boolean) FlagStore.INSTANCE.values.get(Flags.SET_EVENT_SINK)) {
                    this.componentState.metadata = this.eventSink;
                }
                AdsComponent ctx = this.adLoaderHost;
                ComponentState params = this.componentState;
                AdsComponentImpl context = ((AdsComponentImpl) ctx).root;
                params.getClass();
                ComponentState snapshot = new ComponentState(params);
                EventModule adSink = this.adSink;
                Checks.requireSet(adSink, EventModule.class);
                AdLoaderTask task = new RewardedAdComponent(context, new AdModule(24), adSink, snapshot, new OptionsModule(0), null, null).get();
                return task.wrap(task.load());
            }
        }
    }
    public final Object formatModule;
    public final EventSink eventSink;
    public final AdsComponent adLoaderHost;
    public final int loaderMode;
    public final EventModule adSink;
    public final ComponentState componentState;
    public final ResponseListener responseListener;
}
