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
    private static final int VARIANT_INTEGRATED_ADAPTER = 0;

    /** Built from an {@link InterstitialAdComponent}. */
    private static final int VARIANT_PURE_ADAPTER = 1;

    /** Built from a {@link RewardedAdComponent}. */
    private static final int VARIANT_METADATA_RENDERER = 2;

    public final int loaderType;
    public final Context context;
    public final Object loaderSource;
    public final Executor executor;
    public final ConsentInfo requestHelper;
    public final AdWebViewFactory signalsProvider;
    public final RequestConfig requestConfig;
    public final AdAnalytics analytics;
    public final LoadListener loadListener;

    /**
     * Value of {@link Flags#PASS_ANALYTICS_TO_WEB_VIEW} read at construction. When set, the
     * analytics are handed to the web view loader.
     */
    public final boolean preferDirectLoad;

    public AdLoaderStrategy(
            BannerAdComponent loaderSource,
            Context context,
            Executor executor,
            AdWebViewFactory signalsProvider,
            RequestConfig requestConfig,
            ConsentInfo requestHelper,
            AdAnalytics analytics,
            LoadListener loadListener) {
        loaderType = VARIANT_INTEGRATED_ADAPTER;
        this.context = context;
        this.loaderSource = loaderSource;
        this.executor = executor;
        this.signalsProvider = signalsProvider;
        this.requestConfig = requestConfig;
        this.requestHelper = requestHelper;
        this.analytics = analytics;
        this.preferDirectLoad = (Boolean) FlagStore.INSTANCE.values.get(Flags.PASS_ANALYTICS_TO_WEB_VIEW);
        this.loadListener = loadListener;
    }

    public AdLoaderStrategy(
            Context context,
            ConsentInfo requestHelper,
            RequestConfig requestConfig,
            Executor executor,
            InterstitialAdComponent loaderSource,
            AdWebViewFactory signalsProvider,
            AdAnalytics analytics,
            LoadListener loadListener) {
        loaderType = VARIANT_PURE_ADAPTER;
        this.context = context;
        this.requestConfig = requestConfig;
        this.loaderSource = loaderSource;
        this.executor = executor;
        this.requestHelper = requestHelper;
        this.signalsProvider = signalsProvider;
        this.analytics = analytics;
        this.preferDirectLoad = (Boolean) FlagStore.INSTANCE.values.get(Flags.PASS_ANALYTICS_TO_WEB_VIEW);
        this.loadListener = loadListener;
    }

    public AdLoaderStrategy(
            Context context,
            ConsentInfo requestHelper,
            RequestConfig requestConfig,
            Executor executor,
            RewardedAdComponent loaderSource,
            AdWebViewFactory signalsProvider,
            AdAnalytics analytics,
            LoadListener loadListener) {
        loaderType = VARIANT_METADATA_RENDERER;
        this.context = context;
        this.requestConfig = requestConfig;
        this.loaderSource = loaderSource;
        this.executor = executor;
        this.requestHelper = requestHelper;
        this.signalsProvider = signalsProvider;
        this.analytics = analytics;
        this.preferDirectLoad = (Boolean) FlagStore.INSTANCE.values.get(Flags.PASS_ANALYTICS_TO_WEB_VIEW);
        this.loadListener = loadListener;
    }

    /* ------------------------------------------------------------------ */
    /* AdRenderer implementation                                           */
    /* ------------------------------------------------------------------ */

    @Override
    public boolean canHandle(AdResponseSet adSource, AdResponseItem item) {
        switch (loaderType) {
            case VARIANT_INTEGRATED_ADAPTER: {
                WebViewContent content = item.webViewContent;
                return content != null && content.content != null;
            }
            case VARIANT_PURE_ADAPTER: {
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
            case VARIANT_INTEGRATED_ADAPTER:
                return loadIntegratedAdapter(adSource, item);
            case VARIANT_PURE_ADAPTER:
                return loadPureAdapter(adSource, item);
            default:
                return loadMetadataRenderer(adSource, item);
        }
    }

    /* ------------------------------------------------------------------ */
    /* Per-variant loader bodies.                                          */
    /* ------------------------------------------------------------------ */

    private ListenableFuture loadIntegratedAdapter(AdResponseSet adSource, AdResponseItem item) {
        ValueHolder proxyRef = new ValueHolder(28);
        ChainedFuture loaderFuture = FireTvModels.transformAsync(FireTvModels.immediateFuture(null),
                new DeferredTask(
                        this, item, adSource, proxyRef,
                        4),
                this.executor);
        loaderFuture.addListener(
                new CleanupTask(proxyRef,
                        0), this.executor);
        return loaderFuture;
    }

    private ListenableFuture loadPureAdapter(AdResponseSet adSource, AdResponseItem item) {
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

    private ListenableFuture loadMetadataRenderer(AdResponseSet adSource, AdResponseItem item) {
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

    public TransformedFuture buildAd(AdResponseItem item, AdResponseSet adSource, ValueHolder proxyRef) throws zzcgy {
        return switch (loaderType) {
            case VARIANT_INTEGRATED_ADAPTER -> {
                AdConfig mediationAdapter = (AdConfig) adSource.commonInfo.adConfig;
                AdWebView webView = signalsProvider
                        .create(requestConfig.adSize, item, mediationAdapter);
                webView.applySettings(item.webViewSettings);

                proxyRef.getClass();
                ComponentHolder optPromise = new ComponentHolder();

                AdResponseContext integration = new AdResponseContext(adSource, item, null);
                BannerAdPresenter billingSignalProvider = new BannerAdPresenter(requestHelper, optPromise, item, webView, requestConfig, preferDirectLoad, analytics, loadListener);

                ValueHolder tokenHolder = new ValueHolder(billingSignalProvider, webView, 22);
                IntPair orientationHolder = new IntPair(item.orientation, 2);

                BannerAdComponentImpl inner = (BannerAdComponentImpl) loaderSource;
                BannerAdRequestComponent componentsLike = new BannerAdRequestComponent(
                        inner.adsComponent, inner.bannerComponent,
                        integration, tokenHolder, orientationHolder);

                AdWebViewLoader duration = (AdWebViewLoader) componentsLike.webViewLoaderProvider.get();

                if (preferDirectLoad) {
                    duration.prepare(webView, false, analytics);
                } else {
                    duration.prepare(webView, false, null);
                }

                optPromise.set(componentsLike);

                ((ListenerRegistry) componentsLike.listenerRegistryProvider.get()).addListener(new WebViewCleanup(webView,
                        0), AdExecutors.DEFAULT);

                AdWebViewLoader motion = (AdWebViewLoader) componentsLike.webViewLoaderProvider.get();
                WebViewContent binding = item.webViewContent;
                yield FireTvModels.transform(AdWebViewLoader.load(webView, binding.baseUrl, binding.content),
                        new AdResultMapper(webView, item,
                                componentsLike,
                                0), executor);
            }
            case VARIANT_PURE_ADAPTER -> {
                AdConfig mediationAdapter = (AdConfig) adSource.commonInfo.adConfig;
                AdWebView webView = signalsProvider
                        .create(requestConfig.adSize, item, mediationAdapter);
                webView.applySettings(item.webViewSettings);

                proxyRef.getClass();
                ComponentHolder optPromise = new ComponentHolder();

                AdResponseContext integration = new AdResponseContext(adSource, item, null);
                InterstitialAdPresenter pureAdapter = new InterstitialAdPresenter(context,
                        requestHelper,
                        optPromise, item, webView, requestConfig, preferDirectLoad, analytics, loadListener);

                ValueHolder tokenHolder = new ValueHolder(pureAdapter, webView, 22);
                InterstitialAdRequestComponent components = ((InterstitialAdComponent) loaderSource).createRequestComponent(integration, tokenHolder);

                optPromise.set(components);

                ((ListenerRegistry) components.listenerRegistryProvider.get()).addListener(new WebViewCleanup(webView,
                        2), AdExecutors.DEFAULT);

                ((AdWebViewLoader) components.webViewLoaderProvider.get())
                        .prepare(webView, true, preferDirectLoad ? analytics : null);

                AdWebViewLoader motion = (AdWebViewLoader) components.webViewLoaderProvider.get();
                WebViewContent binding = item.webViewContent;
                ListenableFuture asset = AdWebViewLoader.load(webView, binding.baseUrl, binding.content);

                yield FireTvModels.transform(asset,
                        new AdResultMapper(webView, item,
                                components,
                                1), executor);
            }
            default -> {
                AdConfig mediationAdapter = (AdConfig) adSource.commonInfo.adConfig;
                AdWebView webView = signalsProvider
                        .create(requestConfig.adSize, item, mediationAdapter);
                webView.applySettings(item.webViewSettings);

                proxyRef.getClass();
                ComponentHolder optPromise = new ComponentHolder();

                AdResponseContext integration = new AdResponseContext(adSource, item, null);
                RewardedAdPresenter reporterRef = new RewardedAdPresenter(context, signalsProvider, requestConfig,
                        requestHelper, item, optPromise, webView, analytics,
                        preferDirectLoad, loadListener);

                PresenterBinding ctrlRef = new PresenterBinding(reporterRef, webView);
                RewardedAdRequestComponent injectAds = ((RewardedAdComponent) loaderSource).createRequestComponent(integration, ctrlRef);
                optPromise.set(injectAds);

                // Subscribe to the reward message channel for rewarded ads.
                RewardListener rewardTicket = (RewardListener) injectAds.rewardListenerProvider.get();
                webView.addMessageHandler("/reward", new MessageHandler(4, rewardTicket));
                ((ListenerRegistry) injectAds.listenerRegistryProvider.get()).addListener(new WebViewCleanup(webView,
                        3), AdExecutors.DEFAULT);
                ((AdWebViewLoader) injectAds.webViewLoaderProvider.get()).prepare(webView, true, preferDirectLoad ? analytics : null);

                AdWebViewLoader motion = (AdWebViewLoader) injectAds.webViewLoaderProvider.get();
                WebViewContent binding = item.webViewContent;
                ListenableFuture asset = AdWebViewLoader.load(webView, binding.baseUrl, binding.content);
                yield FireTvModels.transform(asset,
                        new AdResultMapper(webView, item,
                                injectAds,
                                2), executor);
            }
        };
    }
}
