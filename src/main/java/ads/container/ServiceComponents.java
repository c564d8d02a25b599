/*
 * Assembles the factory graph for ad signal services from a graph of shared app objects and one
 * signal context, then builds signal bundles from that context. The constructor creates every
 * factory up front and reuses the same context wrappers, shared factory and executors across many
 * of them. The last constructor argument of each factory is an integer code it receives.
 * createSignals reads the context's package name and info and then calls complete on it.
 */
package ads.container;

import android.content.pm.PackageInfo;

import java.util.List;

public final class ServiceComponents {
    public final AdsGraph _params;
    public final SignalContext _ctx;
    public final InstanceProvider _timeSource;
    public final QuaternaryFactory _executor;
    public final SeptenaryFactory _cacheProvider;
    public final SeptenaryFactory _cacheManager;
    public final TernaryFactory _storageFactory;
    public final TernaryFactory _localCache;
    public final TernaryFactory _remoteStorage;
    public final UnaryFactory _samplerProvider;
    public final SeptenaryFactory _identityManager;
    public final QuinaryFactory _eventDispatcher;
    public final InstanceProvider _dataCollector;

    public ServiceComponents(final AdsGraph params, final SignalContext ctx) {
        this._params = params;
        this._ctx = ctx;
        // Wraps a clock-backed factory in Memoizer.memoize, like the other InstanceProvider
        // fields.
        this._timeSource = Memoizer.memoize(new UnaryFactory(params.clockProvider, 15));
        final SignalContextSource source = new SignalContextSource(ctx);
        final SignalContextConfig config = new SignalContextConfig(ctx);
        final SignalContextExtras extras = new SignalContextExtras(ctx);
        final SharedFactory shared = app.util2.ParcelWriter.factory;
        this._cacheProvider = new SeptenaryFactory(common.Checks.defaultFactory, params.appContext, params.backgroundExecutor, shared, source, config, extras, 5);
        // One context view is shared by the executor, cache manager, remote storage, identity
        // manager and event dispatcher factories; source and extras are likewise each passed to
        // two factories.
        final SignalContextView localCache = new SignalContextView(ctx);
        this._executor = new QuaternaryFactory(signals.SignalFactories.baseFactory, params.appContext, localCache, shared, 23);
        final SeptenaryFactory cacheManager = new SeptenaryFactory(common.Checks.defaultFactory, source, params.appContext, params.scheduledExecutor, params.backgroundExecutor, shared, localCache, 6);
        this._cacheManager = cacheManager;
        this._storageFactory = new TernaryFactory(com.bumptech.glide.c_2.b, shared, params.appContext, 1);
        this._remoteStorage = new TernaryFactory(com.bumptech.glide.d_2.c, shared, localCache, 2);
        this._localCache = new TernaryFactory(loader.ModuleLoader.loaderFactory, params.backgroundExecutor, params.appContext, 3);
        this._samplerProvider = new UnaryFactory(shared, 9);
        this._identityManager = new SeptenaryFactory(params.scheduledExecutor, new SignalContextState(ctx), extras, events.EventLogs.eventFactory, shared, localCache, params.backgroundExecutor, 7);
        this._eventDispatcher = new QuinaryFactory(localCache, settings.ConfigFactories.configFactory, params.scheduledExecutor, params.backgroundExecutor, shared, 12);
        final ContextBoundFactory contextFactory = new ContextBoundFactory(4, ctx);
        final InstanceProvider gmsSignals = Memoizer.memoize(signals.GmsSignalFactories.gmsSignalsFactory);
        final InstanceProvider buildUrl = Memoizer.memoize(signals.SignalFactories.buildUrlFactory);
        final InstanceProvider http = Memoizer.memoize(prefs.PreferenceFactories.httpFactory);
        final InstanceProvider preProcess = Memoizer.memoize(preprocess.PreProcessFactories.preProcessFactory);
        // Four stages go in, matching the builder's size argument; the resulting map provider
        // feeds the pipeline factory below.
        final MapProviderBuilder builder = new MapProviderBuilder(4);
        builder.put(SignalStage.GMS_SIGNALS, gmsSignals);
        builder.put(SignalStage.BUILD_URL, buildUrl);
        builder.put(SignalStage.HTTP, http);
        builder.put(SignalStage.PRE_PROCESS, preProcess);
        final MapProvider stages = builder.build();
        final InstanceProvider pipeline = Memoizer.memoize(new QuaternaryFactory(contextFactory, params.appContext, shared, stages, 15));
        final List first = common.Checks.presizedList(0);
        final List second = common.Checks.presizedList(1);
        // The set provider is built from two presized lists and the memoized pipeline, and the
        // data collector reads it through a SetBackedFactory.
        final SetProvider stageSet = com.connectsdk.service.airplay.auth.crypt.a_2.o(second, pipeline, first, second);
        this._dataCollector = Memoizer.memoize(new TernaryFactory(shared, params.backgroundExecutor, new SetBackedFactory(stageSet), 5));
    }

    public final SignalBundle createSignals() {
        final ResponseBody body = new ResponseBody(28);
        final RequestConfig requestConfig = RequestConfigs.DEFAULT;
        // Null-checks the default request config before it goes into the bundle.
        checks.Checks.checkNotNull(requestConfig);
        final SignalContext ctx = this._ctx;
        final String packageName = ctx.packageName();
        PackageInfo packageInfo;
        // Variant 0 takes package info from a primary source; every other variant treats the
        // source as secondary.
        switch (ctx.variant) {
            case 0:
                packageInfo = ((PrimarySignalSource) ctx.source).packageInfo;
                break;
            default:
                packageInfo = ((SecondarySignalSource) ctx.source).packageInfo;
                break;
        }
        // complete runs only after the package name and info have been read, just before the
        // bundle is built.
        ctx.complete();
        return new SignalBundle(body, requestConfig, packageName, packageInfo);
    }
}
