/*
 * Renders a web-view ad for one of three formats, chosen by which constructor built the instance
 * and kept in loaderType. canHandle accepts only items with web-view content. loadAd sends each
 * item to a per-format loader that schedules its work on the executor. buildAd does the per-format
 * construction: web view, presenter, request component, loader preparation, cleanup registration,
 * and finally the content load mapped into a result. All fields are set once in the constructor
 * and shared by every load, including the flag value copied into preferDirectLoad.
 */
package ads.container;

import android.content.Context;

import checks.IntPair;

import client.FlagStore;

import com.google.android.gms.internal.ads.zzcgy;

import futures.FireTvModels;

import info.ConsentInfo;

import listenable.ListenableFuture;

import support.BannerAdPresenter;

import java.util.concurrent.Executor;

/**
 * {@link AdRenderer} that renders an ad response in a web view. The constructor that was used
 * decides which component is built around the web view.
 */
public final class AdLoaderStrategy implements AdRenderer {

    /** Built from a {@link BannerAdComponent}. */
    private static final int VARIANT_BANNER = 0;

    /** Built from an {@link InterstitialAdComponent}. */
    private static final int VARIANT_INTERSTITIAL = 1;

    /** Built from a {@link RewardedAdComponent}. */
    private static final int VARIANT_REWARDED = 2;

    /**
     * Selects the branch in canHandle, loadAd and buildAd; any value other than 0 or 1 falls to
     * the rewarded branch.
     */
    public final int loaderType;
    public final Context context;
    /**
     * Held as Object and cast back in buildAd to the component type that matches loaderType, so
     * the two must agree or the cast fails.
     */
    public final Object loaderSource;
    public final Executor executor;
    public final ConsentInfo consentInfo;
    public final AdWebViewFactory webViewFactory;
    public final RequestConfig requestConfig;
    public final AdAnalytics analytics;
    public final LoadListener loadListener;

    /**
     * Value of {@link Flags#PASS_ANALYTICS_TO_WEB_VIEW} read at construction. When set, the
     * analytics are handed to the web view loader.
     */
    public final boolean preferDirectLoad;

    /**
     * Banner variant; buildAd later casts loaderSource to BannerAdComponentImpl, so the argument
     * must be that implementation.
     */
    public AdLoaderStrategy(
            BannerAdComponent loaderSource,
            Context context,
            Executor executor,
            AdWebViewFactory webViewFactory,
            RequestConfig requestConfig,
            ConsentInfo consentInfo,
            AdAnalytics analytics,
            LoadListener loadListener) {
        loaderType = VARIANT_BANNER;
        this.context = context;
        this.loaderSource = loaderSource;
        this.executor = executor;
        this.webViewFactory = webViewFactory;
        this.requestConfig = requestConfig;
        this.consentInfo = consentInfo;
        this.analytics = analytics;
        // Read once here, so a later change to the flag does not affect this instance.
        this.preferDirectLoad = (Boolean) FlagStore.INSTANCE.values.get(Flags.PASS_ANALYTICS_TO_WEB_VIEW);
        this.loadListener = loadListener;
    }

    public AdLoaderStrategy(
            Context context,
            ConsentInfo consentInfo,
            RequestConfig requestConfig,
            Executor executor,
            InterstitialAdComponent loaderSource,
            AdWebViewFactory webViewFactory,
            AdAnalytics analytics,
            LoadListener loadListener) {
        loaderType = VARIANT_INTERSTITIAL;
        this.context = context;
        this.requestConfig = requestConfig;
        this.loaderSource = loaderSource;
        this.executor = executor;
        this.consentInfo = consentInfo;
        this.webViewFactory = webViewFactory;
        this.analytics = analytics;
        this.preferDirectLoad = (Boolean) FlagStore.INSTANCE.values.get(Flags.PASS_ANALYTICS_TO_WEB_VIEW);
        this.loadListener = loadListener;
    }

    public AdLoaderStrategy(
            Context context,
            ConsentInfo consentInfo,
            RequestConfig requestConfig,
            Executor executor,
            RewardedAdComponent loaderSource,
            AdWebViewFactory webViewFactory,
            AdAnalytics analytics,
            LoadListener loadListener) {
        loaderType = VARIANT_REWARDED;
        this.context = context;
        this.requestConfig = requestConfig;
        this.loaderSource = loaderSource;
        this.executor = executor;
        this.consentInfo = consentInfo;
        this.webViewFactory = webViewFactory;
        this.analytics = analytics;
        this.preferDirectLoad = (Boolean) FlagStore.INSTANCE.values.get(Flags.PASS_ANALYTICS_TO_WEB_VIEW);
        this.loadListener = loadListener;
    }

    /* ------------------------------------------------------------------ */
    /* AdRenderer implementation                                           */
    /* ------------------------------------------------------------------ */

