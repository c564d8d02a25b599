package ads.container;

import android.os.Bundle;

import client.FlagStore;

import inject.Checks;

/**
 * Fills the shared {@link ComponentState} for a request and builds the ad loader task with the
 * component chosen by the constructor.
 */
public final class RendererAdLoader extends BundleAdLoader {
    public RendererAdLoader(AdsComponent ctx, BannerModule adapter, ComponentState params, EventModule sink, ResponseListener backChannel, EventSink backLambda) {
        this.loaderMode = 0;
        this.adLoaderHost = ctx;
        this.appCallbacks = adapter;
        this.adRequestBuilder = params;
        this.adSink = sink;
        this.listenerHolder = backChannel;
        this.eventSink = backLambda;
    }

    public RendererAdLoader(AdsComponent ctx, ComponentState params, InterstitialModule adapter, EventModule sink, ResponseListener backChannel, EventSink backLambda) {
        this.loaderMode = 1;
        this.adLoaderHost = ctx;
        this.adRequestBuilder = params;
        this.appCallbacks = adapter;
        this.adSink = sink;
        this.listenerHolder = backChannel;
        this.eventSink = backLambda;
    }

    public RendererAdLoader(AdsComponent ctx, ComponentState params, EventModule sink, RewardedModule adapter, ResponseListener backChannel, EventSink backLambda) {
        this.loaderMode = 2;
        this.adLoaderHost = ctx;
        this.adRequestBuilder = params;
        this.adSink = sink;
        this.appCallbacks = adapter;
        this.listenerHolder = backChannel;
        this.eventSink = backLambda;
    }

    @Override
    public final AdLoadResult loadWithBundle(RequestConfig settings, Bundle data, AdResponseItem info, AdResponseSet metadata) {
        switch (this.loaderMode) {
            case 0: {
                ComponentState sub = this.adRequestBuilder;
                sub.settings = settings;
                sub.extras = data;
                sub.info = new AdResponseContext(metadata, info, this.listenerHolder, 19, 0);
                if ((Boolean) FlagStore.INSTANCE.values.get(Flags.SET_EVENT_SINK)) {
                    this.adRequestBuilder.metadata = this.eventSink;
                }
                AdsComponent ctx = this.adLoaderHost;
                ComponentState params = this.adRequestBuilder;
                AdsComponentImpl host = (AdsComponentImpl) ctx;
                androidx.appcompat.widget.c4_2 builder = new androidx.appcompat.widget.c4_2(host.root);
                params.getClass();
                builder.x = new ComponentState(params);
                builder.u = this.adSink;
                builder.A = (BannerModule) this.appCallbacks;
                builder.B = new ComponentModule(0, null);
                AdLoaderTask task = (AdLoaderTask) builder.p().adLoaderTaskProvider.get();
                return task.wrap(task.load());
            }
            case 1: {
                ComponentState sub = this.adRequestBuilder;
                sub.settings = settings;
                sub.extras = data;
                sub.info = new AdResponseContext(metadata, info, this.listenerHolder, 19, 0);
                if ((Boolean) FlagStore.INSTANCE.values.get(Flags.SET_EVENT_SINK)) {
                    this.adRequestBuilder.metadata = this.eventSink;
                }
                AdsComponent ctx = this.adLoaderHost;
                ComponentState params = this.adRequestBuilder;
                AdsComponentImpl context = ((AdsComponentImpl) ctx).root;
                params.getClass();
                ComponentState snapshot = new ComponentState(params);
                EventModule adSink = this.adSink;
                InterstitialModule adapter = (InterstitialModule) this.appCallbacks;
                Checks.requireSet(adSink, EventModule.class);
                Checks.requireSet(adapter, InterstitialModule.class);
                AdLoaderTask task = (AdLoaderTask) new InterstitialAdComponent(context, new AdModule(24), adSink, snapshot, new OptionsModule(0), adapter, null, null).adLoaderTaskProvider.get();
                return task.wrap(task.load());
            }
            default: {
                ComponentState sub = this.adRequestBuilder;
                sub.settings = settings;
                sub.extras = data;
                sub.info = new AdResponseContext(metadata, info, this.listenerHolder, 19, 0);
                FlagStore c0 = FlagStore.INSTANCE;
                if ((Boolean) c0.values.get(Flags.SET_RESPONSE_STATE)) {
                    RewardedModule adapter2 = (RewardedModule) this.appCallbacks;
                    if (adapter2 != null) {
                        this.adRequestBuilder.state = adapter2;
                    }
                }
                if ((Boolean) c0.values.get(Flags.SET_EVENT_SINK)) {
                    this.adRequestBuilder.metadata = this.eventSink;
                }
                AdsComponent ctx = this.adLoaderHost;
                ComponentState params = this.adRequestBuilder;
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
    public final Object appCallbacks;
    public final EventSink eventSink;
    public final AdsComponent adLoaderHost;
    public final int loaderMode;
    public final EventModule adSink;
    public final ComponentState adRequestBuilder;
    public final ResponseListener listenerHolder;
}
