/*
 * Builds and holds a graph of factory and provider objects for ad requests, signal collection,
 * rendering, settings and network handling, wiring each one to the dependencies it needs. The
 * constructor stores the app dependencies, calls initialize to fill every mutable field, then
 * builds the final fields and many local factories on top of them, so initialize must finish
 * before anything reads its fields. Signal factories are gathered into one set feeding a
 * SignalCollector, which flows through bidRequest and SignalAggregator into auctionResult. The
 * renderer, settings, fetch and network groups all converge on adLoader. createSession hands the
 * shared dependencies and this component to a new per-session AppComponent.
 */
package ads.container;

import common.Checks;
import java.util.List;
import media.FireTvModels;
import platform.PlatformDefaults;
import prefs.PreferenceFactories;
import privacy.PrivacyDefaults;
import protocol.ProtocolFactory;
import app.util2.ParcelWriter;
import runtime.SharedFactories;
import app.util2.SharedUtils;
import settings.SettingsDefaults;
import signals.SignalDefaults;
import storage.FileHelper;
import app.cymeren.client.SafeParcelReader;
import app.cymeren.client.ServiceUtils;

public final class AdComponents extends AppModules {
	/**
	 * Every non-final field from here through filterHandler is assigned in initialize. They stay
	 * null until it runs, and the constructor reads many of them, including configHolder,
	 * requestPipeline, the signal fields and queryModule.
	 */
	public ProviderFactory sharedModule;
	public MetadataInfo metadataInfo;
	public ProviderFactory consentModule;
	public ProviderFactory requestPipeline;
	public ProviderFactory configSource;
	public ProviderFactory sessionTracker;
	public ProviderFactory sessionModule;
	public ProviderFactory requestSession;
	public BinaryFactory networkSignal;
	public PairFactory hardwareSignal;
	public BinaryFactory storageSignal;
	public BinaryFactory configSignal;
	public BinaryFactory deviceSignal;
	public BinaryFactory displaySignal;
	public PairFactory userSignal;
	public PairFactory statusSignal;
	public PairFactory localeSignal;
	public BinaryFactory usageSignal;
	public PairFactory clientSignal;
	public PairFactory sessionSignal;
	public PairFactory clientInfoSignal;
	public PairFactory viewSignal;
	public BinaryFactory networkStateSignal;
	public PairFactory contextSignal;
	public BinaryFactory customSignal;
	public BinaryFactory timeSignal;
	public BinaryFactory clientStateSignal;
	public PairFactory inspectorSignal;
	public PairFactory configValueSignal;
	public ProviderFactory eventSource;
	public BinaryFactory formatSignal;
	public ContextPairFactory contextProvider;
	public PairFactory workerSignal;
	public TimerHolder timerHolder;
	public BinaryFactory clientDataSignal;
	public ProviderFactory clockProvider;
	public PairFactory contextDataSignal;
	public ProviderFactory pageProvider;
	public ProviderFactory globalConfig;
	public InstanceProvider valueHolder;
	public GlobalConfigHolder globalConfigHolder;
	public ProviderFactory keyProvider;
	public MediaFactory nativeSignal;
	public ProviderFactory connectorHolder;
	public BinaryFactory globalSignal;
	/**
	 * This field is a ConfigAccessor built from the ConfigModule. It is not the ConfigHolder
	 * parameter of the same name that the constructor and initialize receive.
	 */
	public ConfigAccessor configHolder;
	public SignalFactory setSignal;
	public ProviderFactory listenerModule;
	public SignalFactory moduleSignal;
	public ProviderFactory queueModule;
	public ChainFactory trackerSignal;
	public ProviderFactory outputModule;
	public SignalFactory valueSignal;
	public ProviderFactory platformModule;
	public ProviderFactory queryModule;
	public QueryBoundFactory resultHandler;
	public ContextBoundFactory sessionHandler;
	public ProviderFactory trackerModule;
	public BinaryFactory deviceLostEvent;
	public ProviderFactory signalsModule;
	public ProviderFactory rendererModule;
	public ProviderFactory rendererRegistry;
	public ProviderFactory filterModule;
	public QueryBoundFactory filterHandler;
	/**
	 * Field initializers run before the constructor body, so this already refers to the new object
	 * when createSession later passes it to each AppComponent.
	 */
	public final AdComponents self = this;
	/**
	 * Each final field from here to the end of the list is assigned exactly once in the
	 * constructor, after initialize has returned.
	 */
	public final AppDependencies appDependencies;
	/**
	 * This is the same object the constructor passes as contextHolder to every ContextBoundFactory
	 * and to adapterRegistry.
	 */
	public final ContextHolder appContextHolder;
	public final ProviderFactory mainSession;
	public final ProviderFactory pageRenderer;
	public final BidRequestFactory bidRequest;
	public final ProviderFactory auctionResult;
	public final ProviderFactory adapterRegistry;
	public final AdRequestFactory adRequestFactory;
	public final ProviderFactory viewabilityProvider;
	public final ProviderFactory sessionProvider;
	public final ProviderFactory requestLoader;
	public final ProviderFactory adLoader;
	/**
	 * No two QueryBoundFactory instances in the class share an integer, since 0 through 8 each
	 * appear once. The same holds for the ContextBoundFactory instances over the context holder
	 * and for the GlobalBoundFactory instances over globalConfig, which use 0 through 5.
	 */
	public final QueryBoundFactory queryHandler;
	public final ContextBoundFactory contextHandler;
	public final GlobalBoundFactory globalHandler;
	public final QueryBoundFactory queryReader;
	public final ContextBoundFactory contextReader;
	public final UnaryFactory platformHandler;
	public final ConfigHosts configHosts;
	public final GlobalBoundFactory globalReader;
	public final ProviderFactory keyHandler;
	public final QueryBoundFactory queryWriter;
	public final ContextBoundFactory contextWriter;
	public final ContextBoundFactory contextLoader;
	public final GlobalBoundFactory globalWriter;
	public final ProviderFactory keyReader;
	public final QueryBoundFactory queryLoader;
	public final ContextBoundFactory contextMonitor;
	public final ContextBoundFactory contextTracker;
	public final ContextBoundFactory contextObserver;
	public final ContextBoundFactory contextListener;
	public final ProviderFactory globalLoader;
	public final ProviderFactory pageHandler;
	public final ProviderFactory keyWriter;
	public final ProviderFactory outputHandler;
	public final QueryBoundFactory queryMonitor;
	public final ContextBoundFactory contextValidator;
	public final ContextBoundFactory contextNotifier;
	public final ProviderFactory auctionHandler;
	public final ProviderFactory querySet;
	public final ContextBoundFactory contextDispatcher;
	public final ContextBoundFactory contextResolver;
	public final ContextBoundFactory contextUpdater;
	public final ProviderFactory contextSet;
	public final ContextBoundFactory contextCleaner;
	public final ContextBoundFactory contextBuilder;