    @Override
    public boolean canHandle(AdResponseSet adSource, AdResponseItem item) {
        // All three branches apply the same test: an item qualifies only when it has web-view
        // content whose content string is non-null, which buildAd relies on when it reads baseUrl
        // and content.
        switch (loaderType) {
            case VARIANT_BANNER: {
                WebViewContent content = item.webViewContent;
                return content != null && content.content != null;
            }
            case VARIANT_INTERSTITIAL: {
                WebViewContent content = item.webViewContent;
                return content != null && content.content != null;
            }
            default: {
                WebViewContent content = item.webViewContent;
                return content != null && content.content != null;
            }
        }
    }

    @Override
    public ListenableFuture loadAd(AdResponseSet adSource, AdResponseItem item) {
        switch (loaderType) {
            case VARIANT_BANNER:
                return loadBanner(adSource, item);
            case VARIANT_INTERSTITIAL:
                return loadInterstitial(adSource, item);
            default:
                return loadRewarded(adSource, item);
        }
    }

    /* ------------------------------------------------------------------ */
    /* Per-variant loader bodies.                                          */
    /* ------------------------------------------------------------------ */

    private ListenableFuture loadBanner(AdResponseSet adSource, AdResponseItem item) {
        // The same holder is passed to both the deferred task and the cleanup listener, so both
        // refer to one object.
        ValueHolder proxyRef = new ValueHolder(28);
        // Chaining off an already-completed null future schedules the DeferredTask through the
        // executor instead of doing the work inline, and the chained future becomes the result.
        ChainedFuture loaderFuture = FireTvModels.transformAsync(FireTvModels.immediateFuture(null),
                new DeferredTask(
                        this, item, adSource, proxyRef,
                        4),
                this.executor);
        // The cleanup listener is attached to the returned future, so it runs once that future
        // completes, whether it succeeded or failed.
        loaderFuture.addListener(
                new CleanupTask(proxyRef,
                        0), this.executor);
        return loaderFuture;
    }

    private ListenableFuture loadInterstitial(AdResponseSet adSource, AdResponseItem item) {
        // Same steps as loadBanner, with the interstitial codes for the deferred task and the
        // cleanup.
        ValueHolder proxyRef = new ValueHolder(28);
        ChainedFuture loaderFuture = FireTvModels.transformAsync(FireTvModels.immediateFuture(null),
                new DeferredTask(
                        this, item, adSource, proxyRef,
                        6),
                this.executor);
        loaderFuture.addListener(
                new CleanupTask(proxyRef,
                        1), this.executor);
        return loaderFuture;
    }

    private ListenableFuture loadRewarded(AdResponseSet adSource, AdResponseItem item) {
        // Same steps as loadBanner, with the rewarded codes for the deferred task and the cleanup.
        ValueHolder proxyRef = new ValueHolder(28);
        ChainedFuture loaderFuture = FireTvModels.transformAsync(FireTvModels.immediateFuture(null),
                new DeferredTask(
                        this, item, adSource, proxyRef,
                        8),
                this.executor);
        loaderFuture.addListener(
                new CleanupTask(proxyRef,
                        2), this.executor);
        return loaderFuture;
    }

