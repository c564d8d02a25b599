/*
 * Dependency factory whose get() builds a new component on each call from five injected providers,
 * with kind choosing among thirteen numbered cases and a default. Most providers are resolved with
 * get(). Some are cast to a concrete provider type and read through provide(), a module field or a
 * nested provider, so each slot must hold the type its branch casts to. Several branches take the
 * shared AdExecutors.background executor and check it for null before passing it on. The unused
 * providers differ from branch to branch.
 */
package ads.container;

import android.content.Context;
import android.webkit.WebView;

import appmeta.AppInfoCollector;
import client.AdPreferences;
import client.ConsentInfo;
import common.Clock;
import config.ClientSettings;
import checks.Checks;
import deviceinfo.DeviceInfoCache;
import deviceinfo.DeviceInfoProvider;
import platform.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

// Builds one of several components from the same five providers; "kind" picks which one.
public final class ServiceProvider implements Provider {
    public final ContextSource firstProvider;
    public final ContextSource secondProvider;
    public final ContextSource thirdProvider;
    public final ContextSource fourthProvider;
    public final ContextSource fifthProvider;
    /**
     * Values 0 to 12 select a specific component; any other value falls to the default
     * StorageSignalCollector branch.
     */
    public final int kind;

    public ServiceProvider(ProviderBinding provider, ProviderBinding provider2, ProviderBinding provider3, ProviderBinding provider4, ProviderBinding provider5, int i) {
        this.kind = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        switch (i) {
            // Each provider's result is cast to the type this constructor expects, so a wrongly
            // bound provider fails with ClassCastException at this point.
            case 0:
                return new ActiveViewMonitor(
                        (AdEventSink) this.firstProvider.get(),
                        (ActiveViewSettings) this.secondProvider.get(),
                        (Executor) this.thirdProvider.get(),
                        (ActiveViewSource) this.fourthProvider.get(),
                        (Clock) this.fifthProvider.get()
                );
            // The fourth provider is not read here. The executor comes from AdExecutors.background
            // and the ad unit id from the third field of the fifth provider's module.
            case 1: {
                OnceRunner runner = (OnceRunner) this.firstProvider.get();
                AdResponse response = ((AdResponseProvider) this.secondProvider).provide();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) this.thirdProvider.get();
                ListeningExecutor executor = AdExecutors.background;
                Checks.checkNotNull(executor);
                return new RefreshScheduler(
                        runner,
                        response,
                        scheduler,
                        executor,
                        (String) ((AdUnitIdProvider) this.fifthProvider).module.third
                );
            }
            // Only the fifth provider goes through get(); the other four are unwrapped through
            // their concrete provider types.
            case 2:
                return new AdWebViewController(
                        ((ContextProvider) this.firstProvider).provide(),
                        (AdWebView) ((WebViewProvider) this.secondProvider).module.second,
                        ((AdResponseProvider) this.thirdProvider).provide(),
                        ((ConsentInfoProvider) this.fourthProvider).provide(),
                        (EventReporter) this.fifthProvider.get()
                );
            // A new CacheClient is built for the current request's ad unit. The web view comes
            // from an optional provider, so WebViewAttacher gets null when no AdWebView is
            // present.
            case 3: {
                CacheClientProvider cacheClientProvider = (CacheClientProvider) this.firstProvider;
                Context context = ((ContextProvider) cacheClientProvider.contextProvider).provide();
                CacheClient cacheClient = new CacheClient(context,
                        ((AdRequestProvider) cacheClientProvider.requestProvider).provide().adUnitId
                );
                Context appContext = ((ContextProvider) this.secondProvider).provide();
                ContentPolicy policy = (ContentPolicy) this.thirdProvider.get();
                AdWebView adWebView = (AdWebView) ((OptionalWebViewProvider) this.fourthProvider).module.second;
                WebView webView = adWebView == null ? null : adWebView.getWebView();
                return new WebViewAttacher(
                        cacheClient,
                        appContext,
                        policy,
                        webView,
                        (EventReporter) this.fifthProvider.get()
                );
            }
            // The fourth provider is passed to EventDispatcher without calling get(). The registry
            // comes from the fifth provider's module.
            case 4: {
                Map firstMap = ((MapProvider) this.firstProvider).get();
                Map secondMap = ((MapProvider) this.secondProvider).get();
                Map thirdMap = ((MapProvider) this.thirdProvider).get();
                ListenerRegistry registry = (ListenerRegistry) ((ListenerRegistryProvider) this.fifthProvider).module.first;
                Checks.checkNotNull(registry);
                return new EventDispatcher(
                        firstMap,
                        secondMap,
                        thirdMap,
                        this.fourthProvider,
                        registry
                );
            }
            // Besides returning the SignalRunner, this branch submits a SignalJob to it at once,
            // so building the component also starts that job.
            case 5: {
                Context context = ((ContextProvider) this.firstProvider).provide();
                String packageName = ((ContextProvider) ((PackageNameProvider) this.secondProvider).contextProvider).provide().getPackageName();
                Checks.checkNotNull(packageName);
                ConsentInfo consentInfo = ((ConsentInfoProvider) this.thirdProvider).provide();
                EventReporter reporter = (EventReporter) this.fourthProvider.get();
                String signal = (String) this.fifthProvider.get();
                SignalRunner task = new SignalRunner(new AppContextHolder(context));
                MessageBuilder builder = VersionMessage.newBuilder();
                int primaryVersion = consentInfo.primaryVersion;
                // copyOnWrite is called before every write to builder.instance; keep that pairing
                // when setting further fields.
                builder.copyOnWrite();
                VersionMessage.setPrimaryVersion((VersionMessage) builder.instance, primaryVersion);
                int secondaryVersion = consentInfo.secondaryVersion;
                builder.copyOnWrite();
                VersionMessage.setSecondaryVersion((VersionMessage) builder.instance, secondaryVersion);
                // Enabled consent maps to mode 0 and disabled consent to mode 2.
                int mode = consentInfo.enabled ? 0 : 2;
                builder.copyOnWrite();
                VersionMessage.setMode((VersionMessage) builder.instance, mode);
                VersionMessage message = (VersionMessage) builder.build();
                task.submit(new SignalJob(reporter, packageName, message, signal, 16, null));
                return task;
            }
            // The first and fourth providers are not read here. AppInfoCollector uses the context
            // and consent held by DeviceInfoProvider, and each call creates a new
            // DeviceInfoCache(0).
            case 6: {
                ListeningExecutor executor = AdExecutors.background;
                Checks.checkNotNull(executor);
                AdPreferences preferences = (AdPreferences) this.secondProvider.get();
                DeviceInfoProvider deviceInfoProvider = (DeviceInfoProvider) this.thirdProvider;
                Context context = (Context) deviceInfoProvider.contextProvider.get();
                ConsentInfo consentInfo = (ConsentInfo) deviceInfoProvider.consentInfoProvider.get();
                return new ConsentSignalSource(
                        executor,
                        preferences,
                        new AppInfoCollector(context, consentInfo),
                        new DeviceInfoCache(0),
                        ((ContextProvider) this.fifthProvider).provide()
                );
            }
            // Only a WeakReference to the activity is handed on. The fourth and fifth providers
            // are not read in this branch.
            case 7: {
                Context context = ((ContextProvider) this.firstProvider).provide();
                WeakReference activityReference = ((ActivityRefProvider) this.secondProvider).module.activityReference;
                Checks.checkNotNull(activityReference);
                ScreenInfoSource screenInfo = (ScreenInfoSource) this.thirdProvider.get();
                ListeningExecutor executor = AdExecutors.background;
                Checks.checkNotNull(executor);
                return new ScreenSignalCollector(context,
                        activityReference,
                        screenInfo,
                        executor
                );
            }
            // The second provider is not read here; the request config comes from the third
            // provider's own get().
            case 8: {
                RequestComponent component = (RequestComponent) this.firstProvider.get();
                ListeningExecutor executor = AdExecutors.background;
                Checks.checkNotNull(executor);
                return new AdRequestExecutor(
                        component,
                        executor,
                        ((RequestConfigProvider) this.thirdProvider).get(),
                        (RequestTracker) this.fourthProvider.get(),
                        (ResponseParser) this.fifthProvider.get()
                );
            }
            // The third provider contributes its listenerHolder field directly, not a value
            // resolved through get().
            case 9:
                return new AdRenderState(
                        (AdState) this.firstProvider.get(),
                        ((RequestStateProvider) this.secondProvider).provide(),
                        ((ListenerHolderProvider) this.thirdProvider).listenerHolder,
                        (RenderingConfig) this.fourthProvider.get(),
                        (ResponseMetadata) this.fifthProvider.get()
                );
            case 10:
                return new NativeAdLoader(
                        (Context) this.firstProvider.get(),
                        (SessionTracker) this.secondProvider.get(),
                        (LatencyReporter) this.thirdProvider.get(),
                        (TaskRunner) this.fourthProvider.get(),
                        (RequestCallback) ((CallbackProvider) this.fifthProvider).module.first
                );
            // The fourth provider is a module whose factory is cast to RequestContextFactory and
            // asked for a new value on each call.
            case 11:
                return new NativeAdBuilder(
                        (Context) this.firstProvider.get(),
                        (ClientSettings) ((ClientSettingsProvider) this.secondProvider).module.second,
                        ((AdRequestProvider) this.thirdProvider).provide(),
                        ((RequestContextFactory) ((RequestContextModule) this.fourthProvider).factory).get(),
                        (NativeAdAssets) this.fifthProvider.get()
                );
            // The second and fifth providers are not read here, and each call creates a new
            // BackoffPolicy(23).
            case 12: {
                String appId = ((AppIdProvider) this.firstProvider).module.getValue();
                Checks.checkNotNull(appId);
                BackoffPolicy backoffPolicy = new BackoffPolicy(23);
                NetworkClient client = (NetworkClient) this.thirdProvider.get();
                ScheduledExecutorService scheduler = (ScheduledExecutorService) this.fourthProvider.get();
                ListeningExecutor executor = AdExecutors.background;
                Checks.checkNotNull(executor);
                return new RemoteConfigLoader(
                        appId,
                        backoffPolicy,
                        client,
                        scheduler,
                        executor
                );
            }
            // Handles every kind outside 0 to 12. The fourth and fifth providers are not read, and
            // each call creates a new ResponseBody(23).
            default: {
                Context context = ((ContextProvider) this.firstProvider).provide();
                ConsentInfo consent = ((ConsentInfoProvider) this.secondProvider).provide();
                AppStorage appStorage = (AppStorage) this.thirdProvider.get();
                ResponseBody responseBody = new ResponseBody(23);
                return new StorageSignalCollector(
                        context,
                        consent,
                        appStorage,
                        responseBody
                );
            }
        }
    }
}