	public AdComponents(AppDependencies appDeps,
				 SdkContext sdkContext,
				 ContextHolder contextHolder,
				 ConfigModule configModule,
				 TrackerHolder trackerHolder,
				 ClockModule clockModule,
				 SignalHolder signalHolder,
				 ConfigHolder configHolder) {
		// These two assignments must come first because initialize reads this.appDependencies into
		// deps. With them reversed, deps would be null and the first deps.contextFactory access
		// would throw a NullPointerException.
		this.appDependencies = appDeps;
		this.appContextHolder = contextHolder;
		// initialize fills every non-final field. Everything below reads them: configHolder in
		// networkProvider, the signal fields added to holder, requestPipeline in bidRequest, and
		// more.
		this.initialize(sdkContext, contextHolder, configModule, signalHolder, configHolder);
		// This is the same static client factory that initialize also reads. It is passed to most
		// of the factories below.
		ClientFactory httpFactory = ParcelWriter.clientFactory;
		QuadFactory networkProvider = new QuadFactory(httpFactory, this.configHolder,
				appDeps.workerFactory, appDeps.optionsFactory, 20);
		// tokenProvider on the next line wraps this scoped cachedToken rather than building its
		// own.
		ProviderFactory cachedToken = Providers.scoped(new TripleFactory(appDeps.cacheProvider, appDeps.contextFactory, httpFactory, 22));
		TripleFactory tokenProvider = new TripleFactory(cachedToken, httpFactory, appDeps.backgroundProvider, 29);
		// urlProvider is shared by mediaProvider and by the KeyMapper built later as
		// eventProvider.
		ProviderFactory urlProvider = Providers.scoped(new UnaryFactory(appDeps.storageProvider, 26));
		StaticFactory sharedFactory = SharedFactories.sharedFactory;
		MediaFactory mediaProvider = new MediaFactory(httpFactory, appDeps.backgroundProvider, sharedFactory, appDeps.metadataProvider, this.configSource,
				this.configHolder, urlProvider, appDeps.storageProvider, appDeps.platformProvider, 2);
		// adProvider combines clockProvider and listenerModule, both set in initialize.
		PairFactory adProvider = new PairFactory(this.clockProvider, this.listenerModule, 13);
		DeliveryFactory deliveryProvider = new DeliveryFactory(httpFactory, appDeps.backgroundProvider, sharedFactory, this.configSource,
				this.configHolder, appDeps.instanceHolder, 5);
		QuadFactory eventProcessor = new QuadFactory(appDeps.contextFactory, appDeps.networkProvider, appDeps.backgroundProvider, httpFactory, 21);
		UnaryFactory eventHandler = new UnaryFactory(appDeps.contextFactory, 29);
		// The one visibilityHandler instance goes both into schedulerProvider and into the
		// invokeGetTopicsApiWithRecordObservation setting.
		VisibilityChecker visibilityHandler = new VisibilityChecker(appDeps.contextFactory);
		DeliveryFactory schedulerProvider = new DeliveryFactory(
				appDeps.stateFactory, appDeps.contextFactory, httpFactory, appDeps.backgroundProvider, visibilityHandler, this.configHolder, 6);

		// Signal sources gathered into one set
		MultiTypeHolder holder = new MultiTypeHolder(37, 2);
		// The holder's constructor arguments 37 and 2 equal the counts of the add calls below.
		// There are 18 primary adds, one second (clientStateSignal), 5 primary, one second
		// (contextDataSignal), 6 primary, then the 8 local factories: 18+5+6+8 = 37 primary and 2
		// second. Adding or removing a call changes these counts.
		holder.addToPrimaryList(this.networkSignal);
		holder.addToPrimaryList(this.hardwareSignal);
		holder.addToPrimaryList(this.storageSignal);
		holder.addToPrimaryList(this.configSignal);
		holder.addToPrimaryList(this.deviceSignal);
		holder.addToPrimaryList(this.displaySignal);
		holder.addToPrimaryList(this.userSignal);
		holder.addToPrimaryList(this.statusSignal);
		holder.addToPrimaryList(this.localeSignal);
		holder.addToPrimaryList(this.usageSignal);
		holder.addToPrimaryList(this.clientSignal);
		holder.addToPrimaryList(this.sessionSignal);
		holder.addToPrimaryList(this.clientInfoSignal);
		holder.addToPrimaryList(this.viewSignal);
		holder.addToPrimaryList(this.networkStateSignal);
		holder.addToPrimaryList(this.contextSignal);
		holder.addToPrimaryList(this.customSignal);
		holder.addToPrimaryList(this.timeSignal);
		// Only clientStateSignal and contextDataSignal go to the second list; every other entry
		// uses addToPrimaryList.
		holder.addToSecondList(this.clientStateSignal);
		holder.addToPrimaryList(this.inspectorSignal);
		holder.addToPrimaryList(this.configValueSignal);
		holder.addToPrimaryList(this.formatSignal);
		holder.addToPrimaryList(this.workerSignal);
		holder.addToPrimaryList(this.clientDataSignal);
		holder.addToSecondList(this.contextDataSignal);
		holder.addToPrimaryList(this.nativeSignal);
		holder.addToPrimaryList(this.globalSignal);
		holder.addToPrimaryList(this.setSignal);
		holder.addToPrimaryList(this.moduleSignal);
		holder.addToPrimaryList(this.trackerSignal);
		holder.addToPrimaryList(this.valueSignal);
		// The eight factories built locally above are stored in no field. They are reachable only
		// through the set built from this holder.
		holder.addToPrimaryList(networkProvider);
		holder.addToPrimaryList(tokenProvider);
		holder.addToPrimaryList(mediaProvider);
		holder.addToPrimaryList(adProvider);
		holder.addToPrimaryList(deliveryProvider);
		holder.addToPrimaryList(eventProcessor);
		holder.addToPrimaryList(eventHandler);
		holder.addToPrimaryList(schedulerProvider);
		// The set is built only after all adds. SignalCollector then receives it together with
		// mainSession and the settings provider.
		SetProvider localSet = holder.build();
		// mainSession must be assigned here because signalCollector on the next line takes it.
		// requestLoader, adRequestFactory, the render pipeline, the Network factory and
		// outcomeHandler also take it further down.
		this.mainSession = Providers.scoped(new SignalFactory(appDeps.queryProvider, 15));
		SignalCollector signalCollector = new SignalCollector(appDeps.contextFactory, localSet, this.mainSession, appDeps.settingsProvider);
		// pageRenderer feeds both providerOpt just below and the pageHandler field near the end of
		// the constructor.
		this.pageRenderer = Providers.scoped(
				new QuadFactory(
						appDeps.globalProvider,
						appDeps.windowProvider,
						this.configHolder,
						this.listenerModule,
						5)
		);
		final ProviderFactory providerOpt = com.connectsdk.service.airplay.auth.crypt.a_2.k(this.pageRenderer, 19);
		List emptyProviders = Checks.presizedList(0);
		List pageProviders = Checks.presizedList(1);
		ProviderFactory providerLocal2 = com.connectsdk.service.airplay.auth.crypt.a_2.y(
				com.connectsdk.service.airplay.auth.crypt.a_2.o(pageProviders, providerOpt, emptyProviders, pageProviders), 3);
		// bidRequest joins the pipeline, session, timer and clock fields from initialize with
		// signalCollector. It then feeds SignalAggregator here and adLoader later.
		this.bidRequest = new BidRequestFactory(this.requestPipeline,
				appDeps.workerFactory, this.sessionTracker,
				this.timerHolder, this.sessionModule,
				this.requestSession, appDeps.stateFactory,
				this.clockProvider, signalCollector,
				this.configHolder, providerLocal2);
		// SignalAggregator combines bidRequest with sharedModule and metadataInfo. auctionResult
		// wraps it, and both local6 and auctionHandler wrap auctionResult with httpFactory, using
		// 10 and 11 respectively.
		final SignalAggregator local5 = new SignalAggregator(appDeps.contextFactory, this.bidRequest, this.sharedModule, this.metadataInfo, appDeps.stateFactory);
		this.auctionResult = Providers.scoped(new BinaryFactory(local5, appDeps.stateFactory, 13));
		final ProviderFactory local6 = Providers.scoped(new BinaryFactory(this.auctionResult, httpFactory, 10));
		// local9 receives five providers and local10 two handlers, matching their presized
		// capacities. Both become the SetProvider that adapterRegistry binds to the context
		// holder.
		final List local9 = Checks.presizedList(5);
		final List local10 = Checks.presizedList(2);
		local9.add(this.contextProvider);
		local9.add(this.connectorHolder);
		local9.add(this.platformModule);
		local10.add(this.resultHandler);
		local10.add(this.sessionHandler);
		local9.add(this.deviceLostEvent);
		local9.add(local6);
		final SetProvider local11 = new SetProvider(local9, local10);
		this.adapterRegistry = Providers.scoped(new ContextPairFactory(contextHolder, local11, 0));
		// adRequestFactory reuses mainSession and the queueModule from initialize. It is passed as
		// the first argument to adLoader.
		this.adRequestFactory = new AdRequestFactory(appDeps.instanceHolder, appDeps.contextFactory, appDeps.workerFactory,
				this.configHolder, sharedFactory, this.mainSession, this.queueModule);

		// This two-key map and the nine-key map below reach SettingsRegistry as separate
		// arguments. Keys are plain strings, so a misspelling is not caught at compile time.
		final SettingFactory local19 = new SettingFactory(appDeps.measurementFactory, 10);
		final SettingFactory local21 = new SettingFactory(appDeps.inspectorProvider, 7);
		final MapBuilder local22 = new MapBuilder(2);
		local22.put("setAppMeasurementNPA", local19);
		local22.put("setInspectorServerData", local21);
		final MapProvider local23 = local22.build();
		final SettingFactory local25 = new SettingFactory(this.configSource, 11);
		final SettingFactory local27 = new SettingFactory(appDeps.viewProvider, 9);
		// Of the nine settings entries, only this one is wrapped in Providers.scoped.
		// setPrivacyPreservingApiConsent instead comes from SingleProviders.wrap over a static
		// consent factory.
		final ProviderFactory local28 = Providers.scoped(new SettingFactory(appDeps.stateFactory, 3));
		final SettingFactory local29 = new SettingFactory(appDeps.stateFactory, 4);
		final SettingFactory local30 = new SettingFactory(appDeps.contextFactory, 8);
		final SettingFactory local31 = new SettingFactory(appDeps.inspectorProvider, 5);
		final SettingFactory local32 = new SettingFactory(appDeps.inspectorProvider, 12);
		final ProviderFactory local33 = SingleProviders.wrap(PrivacyDefaults.consentFactory);
		final SettingFactory local34 = new SettingFactory(visibilityHandler, 6);
		// The capacity 9 equals the nine put calls that follow.
		final MapBuilder local35 = new MapBuilder(9);
		local35.put("setCookie", local25);
		local35.put("setRenderInBrowser", local27);
		local35.put("contentUrlOptedOutSetting", local28);
		local35.put("contentVerticalOptedOutSetting", local29);
		local35.put("setAppMeasurementConsentConfig", local30);
		local35.put("setInspectorGesture", local31);
		local35.put("setTestMode", local32);
		local35.put("setPrivacyPreservingApiConsent", local33);
		local35.put("invokeGetTopicsApiWithRecordObservation", local34);
		final MapProvider local36 = local35.build();
		final SettingsRegistry local37 = new SettingsRegistry(local23, local36);
		final AdapterLookup local38 = new AdapterLookup(appDeps.zoneProvider, appDeps.identityProvider, appDeps.settingsProvider);
		// viewabilityProvider is built before the tracker on the next line, which takes it. It
		// also reaches the RecursiveRenderer entry, the render pipeline and adLoader.
		this.viewabilityProvider = Providers.scoped(new ModuleFactory(configModule, this.listenerModule, 0));
		// This tracker provider is shared by sessionProvider, the RecursiveRenderer factory,
		// RenderSelector and RenderPipeline.
		final ProviderFactory local40 = Providers.scoped(new TrackerFactory(trackerHolder, appDeps.globalProvider, local38, this.viewabilityProvider, appDeps.flagProvider, 3));
		final ConfigFlags factory = new ConfigFlags(configModule);
		final ProviderFactory local42 = Providers.scoped(SettingsDefaults.settingsFactory);
		this.sessionProvider = Providers.scoped(new MediaFactory(local40, appDeps.workerFactory, this.globalConfigHolder, appDeps.nativeProvider,
				this.configSource, factory, local42, appDeps.globalProvider, appDeps.cacheProvider, 3));
		// local48 provides this component itself to InterstitialSource, thirdPartyHelper, the
		// FirstPartyRenderer factory, ComponentLink and the CustomTabsRenderer factory. Final
		// fields assigned below this line are still null at this point, so nothing may read them
		// through it during construction.
		final InstanceProvider local48 = InstanceProvider.of(this);
		final InterstitialSource local50 = new InterstitialSource(this.configSource, local48);
		final KeyMapper eventProvider = new KeyMapper(urlProvider, appDeps.storageProvider);
		final QuadFactory local53 = new QuadFactory(this.requestPipeline, appDeps.routingProvider, local50, eventProvider, 7);
		final QuadFactory thirdPartyHelper = new QuadFactory(this.configSource, appDeps.workerFactory, local48, httpFactory, 18);
		final ThirdPartyRendererFactory local54 = new ThirdPartyRendererFactory(this.requestPipeline, appDeps.routingProvider, appDeps.bannerProvider, thirdPartyHelper);
		// requestLoader must exist before loaderProvider, which takes it. loaderProvider in turn
		// feeds the FirstPartyRenderer factory.
		this.requestLoader = Providers.scoped(new QuadFactory(appDeps.contextFactory, appDeps.backgroundProvider, appDeps.requestFactory, this.mainSession, 0));
		final SettingFactory reportSetting = new SettingFactory(appDeps.reportFactory, 20);
		final ProviderFactory loaderProvider = Providers.scoped(new LoaderFactory(FileHelper.primaryFactory, this.configSource, appDeps.cacheProvider,
				this.requestLoader, appDeps.workerFactory, appDeps.secondaryRequestFactory, this.pageProvider, reportSetting,
				appDeps.gatewayProvider, appDeps.handlerProvider, 2));
		final CompositeFactory local62 = new CompositeFactory(this.configSource,
				appDeps.workerFactory, this.configHolder, appDeps.deliveryProvider, local48, loaderProvider,
				ServiceUtils.serviceFactory, appDeps.gatewayProvider, 4);
		final ClockReader local56 = new ClockReader(clockModule);
		final ComponentLink local57 = new ComponentLink(local48);
		final QuadFactory local58 = new QuadFactory(this.requestPipeline, appDeps.routingProvider, local56, local57, 19);
		final QuadFactory local59 = new QuadFactory(this.configSource, appDeps.deliveryProvider, local48, appDeps.viewProvider, 17);
		final ConfigLabels local60 = new ConfigLabels(configModule);
		final ClockWatcher local63 = new ClockWatcher(clockModule);
		final ContextAccessor local64 = new ContextAccessor(contextHolder);
		final DeliveryFactory local4 = new DeliveryFactory(appDeps.instanceHolder, local60, local63, local64, local40, this.viewabilityProvider, 3);

		// This map ties six renderer names to their factories, matching capacity 6.
		// jsonParserProvider wraps the built map, and RenderSelector and RenderPipeline both
		// consume that provider.
		final MapBuilder local84 = new MapBuilder(6);
		local84.put("RtbRendererInterstitial", local53);
		local84.put("ThirdPartyRenderer", local54);
		local84.put("FirstPartyRenderer", local62);
		local84.put("CustomRenderer", local58);
		local84.put("CustomTabsRenderer", local59);
		local84.put("RecursiveRenderer", local4);
		final MapProvider local86 = local84.build();
		final ProviderFactory jsonParserProvider = Providers.scoped(new SettingFactory(local86, 16));
		final RenderSelector local88 = new RenderSelector(appDeps.backgroundProvider, jsonParserProvider, local40, this.sessionProvider);
		// RenderPipeline takes the RenderSelector built just above as a constructor argument, so
		// the selector must be created first.
		final RenderPipeline local89 = new RenderPipeline(appDeps.contextFactory, this.requestPipeline, local40, this.adapterRegistry, this.sessionProvider,
				appDeps.flagProvider, jsonParserProvider, appDeps.backgroundProvider, this.viewabilityProvider, this.mainSession, local88, this.queueModule);
		// local90 and bannerKey make a two-entry provider list with an empty second list. That set
		// becomes the banner argument of adLoader.
		final GlobalBoundFactory local90 = new GlobalBoundFactory(this.globalConfig, 5);
		final ProviderFactory bannerKey = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.keyProvider, httpFactory, 17);
		final List bannerProviders = Checks.presizedList(2);
		final List bannerSets = Checks.presizedList(0);
		bannerProviders.add(local90);
		bannerProviders.add(bannerKey);
		final ProviderFactory local91 = com.connectsdk.service.airplay.auth.crypt.a_2.y(new SetProvider(bannerProviders, bannerSets), 2);
		// This is a provider made from null. It is passed to AdLoaderFactory unchanged.
		final InstanceProvider local92 = InstanceProvider.ofNullable(null);
		final UsageGuard local93 = new UsageGuard(appDeps.contextFactory);
		final DeviceInfo local94 = new DeviceInfo(appDeps.deviceFactory);
		final StaticFactory signalFactory = SignalDefaults.signalFactory;
		final StaticFactory preferenceFactory = PreferenceFactories.preferenceFactory;
		// The same composite instance is shared by FetchHandler and by DecisionGate, which also
		// consults ConfigGate over configSource.
		final CompositeFactory local95 = new CompositeFactory(appDeps.contextFactory, httpFactory, signalFactory, appDeps.versionFactory, local94,
				appDeps.eventProvider, preferenceFactory, appDeps.queryProvider, 2);
		final FetchHandler local96 = new FetchHandler(local93, local95, appDeps.queryProvider, appDeps.contextFactory, appDeps.workerFactory);
		final ConfigGate local97 = new ConfigGate(this.configSource);
		final DecisionGate local98 = new DecisionGate(local97, local95);
		final NetworkFactory local99 = new NetworkFactory(appDeps.contextFactory, this.configHolder, local98, httpFactory,
				appDeps.backgroundProvider, this.sharedModule, this.mainSession, 3);
		// Unlike the other maps, this one uses the no-argument constructor and buildProviderMap.
		// Its single Network entry is the NetworkFactory gated by DecisionGate.
		final MapBuilder local100 = new MapBuilder();
		local100.put("Network", local99);
		final ProviderMapProvider local101 = local100.buildProviderMap();
		final GlobalBoundFactory local102 = new GlobalBoundFactory(this.globalConfig, 4);
		final ProviderFactory collectorKey = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.keyProvider, httpFactory, 19);
		final ProviderFactory local103 = Providers.scoped(new DeliveryFactory(appDeps.contextFactory, this.configHolder, appDeps.workerFactory,
				appDeps.stateFactory, appDeps.resourceProvider, appDeps.queryProvider, 1));
		final ProviderFactory local104 = Providers.scoped(new CollectorFactory(local103, 2));
		final ProviderFactory local105 = Providers.scoped(new CollectorFactory(appDeps.extrasProvider, 0));
		final ProviderFactory outputKey = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.outputModule, httpFactory, 23);
		final QueryBoundFactory local67 = new QueryBoundFactory(this.queryModule, 4);
		final ContextBoundFactory local68 = new ContextBoundFactory(contextHolder, 14);
		final BinaryFactory local69 = new BinaryFactory(this.trackerModule, httpFactory, 3);
		final WorkerGate workerGate = new WorkerGate(appDeps.contextFactory, appDeps.storeProvider);
		final ProviderFactory workerProvider = Providers.scoped(new BinaryFactory(workerGate, httpFactory, 8));
		// Seven providers and two bound factories, QueryBound 4 and ContextBound 14, are added,
		// matching the presized capacities. optionSet wraps the result and is shared by
		// networkGroup and outcomeHandler.
		final List networkProviders = Checks.presizedList(7);
		final List networkSets = Checks.presizedList(2);
		networkProviders.add(local102);
		networkProviders.add(collectorKey);
		networkProviders.add(local104);
		networkProviders.add(local105);
		networkProviders.add(outputKey);
		networkSets.add(local67);
		networkSets.add(local68);
		networkProviders.add(local69);
		networkProviders.add(workerProvider);
		final SetProvider networkSet = new SetProvider(networkProviders, networkSets);
		final OptionSet optionSet = new OptionSet(networkSet);
		final NetworkGroup networkGroup = new NetworkGroup(local101, optionSet);
		// The chain runs stateHelper into stateMonitor into stateNotifier, which also holds
		// requestPipeline. The notifier is handed to adLoader.
		final StateHelper stateHelper = new StateHelper(appDeps.contextFactory, appDeps.backgroundProvider);
		final StateMonitor stateMonitor = new StateMonitor(stateHelper);
		final StateNotifier stateNotifier = new StateNotifier(stateMonitor, this.requestPipeline);
		final QueryHelper queryHelper = new QueryHelper(appDeps.contextFactory, appDeps.backgroundProvider);
		// clientNetwork reuses the DeviceInfo, signal and preference factories already given to
		// the composite above. infoHelper then pairs it with queryHelper for outcomeHandler.
		final NetworkFactory clientNetwork = new NetworkFactory(appDeps.contextFactory, appDeps.clientInfoFactory, appDeps.secondaryClientInfoFactory,
				preferenceFactory, local94, httpFactory, signalFactory, 4);
		final InfoHelper infoHelper = new InfoHelper(queryHelper, clientNetwork);
		final OutcomeHandler outcomeHandler = new OutcomeHandler(optionSet, infoHelper, this.requestPipeline, this.configHolder,
				appDeps.workerFactory, appDeps.queryProvider, this.mainSession, appDeps.contextFactory);
		// adLoader comes after the larger groups because its fourteen object arguments include the
		// settings registry, render pipeline, banner set, fetch handler, network group, state
		// notifier and outcome handler built above.
		this.adLoader = Providers.scoped(new AdLoaderFactory(this.adRequestFactory, this.configHolder, this.requestPipeline, local37, local89,
				local91, local92, local96, this.bidRequest, httpFactory, networkGroup, this.viewabilityProvider, stateNotifier, outcomeHandler, 1));
		// The remaining fields are thin bindings over queryModule, the context holder,
		// globalConfig, keyProvider, outputModule, pageRenderer and auctionResult. All of these
		// are available by now.
		this.queryHandler = new QueryBoundFactory(this.queryModule, 2);
		this.contextHandler = new ContextBoundFactory(contextHolder, 0);
		this.globalHandler = new GlobalBoundFactory(this.globalConfig, 1);
		this.queryReader = new QueryBoundFactory(this.queryModule, 0);
		this.contextReader = new ContextBoundFactory(contextHolder, 8);
		// This scoped platform provider is used only by platformHandler on the next line.
		final ProviderFactory platformProvider = Providers.scoped(PlatformDefaults.platformFactory);
		this.platformHandler = new UnaryFactory(platformProvider, 12);
		this.configHosts = new ConfigHosts(configModule);
		this.globalReader = new GlobalBoundFactory(this.globalConfig, 2);
		this.keyHandler = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.keyProvider, httpFactory, 16);
		this.queryWriter = new QueryBoundFactory(this.queryModule, 7);
		this.contextWriter = new ContextBoundFactory(contextHolder, 7);
		this.contextLoader = new ContextBoundFactory(contextHolder, 13);
		this.globalWriter = new GlobalBoundFactory(this.globalConfig, 0);
		this.keyReader = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.keyProvider, httpFactory, 14);
		this.queryLoader = new QueryBoundFactory(this.queryModule, 6);
		this.contextMonitor = new ContextBoundFactory(contextHolder, 4);
		this.contextTracker = new ContextBoundFactory(contextHolder, 17);
		this.contextObserver = new ContextBoundFactory(contextHolder, 19);
		this.contextListener = new ContextBoundFactory(contextHolder, 16);
		this.globalLoader = Providers.scoped(new GlobalBoundFactory(this.globalConfig, 3));
		this.pageHandler = com.connectsdk.service.airplay.auth.crypt.a_2.k(this.pageRenderer, 18);
		this.keyWriter = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.keyProvider, httpFactory, 18);
		this.outputHandler = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.outputModule, httpFactory, 25);
		this.queryMonitor = new QueryBoundFactory(this.queryModule, 3);
		this.contextValidator = new ContextBoundFactory(contextHolder, 9);
		this.contextNotifier = new ContextBoundFactory(contextHolder, 1);
		this.auctionHandler = Providers.scoped(new BinaryFactory(this.auctionResult, httpFactory, 11));
		// local127 and local129 form the second list of querySet's SetProvider, whose first list
		// is empty.
		final QueryBoundFactory local127 = new QueryBoundFactory(this.queryModule, 5);
		final ContextBoundFactory local129 = new ContextBoundFactory(contextHolder, 15);
		final List local130 = Checks.presizedList(0);
		final List local131 = Checks.presizedList(2);
		local131.add(local127);
		local131.add(local129);
		final SetProvider local133 = new SetProvider(local130, local131);
		this.querySet = com.connectsdk.service.airplay.auth.crypt.a_2.y(local133, 1);
		this.contextDispatcher = new ContextBoundFactory(contextHolder, 2);
		this.contextResolver = new ContextBoundFactory(contextHolder, 20);
		this.contextUpdater = new ContextBoundFactory(contextHolder, 6);
		// local138 is the only entry in the second list of the SetProvider behind contextSet.
		final ContextBoundFactory local138 = new ContextBoundFactory(contextHolder, 11);
		final List local139 = Checks.presizedList(0);
		final List local140 = Checks.presizedList(1);
		local140.add(local138);
		this.contextSet = com.connectsdk.service.airplay.auth.crypt.a_2.n(new SetProvider(local139, local140), 26);
		this.contextCleaner = new ContextBoundFactory(contextHolder, 18);
		this.contextBuilder = new ContextBoundFactory(contextHolder, 3);
	}

	public final void initialize(SdkContext sdkContext, ContextHolder contextHolder, ConfigModule configModule, SignalHolder signalHolder, ConfigHolder configHolder) {
		// deps comes from the field, so this method depends on the constructor having set
		// appDependencies before calling it.
		AppDependencies deps = this.appDependencies;
		// eventSource must precede contextProvider, which takes it. contextProvider later joins
		// adapterRegistry's provider list, and nativeSignal also takes eventSource.
		this.eventSource = Providers.scoped(new PairFactory(deps.contextFactory, deps.optionsFactory, 14));
		this.contextProvider = new ContextPairFactory(sdkContext, this.eventSource, 3);
		// timerHolder and clockProvider must exist before pageProvider, which takes both.
		// pageProvider then feeds keyProvider, the renderer registry and the constructor's
		// loaderProvider.
		this.timerHolder = new TimerHolder(deps.contextFactory);
		this.clockProvider = Providers.scoped(ProtocolFactory.clockFactory);
		StaticFactory utilFactory = SharedUtils.utilFactory;

		this.pageProvider = Providers.scoped(new PageFactory(deps.contextFactory, this.timerHolder, deps.workerFactory, utilFactory, this.clockProvider, 5));
		// valueHolder wraps the signalHolder parameter through ofNullable and is shared by
		// keyProvider and valueSignal.
		this.valueHolder = InstanceProvider.ofNullable(signalHolder);
		this.keyProvider = Providers.scoped(new LinkFactory(this.pageProvider, this.valueHolder, 21));
		ClientFactory httpFactory = ParcelWriter.clientFactory;
		this.connectorHolder = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.keyProvider, httpFactory, 15);
		// The accessor is stored as this.configHolder, and the local is passed directly to
		// listenerModule, queueModule and trackerModule. Later reads of this.configHolder get the
		// same object.
		ConfigAccessor configAccessor = new ConfigAccessor(configModule);
		this.configHolder = configAccessor;
		this.listenerModule = Providers.scoped(new UnaryFactory(configAccessor, 24));
		StaticFactory sharedFactory = SharedFactories.sharedFactory;
		// queueModule precedes outputModule and platformModule, which chain from it. filterModule,
		// nativeSignal, adRequestFactory and RenderPipeline also take it.
		this.queueModule = Providers.scoped(new NetworkFactory(deps.contextFactory, deps.outputProvider, deps.optionsFactory, configAccessor,
				this.listenerModule, sharedFactory, deps.bidderProvider, 2));
		this.outputModule = Providers.scoped(new LinkFactory(this.queueModule, deps.outputProvider, 22));
		this.platformModule = com.connectsdk.service.airplay.auth.crypt.a_2.l(this.outputModule, httpFactory, 24);
		// queryModule must precede every QueryBoundFactory, starting with resultHandler and
		// filterHandler here.
		this.queryModule = Providers.scoped(new BinaryFactory(deps.policyProvider, deps.instanceHolder, 0));
		this.resultHandler = new QueryBoundFactory(this.queryModule, 1);
		this.sessionHandler = new ContextBoundFactory(contextHolder, 5);
		this.trackerModule = Providers.scoped(new TripleFactory(deps.inspectorProvider, configAccessor, this.listenerModule, 21));
		this.deviceLostEvent = new BinaryFactory(this.trackerModule, httpFactory, 4);
		this.signalsModule = Providers.scoped(ServiceUtils.signalsFactory);
		this.rendererModule = Providers.scoped(SafeParcelReader.rendererFactory);
		int mapInit = MapProvider.initFlag;
		// This two-entry map keys signalsModule and rendererModule by ComponentType.
		// RegistryFactory pairs it with pageProvider for rendererRegistry.
		MapBuilder rendererArrayBuilder = new MapBuilder(2);
		rendererArrayBuilder.put(ComponentType.SIGNALS, this.signalsModule);
		rendererArrayBuilder.put(ComponentType.RENDERER, this.rendererModule);
		MapProvider rendererArray = rendererArrayBuilder.build();
		this.rendererRegistry = Providers.scoped(new LinkFactory(httpFactory, new RegistryFactory(this.pageProvider, rendererArray), 20));
		int setInit = SetProvider.initFlag;
		// The two static factories in zone, with an empty second list, form the set that
		// filterModule's TripleFactory combines with queueModule and the global provider.
		List zone = Checks.presizedList(2);
		List zoneInterceptors = Checks.presizedList(0);
		zone.add(FireTvModels.modelFactory);
		zone.add(FileHelper.secondaryFactory);
		SetProvider zoneInterceptorsArray = new SetProvider(zone, zoneInterceptors);
		this.filterModule = com.connectsdk.service.airplay.auth.crypt.a_2.l(
				Providers.scoped(new TripleFactory(this.queueModule, zoneInterceptorsArray, deps.globalProvider, 20)), httpFactory, 27);
		this.filterHandler = new QueryBoundFactory(this.queryModule, 8);
		// sharedModule and metadataInfo must be set before consentModule, which reaches both
		// through TrackedInfo and QueuedInfo.
		this.sharedModule = Providers.scoped(Checks.defaultFactory);
		this.metadataInfo = new MetadataInfo(new LocalInfo(deps.contextFactory), deps.formatProvider);
		QueuedInfo queuedInfo = new QueuedInfo(this.metadataInfo, deps.stateFactory);
		this.consentModule = Providers.scoped(new BinaryFactory(new TrackedInfo(this.sharedModule, queuedInfo), httpFactory, 12));
		// rendererRegistry, filterModule and filterHandler are built above because these lists,
		// together with consentModule, make the interceptor set for requestPipeline.
		List blocklistInterceptors = Checks.presizedList(2);
		List blocked = Checks.presizedList(2);
		blocked.add(this.rendererRegistry);
		blocklistInterceptors.add(this.filterModule);
		blocked.add(this.filterHandler);
		SetProvider interceptors = com.connectsdk.service.airplay.auth.crypt.a_2.o(blocklistInterceptors, this.consentModule, blocklistInterceptors, blocked);
		// requestPipeline is read here by requestSession. In the constructor, bidRequest, several
		// renderer factories, RenderPipeline, stateNotifier, outcomeHandler and adLoader also take
		// it.
		this.requestPipeline = Providers.scoped(new ChainFactory(httpFactory, deps.backgroundProvider, new InterceptorSet(interceptors), 5));
		// configSource must precede sessionTracker, sessionModule, requestSession and
		// configSignal. The constructor also reads it widely.
		this.configSource = Providers.scoped(new ModuleFactory(configModule, deps.contextFactory, 1));
		this.sessionTracker = new SessionTrackerFactory(this.configSource);
		this.sessionModule = Providers.scoped(new BinaryFactory(this.configSource, this.sessionTracker, 9));
		this.requestSession = Providers.scoped(new BinaryFactory(this.requestPipeline, this.configSource, 7));
		// Every signal from networkSignal to contextDataSignal passes deps.backgroundProvider as
		// its second argument. statusSignal and usageSignal wrap a deps provider directly instead
		// of a new source object.
		this.networkSignal = new BinaryFactory(new NetworkStateSource(deps.statusProvider, this.configHolder, deps.contextFactory, deps.networkProvider),
				deps.backgroundProvider, 19);

		List localList4 = Checks.presizedList(1);
		List localList5 = Checks.presizedList(0);
		localList4.add(sharedFactory);
		// This set holds only sharedFactory and is shared by hardwareSignal and setSignal.
		final SetProvider local88 = new SetProvider(localList4, localList5);
		this.hardwareSignal = new PairFactory(new HardwareSource(deps.contextFactory, local88), deps.backgroundProvider, 6);
		this.storageSignal = new BinaryFactory(new StorageSource(deps.storageProvider, deps.resourceProvider, deps.trackingProvider), deps.backgroundProvider, 20);
		this.configSignal = new BinaryFactory(new ConfigSource(this.configSource), deps.backgroundProvider, 29);
		this.deviceSignal = new BinaryFactory(new DeviceSource(deps.contextFactory), deps.backgroundProvider, 28);
		this.displaySignal = new BinaryFactory(new DisplaySource(deps.contextFactory), deps.backgroundProvider, 23);
		this.userSignal = new PairFactory(new UserSource(deps.contextFactory, deps.workerFactory, deps.userFactory), deps.backgroundProvider, 9);
		this.statusSignal = new PairFactory(deps.statusProvider, deps.backgroundProvider, 11);
		this.localeSignal = new PairFactory(new LocaleSource(deps.contextFactory), deps.backgroundProvider, 12);
		this.usageSignal = new BinaryFactory(deps.usageProvider, deps.backgroundProvider, 24);
		// clientSignal, clientInfoSignal, clientStateSignal and clientDataSignal each wrap a
		// SignalFactory over httpFactory, using 5, 4, 2 and 1.
		this.clientSignal = new PairFactory(new SignalFactory(httpFactory, 5), deps.backgroundProvider, 4);
		this.sessionSignal = new PairFactory(new SessionSource(deps.storeProvider, deps.contextFactory), deps.backgroundProvider, 8);
		this.clientInfoSignal = new PairFactory(new SignalFactory(httpFactory, 4), deps.backgroundProvider, 0);
		this.viewSignal = new PairFactory(new ViewSource(deps.viewProvider), deps.backgroundProvider, 5);
		this.networkStateSignal = new BinaryFactory(new NetworkSource(deps.networkProvider), deps.backgroundProvider, 21);
		this.contextSignal = new PairFactory(new ContextSignalSource(deps.contextFactory), deps.backgroundProvider, 10);
		// This reads the ConfigHolder parameter, not the configHolder field. It is the only place
		// that parameter is used.
		this.customSignal = new BinaryFactory(new CustomSource(InstanceProvider.ofNullable(configHolder)), deps.backgroundProvider, 25);
		this.timeSignal = new BinaryFactory(new TimeSource(deps.timeProvider, this.configHolder, sharedFactory), deps.backgroundProvider, 27);
		this.clientStateSignal = new BinaryFactory(new SignalFactory(httpFactory, 2), deps.backgroundProvider, 26);
		this.inspectorSignal = new PairFactory(new InspectorSource(deps.inspectorProvider), deps.backgroundProvider, 3);
		this.configValueSignal = new PairFactory(new ConfigValueSource(this.configHolder), deps.backgroundProvider, 2);
		this.formatSignal = new BinaryFactory(new FormatSource(this.configHolder, deps.localeProvider), deps.backgroundProvider, 18);
		this.workerSignal = new PairFactory(new WorkerSource(deps.contextFactory, this.configHolder, deps.workerFactory), deps.backgroundProvider, 7);
		this.clientDataSignal = new BinaryFactory(new SignalFactory(httpFactory, 1), deps.backgroundProvider, 22);
		this.contextDataSignal = new PairFactory(new ContextDataSource(deps.contextFactory), deps.backgroundProvider, 1);
		// The order globalOptions, globalConfig, globalConfigHolder, nativeSignal follows their
		// dependencies. globalConfig also backs every GlobalBoundFactory built in the constructor.
		ProviderFactory globalOptions = Providers.scoped(new TripleFactory(deps.globalProvider, deps.optionsFactory, this.configHolder, 11));
		this.globalConfig = com.connectsdk.service.airplay.auth.crypt.a_2.m(deps.globalProvider, globalOptions, 9);
		this.globalConfigHolder = new GlobalConfigHolder(this.globalConfig);
		this.nativeSignal = new MediaFactory(deps.contextFactory, this.globalConfigHolder, deps.nativeProvider, this.globalConfig, this.eventSource,
				this.configHolder, this.queueModule, deps.windowProvider, deps.exchangeProvider, 1);
		this.globalSignal = new BinaryFactory(deps.globalProvider, this.configHolder, 15);
		this.setSignal = new SignalFactory(local88, 0);
		this.moduleSignal = new SignalFactory(new ConfigGroups(configModule), 6);
		// trackerSignal combines sessionTracker and sessionModule, both built earlier in this
		// method.
		this.trackerSignal = new ChainFactory(this.sessionTracker, this.sessionModule, deps.contextFactory, 0);
		this.valueSignal = new SignalFactory(this.valueHolder, 7);
	}

	/**
	 * Each call creates a new AppComponent. The app dependencies and this component are shared
	 * across calls, while the session context and config are supplied per call.
	 */
	public final AppComponent createSession(SessionContext sdkContext, SessionConfig configHolder) {
		return new AppComponent(this.appDependencies, this.self, sdkContext, configHolder);
	}
}