    /**
     * Builds and loads the ad for the current variant; expects canHandle to have accepted the
     * item, since webViewContent is dereferenced without a check.
     */
    public TransformedFuture buildAd(AdResponseItem item, AdResponseSet adSource, ValueHolder proxyRef) throws zzcgy {
        return switch (loaderType) {
            case VARIANT_BANNER -> {
                // The web view is sized from the request and configured from the response's common
                // ad config before anything else uses it.
                AdConfig adConfig = (AdConfig) adSource.commonInfo.adConfig;
                AdWebView webView = webViewFactory
                        .create(requestConfig.adSize, item, adConfig);
                webView.applySettings(item.webViewSettings);

                // Throws NullPointerException if no holder was passed; the holder is not otherwise
                // used here.
                proxyRef.getClass();
                // The presenter needs the request component, but the component is built from the
                // presenter, so the presenter gets this empty holder now and the component is
                // placed in it once built.
                ComponentHolder optPromise = new ComponentHolder();

                AdResponseContext integration = new AdResponseContext(adSource, item, null);
                // preferDirectLoad and analytics are passed through so that the presenter sees the
                // same flag value as the loader.
                BannerAdPresenter presenter = new BannerAdPresenter(consentInfo, optPromise, item, webView, requestConfig, preferDirectLoad, analytics, loadListener);

                ValueHolder tokenHolder = new ValueHolder(presenter, webView, 22);
                IntPair orientationHolder = new IntPair(item.orientation, 2);

                // The banner request component is built directly from the implementation's ads and
                // banner components, not through a factory method as in the other variants.
                BannerAdComponentImpl inner = (BannerAdComponentImpl) loaderSource;
                BannerAdRequestComponent requestComponent = new BannerAdRequestComponent(
                        inner.adsComponent, inner.bannerComponent,
                        integration, tokenHolder, orientationHolder);

                AdWebViewLoader webViewLoader = (AdWebViewLoader) requestComponent.webViewLoaderProvider.get();

                // Analytics reach the loader only when the flag was on at construction; otherwise
                // null is passed.
                if (preferDirectLoad) {
                    webViewLoader.prepare(webView, false, analytics);
                } else {
                    webViewLoader.prepare(webView, false, null);
                }

                // The holder is filled before the cleanup listener is registered and before the
                // content load starts, so anything triggered from those steps sees it set.
                optPromise.set(requestComponent);

                ((ListenerRegistry) requestComponent.listenerRegistryProvider.get()).addListener(new WebViewCleanup(webView,
                        0), AdExecutors.DEFAULT);

                WebViewContent binding = item.webViewContent;
                // The load future is transformed on the executor by AdResultMapper, which receives
                // the web view, item and component; that transformed future is what buildAd
                // returns.
                yield FireTvModels.transform(AdWebViewLoader.load(webView, binding.baseUrl, binding.content),
                        new AdResultMapper(webView, item,
                                requestComponent,
                                0), executor);
            }
            // Same steps as the banner branch, except that the request component comes from
            // createRequestComponent and the loader is prepared with true.
            case VARIANT_INTERSTITIAL -> {
                AdConfig adConfig = (AdConfig) adSource.commonInfo.adConfig;
                AdWebView webView = webViewFactory
                        .create(requestConfig.adSize, item, adConfig);
                webView.applySettings(item.webViewSettings);

                proxyRef.getClass();
                ComponentHolder optPromise = new ComponentHolder();

                AdResponseContext integration = new AdResponseContext(adSource, item, null);
                InterstitialAdPresenter presenter = new InterstitialAdPresenter(context,
                        consentInfo,
                        optPromise, item, webView, requestConfig, preferDirectLoad, analytics, loadListener);

                ValueHolder tokenHolder = new ValueHolder(presenter, webView, 22);
                InterstitialAdRequestComponent components = ((InterstitialAdComponent) loaderSource).createRequestComponent(integration, tokenHolder);

                optPromise.set(components);

                ((ListenerRegistry) components.listenerRegistryProvider.get()).addListener(new WebViewCleanup(webView,
                        2), AdExecutors.DEFAULT);

                ((AdWebViewLoader) components.webViewLoaderProvider.get())
                        .prepare(webView, true, preferDirectLoad ? analytics : null);

                WebViewContent binding = item.webViewContent;
                ListenableFuture asset = AdWebViewLoader.load(webView, binding.baseUrl, binding.content);

                yield FireTvModels.transform(asset,
                        new AdResultMapper(webView, item,
                                components,
                                1), executor);
            }
            // Rewarded branch: the presenter is bound to the web view through PresenterBinding
            // instead of a ValueHolder, and a reward handler is added.
            default -> {
                AdConfig adConfig = (AdConfig) adSource.commonInfo.adConfig;
                AdWebView webView = webViewFactory
                        .create(requestConfig.adSize, item, adConfig);
                webView.applySettings(item.webViewSettings);

                proxyRef.getClass();
                ComponentHolder optPromise = new ComponentHolder();

                AdResponseContext integration = new AdResponseContext(adSource, item, null);
                RewardedAdPresenter presenter = new RewardedAdPresenter(context, webViewFactory, requestConfig,
                        consentInfo, item, optPromise, webView, analytics,
                        preferDirectLoad, loadListener);

                PresenterBinding presenterBinding = new PresenterBinding(presenter, webView);
                RewardedAdRequestComponent requestComponent = ((RewardedAdComponent) loaderSource).createRequestComponent(integration, presenterBinding);
                optPromise.set(requestComponent);

                // Subscribe to the reward message channel for rewarded ads.
                RewardListener rewardListener = (RewardListener) requestComponent.rewardListenerProvider.get();
                // Messages on the /reward path go to the component's reward listener; the handler
                // is attached before the content load starts.
                webView.addMessageHandler("/reward", new MessageHandler(4, rewardListener));
                ((ListenerRegistry) requestComponent.listenerRegistryProvider.get()).addListener(new WebViewCleanup(webView,
                        3), AdExecutors.DEFAULT);
                ((AdWebViewLoader) requestComponent.webViewLoaderProvider.get()).prepare(webView, true, preferDirectLoad ? analytics : null);

                WebViewContent binding = item.webViewContent;
                ListenableFuture asset = AdWebViewLoader.load(webView, binding.baseUrl, binding.content);
                yield FireTvModels.transform(asset,
                        new AdResultMapper(webView, item,
                                requestComponent,
                                2), executor);
            }
        };
    }
}
