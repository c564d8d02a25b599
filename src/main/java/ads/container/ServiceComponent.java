/*
 * Wires a per-request dependency graph for ad loading and turns it into an AdLoader. The
 * constructor builds provider objects from the parent component, the module component and the
 * request and view modules. Earlier providers feed later ones, so the order of assignments is a
 * dependency order. Listener groups are gathered as two lists, single providers and collection
 * providers, and packed into ProviderSet instances. createLoader and buildRequestSet are the
 * runtime side: they call get() on these providers and read module fields to assemble listener
 * collections, metadata and view pieces, while the loader itself is tied in through a delegate
 * filled near the end of the constructor.
 */
package ads.container;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import binding.ActivityBinding;
import consent.ConsentInfo;
import app.util.LogSink;
import logging.Logger2;
import parcel.ParcelDefaults;
import app.util2.ParcelWriter;
import protocol.ProtocolUtil;
import results.ResultFactories;

// Per-request graph of scoped providers; createLoader assembles the loader from it.
public final class ServiceComponent extends BaseComponent {
	/**
	 * Parent-level sources: executor, settings, state, cache, storage, scheduler, app context and
	 * consent module. The constructor reads them, and createLoader and buildRequestSet read them
	 * again.
	 */
	public final ParentComponent parent;
	/**
	 * Module-level sources. The two methods read contextProvider, clientInfo, the listener fields
	 * and the coreModule, sdkModule and statsModule fields at call time rather than caching them
	 * in the constructor.
	 */
	public final ModuleComponent moduleConfig;
	/**
	 * Supplies the view, metrics, webViewHolder and controller read by createLoader, and
	 * listenerSetOf, which wraps the result of buildRequestSet. It is also the first argument of
	 * every ViewBindingFactory built in the constructor.
	 */
	public final ViewModule viewModule;
	/**
	 * Source of configuration(), params(), requestInfo and identifier, read again on every
	 * createLoader call. The same module is handed to RequestInfoFactory, RequestParamsFactory,
	 * ValueProvider and RequestIdFactory.
	 */
	public final RequestModule requestModule;
	/**
	 * ModuleFactory kinds 9 and 12 are used only at the end of the constructor: viewStateModule
	 * feeds the scoped view-state provider, and trackingModule feeds the TrackingFactory wrapped
	 * around that view-state provider.
	 */
	public final ModuleFactory trackingModule;
	public final ModuleFactory viewStateModule;
	/**
	 * Built from requestModule and passed into many factories below: request context, monitor, ad
	 * controller, status, load handler, playback, cached events, click handler, view state,
	 * metadata, loader config and tracking.
	 */
	public final RequestInfoFactory requestInfoFactory;
	/**
	 * Combines module context, request info and parent config. The event-listener entry
	 * (SingleFactory kind 1) and listenerEntryProvider (kind 2) both wrap this same provider.
	 */
	public final ProviderFactory requestContextProvider;
	public final ProviderFactory wrappedRequestProvider;
	/**
	 * Shared by the event, click and tracking chains through TripleFactory wrappers of kinds 5, 3
	 * and 6, each paired with sharedValue and wrappedRequestProvider. AdStateFactory also receives
	 * it directly.
	 */
	public final ProviderFactory serviceProvider;
	public final ViewAdapterFactory viewAdapter;
	public final ProviderFactory eventListenersProvider;
	/**
	 * The result listeners for the ad-event, load, click, playback, state, signal, ad-state and
	 * event-set groups are all derived from this provider plus the parent executor. createLoader
	 * passes its value to ActivityBinding, and LoaderConfigFactory receives the provider itself.
	 */
	public final ProviderFactory resultHandlerProvider;
	public final RequestParamsFactory requestParamsFactory;
	public final ValueProvider valueProvider;
	public final ProviderFactory protocolProvider;
	public final ProviderFactory signalProvider;
	public final ViewEventFactory viewEventFactory;
	/**
	 * Each PairFactory built from this provider and sharedValue places the controller in a
	 * different group: load (kind 11), ad events (12), event set (13), click (14), request (15)
	 * and impression (16). buildRequestSet also adds the controller directly on the default
	 * executor.
	 */
	public final ProviderFactory adControllerProvider;
	public final ProviderFactory adEventListenersProvider;
	public final ProviderFactory loadEventListenersProvider;
	public final ProviderFactory loadHandlerProvider;
	public final ProviderFactory clickListenersProvider;
	public final ProviderFactory impressionHandlerProvider;
	public final ProviderFactory adEventHandlerProvider;
	public final ProviderFactory stateListenersProvider;
	/**
	 * Must be assigned before the two ViewBindingFactory objects, kinds 2 and 5, that read it
	 * later in the constructor.
	 */
	public final ProviderFactory clickHandlerProvider;
	public final ProviderFactory listenerEntryProvider;
	public final ProviderFactory adStateListenersProvider;
	public final ProviderFactory extraListenersProvider;
	public final ProviderFactory signalListenersProvider;
	public final ProviderFactory eventSetProvider;
	/**
	 * Created empty and filled by DelegateProvider.setDelegate only after LoaderFactory has
	 * received it. createLoader hands it out through Providers.lazy instead of calling get() on
	 * it.
	 */
	public final DelegateProvider loaderDelegate;
	public final ProviderFactory trackingProvider;
	/**
	 * Assigned last because AdStateFactory takes eighteen inputs drawn from the listener groups,
	 * tracking, view state, signal, protocol and parent sources built above.
	 */
	public final ProviderFactory adStateProvider;

	/**
	 * Every provider is created in dependency order, so a factory can only receive providers
	 * already built above it. For that reason the loader, whose factory needs a provider of the
	 * loader, goes through loaderDelegate. The constructor itself calls get() on none of the
	 * providers it builds.
	 */
	public ServiceComponent(
			ParentComponent parentComponent,
			ModuleComponent moduleComponent,
			RequestModule requestModule,
			ViewModule viewModule) {
		super(1);
		parent = parentComponent;
		moduleConfig = moduleComponent;
		new ModuleFactory(10);
		// ModuleFactory kind 15 serves only as the module of the view listener binding (kind 2) in
		// the event listener group.
		ModuleFactory listenerModule = new ModuleFactory(15);
		this.viewModule = viewModule;
		this.requestModule = requestModule;
		trackingModule = new ModuleFactory(9);
		viewStateModule = new ModuleFactory(12);
		requestInfoFactory = new RequestInfoFactory(requestModule);
		ProviderFactory appContext = moduleComponent.contextProvider;
		ConfigProvider configSource = parentComponent.configProvider;
		requestContextProvider = Providers.scoped(new TripleFactory(appContext, requestInfoFactory, configSource, 14));
		ProviderFactory requestContextListener = Providers.scoped(new SingleFactory(requestContextProvider, 1));
		// Derived from the parent settings store. It feeds both serviceProvider and the
		// settings-defaults provider, so both see the same settings source.
		ProviderFactory settingsSource = com.connectsdk.service.airplay.auth.crypt.a_2.k(parentComponent.settingsStore, 13);
		wrappedRequestProvider = Providers.scoped(new WrapperFactory(requestInfoFactory, 14));
		SettingsProvider settings = parentComponent.settingsProvider;
		LogSink logSink = Logger2.sink;
		// Settings, the wrapped request and the shared log sink form the base that the
		// context-settings (PairFactory kind 4) and settings-defaults (TripleFactory kind 2)
		// providers both build on; serviceProvider then combines them.
		ProviderFactory settingsRequestProvider = Providers.scoped(new TripleFactory(settings, wrappedRequestProvider, logSink, 4));
		AppContextProvider appContextSource = parentComponent.appContext;
		ProviderFactory contextSettingsProvider = Providers.scoped(new PairFactory(appContextSource, settingsRequestProvider, 4));
		ValueSource defaultValue = ParcelDefaults.defaultInstance;
		ProviderFactory settingsDefaultsProvider = Providers.scoped(new TripleFactory(settingsRequestProvider, settingsSource, defaultValue, 2));
		ProviderFactory executor = parentComponent.executorProvider;
		ProviderFactory preferences = parentComponent.preferencesProvider;
		// ServiceProvider is built twice in this constructor: kind 0 here for the service, and
		// kind 11 later as the target of loaderDelegate.
		serviceProvider = Providers.scoped(new ServiceProvider(settingsSource, contextSettingsProvider, executor, settingsDefaultsProvider, preferences, 0));
		// Common second argument of the PairFactory, TripleFactory and CombinedFactory listener
		// wrappers below. It is later reused under the name trackingValue.
		ValueSource sharedValue = ParcelWriter.sharedInstance;
		ProviderFactory serviceListener = Providers.scoped(new TripleFactory(serviceProvider, sharedValue, wrappedRequestProvider, 5));
		// The view listener chain runs ViewAdapterFactory → ListenerFactory →
		// ListenerBindingFactory. viewAdapter is also reused by the ad controller, load handler,
		// loader and adapter-binding factories.
		viewAdapter = new ViewAdapterFactory(viewModule);
		ListenerFactory viewListener = new ListenerFactory(viewAdapter);
		ListenerBindingFactory viewListenerBinding = new ListenerBindingFactory(listenerModule, viewListener, 2);
		int defaultSize = ProviderSet.defaultSize;
		// Each listener group is built from two lists. The first holds single providers and the
		// second holds collection providers. The sizes passed to presizedList match the number of adds
		// that follow.
		List eventListeners = common.Checks.presizedList(2);
		List eventListenerCollections = common.Checks.presizedList(3);
		// Module collections go in first and serviceListener last, so the collection list ends as
		// module, extra module, service.
		eventListenerCollections.add(moduleComponent.eventListenerCollection);
		eventListenerCollections.add(moduleComponent.extraEventListenerCollection);
		eventListeners.add(requestContextListener);
		eventListenerCollections.add(serviceListener);
		eventListeners.add(viewListenerBinding);
		eventListenersProvider = com.connectsdk.service.airplay.auth.crypt.a_2.n(new ProviderSet(eventListeners, eventListenerCollections), 23);
		resultHandlerProvider = Providers.scoped(ResultFactories.factory);
		ProviderFactory resultListener = com.connectsdk.service.airplay.auth.crypt.a_2.m(resultHandlerProvider, parentComponent.executorProvider, 19);
		requestParamsFactory = new RequestParamsFactory(requestModule);
		valueProvider = new ValueProvider(requestModule);
		AppContextProvider appContextForFactory = parentComponent.appContext;
		// Consumed only by signalProvider.
		ProviderFactory contextFactoryProvider = Providers.scoped(new ContextFactory(appContextForFactory, 25));
		protocolProvider = Providers.scoped(ProtocolUtil.factory);
		AppContextProvider appContextForSignals = parentComponent.appContext;
		TimeProvider timeSource = parentComponent.timeProvider;
		ProviderFactory loggerSource = parentComponent.loggerProvider;
		ProviderFactory wrappedRequest = wrappedRequestProvider;
		ProviderFactory stateSource = parentComponent.stateProvider;
		ViewAdapterFactory adapter = viewAdapter;
		// SignalFactory kind 0. A second SignalFactory, kind 1 with different inputs, is built
		// later for eventSignalProvider, so the two signal providers are separate objects.
		signalProvider = Providers.scoped(new SignalFactory(appContextForSignals, timeSource, contextFactoryProvider, protocolProvider, sharedValue, loggerSource, stateSource, 0));
		ProviderFactory storageSource = parentComponent.storageProvider;
		ProviderFactory cacheSource = parentComponent.cacheProvider;
		ProviderFactory monitorSource = moduleComponent.monitorConfig;
		// Combines storage, cache, request info, values, signals and the module monitor config.
		// Its only consumer is AdControllerFactory.
		ProviderFactory monitorProvider = Providers.scoped(new MonitorFactory(storageSource, cacheSource, requestInfoFactory, valueProvider, signalProvider, monitorSource, 8));
		viewEventFactory = new ViewEventFactory(viewModule);
		AppContextProvider appContextForController = parentComponent.appContext;
		ProviderFactory controllerExecutor = parentComponent.executorProvider;
		ProviderFactory controllerState = parentComponent.stateProvider;
		ProviderFactory adSizeSource = moduleComponent.adSizeProvider;
		ProviderFactory networkSource = parentComponent.networkProvider;
		ProviderFactory serviceSource = serviceProvider;
		ProviderFactory layoutSource = moduleComponent.layoutProvider;
		ProviderFactory controllerMonitor = moduleComponent.monitorConfig;
		ProviderFactory resultHandlerSource = resultHandlerProvider;
		ConfigurationSource configuration = moduleComponent.configurationSource;
		RequestParamsFactory paramsFactory;
		RequestInfoFactory infoFactory;
		// paramsFactory and infoFactory are assigned inline here and reused by eventSignalProvider
		// further down. They hold the same objects as requestParamsFactory and requestInfoFactory.
		adControllerProvider = Providers.scoped(new AdControllerFactory(appContextForController, controllerExecutor, controllerState, paramsFactory = requestParamsFactory, infoFactory = requestInfoFactory, adSizeSource, monitorProvider, viewEventFactory, adapter, networkSource, layoutSource, controllerMonitor, configuration));
		PairFactory controllerAdListener = new PairFactory(adControllerProvider, sharedValue, 12);
		StatusProvider statusSource = parentComponent.statusProvider;
		// Request info paired with the parent status provider. CombinedFactory kind 1 turns it
		// into the ad-event status listener.
		ProviderFactory statusRequestProvider = Providers.scoped(new PairFactory(requestInfoFactory, statusSource, 3));
		CombinedFactory statusListener = new CombinedFactory(statusRequestProvider, sharedValue, 1);
		// Ad event listeners: one module listener plus the result, controller and status
		// listeners. That makes four singles, matching presizedList(4).
		List adEventListeners = common.Checks.presizedList(4);
		List adEventListenerCollections = common.Checks.presizedList(2);
		adEventListeners.add(moduleComponent.adEventListener);
		adEventListenerCollections.add(moduleComponent.adEventListenerCollection);
		adEventListenerCollections.add(moduleComponent.extraAdEventListenerCollection);
		adEventListeners.add(resultListener);
		adEventListeners.add(controllerAdListener);
		adEventListeners.add(statusListener);
		adEventListenersProvider = com.connectsdk.service.airplay.auth.crypt.a_2.n(new ProviderSet(adEventListeners, adEventListenerCollections), 24);
		AppContextProvider appContextForEvents = parentComponent.appContext;
		ProviderFactory eventSource = parentComponent.eventProvider;
		ProviderFactory schedulerSource = parentComponent.schedulerProvider;
		ProviderFactory eventStorage = parentComponent.storageProvider;
		// Shared source for the signal listeners of four groups, each built with sharedValue: load
		// (kind 28), click (29), signal (27) and event set (20).
		ProviderFactory eventSignalProvider = Providers.scoped(new SignalFactory(appContextForEvents, eventSource, schedulerSource, paramsFactory, infoFactory, eventStorage, logSink, 1));
		ProviderFactory signalLoadListener = com.connectsdk.service.airplay.auth.crypt.a_2.x(eventSignalProvider, sharedValue, 28);
		ProviderFactory resultLoadListener = com.connectsdk.service.airplay.auth.crypt.a_2.m(resultHandlerSource, parentComponent.executorProvider, 18);
		ProviderFactory deviceSource = parentComponent.deviceProvider;
		ClientInfoProvider clientInfo = moduleComponent.clientInfo;
		// Device source and client info form a scoped pair that is then wrapped. The result joins
		// the collection list, not the single list, of the load group.
		ProviderFactory deviceListener = com.connectsdk.service.airplay.auth.crypt.a_2.x(Providers.scoped(new PairFactory(deviceSource, clientInfo, 17)), sharedValue, 26);
		PairFactory controllerLoadListener = new PairFactory(adControllerProvider, sharedValue, 11);
		List loadEventListeners = common.Checks.presizedList(5);
		List loadEventListenerCollections = common.Checks.presizedList(3);
		loadEventListeners.add(moduleComponent.loadEventListener);
		loadEventListeners.add(moduleComponent.extraLoadEventListener);
		loadEventListenerCollections.add(moduleComponent.loadEventListenerCollection);
		loadEventListenerCollections.add(moduleComponent.extraLoadEventListenerCollection);
		loadEventListeners.add(signalLoadListener);
		loadEventListeners.add(resultLoadListener);
		loadEventListenerCollections.add(deviceListener);
		loadEventListeners.add(controllerLoadListener);
		// Five singles and three collections. This provider is passed to AdStateFactory at the end
		// of the constructor.
		loadEventListenersProvider = com.connectsdk.service.airplay.auth.crypt.a_2.n(new ProviderSet(loadEventListeners, loadEventListenerCollections), 21);
		AppContextProvider appContextForLoad = parentComponent.appContext;
		SettingsProvider loadSettings = parentComponent.settingsProvider;
		// buildRequestSet reads this handler and registers it on ExecutorPool.loadExecutor. The
		// handler is also bound to the view twice, as ViewBindingFactory kinds 3 and 4.
		loadHandlerProvider = Providers.scoped(new QuadFactory(appContextForLoad, adapter, requestInfoFactory, loadSettings, 4));
		ViewBindingFactory loadHandlerBinding = new ViewBindingFactory(viewModule, loadHandlerProvider, 3);
		ProviderFactory signalClickListener = com.connectsdk.service.airplay.auth.crypt.a_2.x(eventSignalProvider, sharedValue, 29);
		ProviderFactory resultClickListener = com.connectsdk.service.airplay.auth.crypt.a_2.m(resultHandlerSource, parentComponent.executorProvider, 22);
		ProviderFactory resultPlaybackListener = com.connectsdk.service.airplay.auth.crypt.a_2.m(resultHandlerSource, parentComponent.executorProvider, 25);
		List playbackListenerList = common.Checks.presizedList(1);
		List playbackListenerCollections = common.Checks.presizedList(1);
		playbackListenerCollections.add(moduleConfig.playbackListenerCollection);
		playbackListenerList.add(resultPlaybackListener);
		ProviderSet playbackListeners = new ProviderSet(playbackListenerList, playbackListenerCollections);
		// Shared by the click listener (PairFactory kind 7) and the signal listener (kind 8), so
		// both groups draw on the same playback provider.
		ProviderFactory playbackProvider = Providers.scoped(new CombinedFactory(playbackListeners, requestInfoFactory, 2));
		PairFactory playbackClickListener = new PairFactory(playbackProvider, sharedValue, 7);
		PairFactory controllerClickListener = new PairFactory(adControllerProvider, sharedValue, 14);
		ProviderFactory loadHandler = loadHandlerProvider;
		// Not added to clickListeners. It is passed, together with both lists, to the set-building
		// call below.
		ProviderFactory serviceClickListener = Providers.scoped(new TripleFactory(serviceSource, sharedValue, wrappedRequest, 3));
		// Seven single click listeners are added below, matching presizedList(7).
		List clickListeners = common.Checks.presizedList(7);
		List clickListenerCollections = common.Checks.presizedList(3);
		clickListeners.add(moduleConfig.clickListener);
		clickListeners.add(moduleConfig.extraClickListener);
		clickListenerCollections.add(moduleConfig.clickListenerCollection);
		clickListenerCollections.add(moduleConfig.extraClickListenerCollection);
		clickListeners.add(loadHandlerBinding);
		clickListeners.add(signalClickListener);
		clickListeners.add(resultClickListener);
		clickListeners.add(playbackClickListener);
		clickListeners.add(controllerClickListener);
		clickListenersProvider = com.connectsdk.service.airplay.auth.crypt.a_2.n(com.connectsdk.service.airplay.auth.crypt.a_2.o(clickListenerCollections, serviceClickListener,
				clickListeners, clickListenerCollections), 22);
		PairFactory controllerImpressionListener = new PairFactory(adControllerProvider, sharedValue, 16);
		List impressionListeners = common.Checks.presizedList(1);
		List impressionListenerCollections = common.Checks.presizedList(1);
		impressionListenerCollections.add(moduleConfig.impressionListenerCollection);
		impressionListeners.add(controllerImpressionListener);
		// Read by createLoader, and handed to LoaderConfigFactory as impressionHandlers.
		impressionHandlerProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(new ProviderSet(impressionListeners, impressionListenerCollections), 5);
		ProviderFactory eventCache = parent.cacheProvider;
		// Request info combined with the parent cache. It feeds adEventHandlerProvider, which
		// reaches both LoaderFactory and createLoader.
		ProviderFactory cachedRequestProvider = Providers.scoped(new CombinedFactory(requestInfoFactory, eventCache, 3));
		PairFactory cachedEventListener = new PairFactory(cachedRequestProvider, sharedValue, 10);
		List adEventHandlerList = common.Checks.presizedList(1);
		List adEventHandlerCollections = common.Checks.presizedList(1);
		adEventHandlerCollections.add(moduleConfig.adEventHandlerCollection);
		adEventHandlerList.add(cachedEventListener);
		this.adEventHandlerProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(new ProviderSet(adEventHandlerList, adEventHandlerCollections), 7);
		ProviderFactory stateExecutor = parent.executorProvider;
		// Result handler combined with the parent executor. It becomes the single member of
		// stateListenersProvider, which AdStateFactory consumes.
		ProviderFactory resultStateListener = Providers.scoped(new CombinedFactory(resultHandlerSource, stateExecutor, 0));
		List stateListeners = common.Checks.presizedList(1);
		List stateListenerCollections = common.Checks.presizedList(1);
		stateListenerCollections.add(moduleConfig.stateListenerCollection);
		stateListeners.add(resultStateListener);
		stateListenersProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(new ProviderSet(stateListeners, stateListenerCollections), 6);
		ProviderFactory resultSignalListener = com.connectsdk.service.airplay.auth.crypt.a_2.m(resultHandlerSource, parent.executorProvider, 23);
		PairFactory playbackSignalListener = new PairFactory(playbackProvider, sharedValue, 8);
		List signalListenerList = common.Checks.presizedList(2);
		List signalListenerCollections = common.Checks.presizedList(1);
		signalListenerCollections.add(moduleConfig.signalListenerCollection);
		signalListenerList.add(resultSignalListener);
		signalListenerList.add(playbackSignalListener);
		ProviderFactory signalListeners = com.connectsdk.service.airplay.auth.crypt.a_2.n(new ProviderSet(signalListenerList, signalListenerCollections), 27);
		// Needs both clickListenersProvider and the local signal listener set, so it can only be
		// built after both groups.
		clickHandlerProvider = Providers.scoped(new TripleFactory(requestInfoFactory, clickListenersProvider, signalListeners, 10));
		// A second SingleFactory over requestContextProvider. buildRequestSet adds its value
		// directly, and the request listener holder lists it as a primary provider.
		listenerEntryProvider = Providers.scoped(new SingleFactory(requestContextProvider, 2));
		// The ad-state group takes the whole ad-event listener set as one of its members, so this
		// line must follow the assignment of adEventListenersProvider.
		ProviderFactory adEventSource = com.connectsdk.service.airplay.auth.crypt.a_2.k(adEventListenersProvider, 17);
		SingleFactory adEventStateListener = new SingleFactory(adEventSource, 0);
		ProviderFactory resultAdStateListener = com.connectsdk.service.airplay.auth.crypt.a_2.m(resultHandlerProvider, parent.executorProvider, 24);
		List adStateListeners = common.Checks.presizedList(2);
		List adStateListenerCollections = common.Checks.presizedList(1);
		adStateListenerCollections.add(moduleConfig.adStateListenerCollection);
		adStateListeners.add(adEventStateListener);
		adStateListeners.add(resultAdStateListener);
		ProviderFactory adStateListenerSet;
		// Kept in a local as well, because AdStateFactory at the end receives it under that name.
		adStateListenersProvider = adStateListenerSet = com.connectsdk.service.airplay.auth.crypt.a_2.n(new ProviderSet(adStateListeners, adStateListenerCollections), 28);
		// Zero singles: this group holds only the module's extra collection.
		List extraListeners = common.Checks.presizedList(0);
		List extraListenerCollections = common.Checks.presizedList(1);
		extraListenerCollections.add(moduleConfig.extraListenerCollection);
		extraListenersProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(new ProviderSet(extraListeners, extraListenerCollections), 10);
		ProviderFactory signalEventListener = com.connectsdk.service.airplay.auth.crypt.a_2.x(eventSignalProvider, sharedValue, 27);
		List signalEventListeners = common.Checks.presizedList(1);
		signalListenersProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(com.connectsdk.service.airplay.auth.crypt.a_2.o(signalEventListeners,
				signalEventListener, signalEventListeners, common.Checks.presizedList(0)), 0);
		ProviderFactory resultEventListener = com.connectsdk.service.airplay.auth.crypt.a_2.m(resultHandlerProvider, parent.executorProvider, 21);
		PairFactory controllerEventListener = new PairFactory(adControllerProvider, sharedValue, 13);
		List eventSetListeners = common.Checks.presizedList(2);
		List eventSetCollections = common.Checks.presizedList(1);
		eventSetCollections.add(moduleConfig.eventSetCollection);
		eventSetListeners.add(resultEventListener);
		eventSetListeners.add(controllerEventListener);
		ProviderSet eventListenerSet = new ProviderSet(eventSetListeners, eventSetCollections);
		EventSetFactory eventSetFactory = new EventSetFactory(eventListenerSet);
		ProviderFactory signalEventSource = com.connectsdk.service.airplay.auth.crypt.a_2.x(eventSignalProvider, sharedValue, 20);
		List signalSetListeners = common.Checks.presizedList(1);
		ProviderSet signalSet = com.connectsdk.service.airplay.auth.crypt.a_2.o(signalSetListeners, signalEventSource, signalSetListeners, common.Checks.presizedList(0));
		ParentComponent parentForEvents = parent;
		ProviderFactory eventState = parentForEvents.stateProvider;
		// QuadFactory kind 6 joins the result and controller listeners (through EventSetFactory),
		// the event signal set, sharedValue and the parent state.
		this.eventSetProvider = Providers.scoped(new QuadFactory(eventSetFactory, signalSet, sharedValue, eventState, 6));
		ViewBindingFactory clickHandlerBinding = new ViewBindingFactory(viewModule, clickHandlerProvider, 2);
		ViewBindingFactory loadHandlerViewBinding = new ViewBindingFactory(viewModule, loadHandler, 4);
		ModuleComponent viewStateComponent = moduleConfig;
		ProviderFactory viewContext = viewStateComponent.contextProvider;
		SettingsProvider viewSettings = parentForEvents.settingsProvider;
		ClientInfoProvider viewClientInfo = viewStateComponent.clientInfo;
		ProviderFactory adEventHandlers = this.adEventHandlerProvider;
		ProviderFactory impressionHandlers = impressionHandlerProvider;
		// ViewStateFactory kind 0 on viewModule, left unscoped. A second ViewStateFactory, kind 1
		// on viewStateModule, is built and scoped later for tracking.
		ViewStateFactory viewStateListener = new ViewStateFactory(viewModule, viewContext, viewSettings, requestInfoFactory, viewClientInfo, 0);
		PairFactory controllerRequestListener = new PairFactory(adControllerProvider, sharedValue, 15);
		// The counts 8 and 5 match the calls below. Eight addToPrimaryList calls: four module
		// listeners, the load handler binding, the view state listener, the listener entry and the
		// controller. Five addToSecondList calls: four module collections and the click handler
		// binding.
		MultiTypeHolder requestListenersBuilder = new MultiTypeHolder(8, 5);
		requestListenersBuilder.addToPrimaryList(moduleConfig.requestListener);
		requestListenersBuilder.addToSecondList(moduleConfig.requestListenerCollection);
		requestListenersBuilder.addToPrimaryList(moduleConfig.sessionRequestListener);
		requestListenersBuilder.addToPrimaryList(moduleConfig.trackingRequestListener);
		requestListenersBuilder.addToSecondList(moduleConfig.requestListenerGroup);
		requestListenersBuilder.addToSecondList(moduleConfig.sessionListenerGroup);
		requestListenersBuilder.addToSecondList(moduleConfig.trackingListenerGroup);
		requestListenersBuilder.addToPrimaryList(moduleConfig.finalRequestListener);
		requestListenersBuilder.addToSecondList(clickHandlerBinding);
		requestListenersBuilder.addToPrimaryList(loadHandlerViewBinding);
		requestListenersBuilder.addToPrimaryList(viewStateListener);
		requestListenersBuilder.addToPrimaryList(listenerEntryProvider);
		requestListenersBuilder.addToPrimaryList(controllerRequestListener);
		ProviderSet requestListeners = requestListenersBuilder.build();
		// Built at construction time for LoaderConfigFactory. buildRequestSet assembles a runtime
		// set with the same four module entries in the same order, followed by the click handler,
		// load handler, a view listener, the listener entry and the controller.
		ViewBindingFactory requestListenerBinding = new ViewBindingFactory(viewModule, requestListeners, 0);
		RequestIdFactory requestIdFactory = new RequestIdFactory(requestModule);
		ModuleComponent metadataComponent = moduleConfig;
		ProviderFactory networkInfoSource = metadataComponent.networkInfoProvider;
		ProviderFactory identifierSource = metadataComponent.identifierProvider;
		// createLoader does not use this factory; it builds its RequestMetadata directly from
		// module fields.
		MetadataFactory metadataFactory = new MetadataFactory(requestInfoFactory, requestIdFactory, networkInfoSource, valueProvider, identifierSource);
		List resultListenerList = common.Checks.presizedList(1);
		List resultListenerCollections = common.Checks.presizedList(1);
		resultListenerCollections.add(moduleConfig.resultListenerCollection);
		resultListenerList.add(moduleConfig.resultListener);
		ProviderSet resultListeners = new ProviderSet(resultListenerList, resultListenerCollections);
		// One single and one collection, both supplied by the module. SetWrapperFactory wraps them
		// for the loader config.
		SetWrapperFactory resultListenerWrapper = new SetWrapperFactory(resultListeners);
		ModuleComponent loaderComponent = moduleConfig;
		LoadTrackerProvider loadTracker = loaderComponent.loadTracker;
		LoaderConfigFactory loaderConfig = new LoaderConfigFactory(requestParamsFactory, requestInfoFactory, eventListenersProvider, requestListenerBinding, loadTracker, metadataFactory, resultHandlerProvider, resultListenerWrapper, impressionHandlers);
		ViewSizeFactory viewSize = new ViewSizeFactory(viewModule);
		ViewOptionsFactory viewOptions = new ViewOptionsFactory(viewModule);
		// The loader factory takes a provider of the loader itself, so it is wired through a delegate set below.
		loaderDelegate = new DelegateProvider();
		ProviderFactory loaderContext = loaderComponent.contextProvider;
		ReporterProvider reporter = loaderComponent.reporter;
		ParentComponent parentForLoader = parent;
		ProviderFactory loaderExecutor = parentForLoader.executorProvider;
		// loaderDelegate has no target yet when it is passed here.
		LoaderFactory loaderFactory = new LoaderFactory(loaderConfig, loaderContext, viewSize, viewEventFactory, viewAdapter, viewOptions, reporter, adEventHandlers, loaderDelegate, loaderExecutor);
		LoaderWrapperFactory loaderWrapper = new LoaderWrapperFactory(loaderFactory);
		ProviderFactory delegateContext = loaderComponent.contextProvider;
		TrackerProvider tracker = loaderComponent.tracker;
		ClientInfoProvider delegateClientInfo = loaderComponent.clientInfo;
		ProviderFactory delegateScheduler = parentForLoader.schedulerProvider;
		// Closes the cycle loaderDelegate → ServiceProvider kind 11 → loaderWrapper →
		// loaderFactory → loaderDelegate. This call must come after loaderWrapper exists.
		DelegateProvider.setDelegate(loaderDelegate, new ServiceProvider(delegateContext, tracker, delegateClientInfo, loaderWrapper, delegateScheduler, 11));
		ViewBindingFactory clickTrackingBinding = new ViewBindingFactory(viewModule, clickHandlerProvider, 5);
		ParentComponent parentForTracking = parent;
		AppContextProvider appContextForClient = parentForTracking.appContext;
		ClientInfoProvider trackingClientInfo = moduleConfig.clientInfo;
		ClientFactory clientFactory = new ClientFactory(appContextForClient, trackingClientInfo);
		ProviderFactory clientProvider = Providers.scoped(new WrapperFactory(clientFactory, 15));
		ValueSource trackingValue;
		// trackingValue is sharedValue under another name. serviceTrackingListener reuses it
		// below.
		TrackingFactory clientTracking = new TrackingFactory(viewModule, clientProvider, trackingValue = sharedValue, 0);
		ProviderFactory adapterExecutor = parentForTracking.executorProvider;
		AdapterFactory adapterFactory = new AdapterFactory(viewAdapter, adapterExecutor);
		ViewBindingFactory adapterBinding = new ViewBindingFactory(viewModule, adapterFactory, 1);
		ProviderFactory serviceTrackingListener = Providers.scoped(new TripleFactory(serviceProvider, trackingValue, wrappedRequestProvider, 6));
		List trackingListenerList = common.Checks.presizedList(1);
		// One single (the client tracking) and four collections: the module collection, the click
		// tracking binding, the adapter binding and serviceTrackingListener. This matches
		// presizedList(1) and presizedList(4).
		List trackingListenerCollections = common.Checks.presizedList(4);
		trackingListenerCollections.add(moduleConfig.trackingListenerCollection);
		trackingListenerCollections.add(clickTrackingBinding);
		trackingListenerList.add(clientTracking);
		trackingListenerCollections.add(adapterBinding);
		trackingListenerCollections.add(serviceTrackingListener);
		ProviderSet trackingListeners = new ProviderSet(trackingListenerList, trackingListenerCollections);
		ModuleComponent trackingComponent = moduleConfig;
		ProviderFactory trackingContext = trackingComponent.contextProvider;
		RequestInfoFactory trackingRequestInfo = requestInfoFactory;
		ProviderFactory trackingSource;
		// Kept in the field and in trackingSource, and AdStateFactory takes the local.
		this.trackingProvider = trackingSource = Providers.scoped(new TripleFactory(trackingContext, trackingListeners, trackingRequestInfo, 15));
		ProviderFactory stateContext = trackingComponent.contextProvider;
		ParentComponent parentForState = parent;
		SettingsProvider stateSettings = parentForState.settingsProvider;
		ConfigProvider clientConfig = parentForState.clientConfigProvider;
		ProviderFactory viewStateProvider;
		// viewStateProvider and viewStateSource name the same scoped provider. TrackingFactory
		// kind 1 uses it, and AdStateFactory receives it alongside that tracking wrapper.
		ProviderFactory viewStateSource = viewStateProvider = Providers.scoped(new ViewStateFactory(viewStateModule, stateContext, stateSettings, trackingRequestInfo, clientConfig, 1));
		ProviderFactory trackingStateContext = trackingComponent.contextProvider;
		ProviderFactory viewStateTracking = Providers.scoped(new TrackingFactory(trackingModule, trackingStateContext, viewStateSource, 1));
		ViewRegistryProvider registry = trackingComponent.viewRegistry;
		ViewBindingFactory registryBinding = new ViewBindingFactory(viewModule, registry, 6);
		List registryListenerList = common.Checks.presizedList(1);
		List registryListenerCollections = common.Checks.presizedList(1);
		registryListenerCollections.add(moduleConfig.registryListenerCollection);
		registryListenerList.add(registryBinding);
		// Only member: the view binding of the module view registry (kind 6), plus the module's
		// registry collection.
		ProviderFactory registryListeners = com.connectsdk.service.airplay.auth.crypt.a_2.n(new ProviderSet(registryListenerList, registryListenerCollections), 29);
		ModuleComponent adStateComponent = moduleConfig;
		ProviderFactory adStateSource = adStateComponent.adStateSource;
		ProviderFactory adStateConfig = adStateComponent.adStateConfig;
		ParentComponent parentForAdState = parent;
		ProviderFactory adStateExecutor = parentForAdState.executorProvider;
		ProviderFactory adStateNetwork = parentForAdState.networkProvider;
		ProviderFactory adStateStorage = parentForAdState.storageProvider;
		ProviderFactory adStateCache = parentForAdState.cacheProvider;
		ProviderFactory adStateScheduler = parentForAdState.schedulerProvider;
		adStateProvider = Providers.scoped(new AdStateFactory(loadEventListenersProvider, adEventListenersProvider, adStateSource, adStateListenerSet, adStateConfig, adStateExecutor, trackingSource, serviceProvider, viewStateTracking, viewStateProvider, adStateNetwork, registryListeners, adStateStorage, adStateCache, adStateScheduler, stateListenersProvider, signalProvider, protocolProvider));
	}

	/**
	 * Assembles a new AdLoader on each call. It reads request, module and view fields, pulls
	 * values from the providers with get(), and passes configuration, request info, view metrics,
	 * view, thread stats and the default executor through checkNotNull. The loader itself is not
	 * resolved here.
	 */
	public final AdLoader createLoader() {
		AdConfiguration configuration = this.requestModule.configuration();
		checks.Checks.checkNotNull(configuration);
		RequestInfo requestInfo = (RequestInfo) this.requestModule.requestInfo;
		checks.Checks.checkNotNull(requestInfo);
		EventListenerSet eventListeners = (EventListenerSet) eventListenersProvider.get();
		ModuleComponent timingComponent = moduleConfig;
		// Calls buildRequestSet, which performs its own chain of get() calls and checks before
		// timing info and metadata are read.
		RequestListenerSet requestListeners = buildRequestSet();
		TimingInfo timingInfo = timingComponent.coreModule.timingInfo;
		RequestInfo metadataRequestInfo = (RequestInfo) this.requestModule.requestInfo;
		checks.Checks.checkNotNull(metadataRequestInfo);
		ModuleComponent networkComponent = moduleConfig;
		// identifier comes from the request module, while identifierValue comes from the module
		// identifierProvider. RequestMetadata takes them as its second and fifth arguments.
		String identifier = (String) this.requestModule.identifier;
		NetworkInfo networkInfo = (NetworkInfo) networkComponent.networkInfoProvider.get();
		ModuleComponent identifierComponent = moduleConfig;
		RequestParams params = this.requestModule.params();
		String identifierValue = (String) identifierComponent.identifierProvider.get();
		RequestMetadata metadata = new RequestMetadata(metadataRequestInfo, identifier, networkInfo, params, identifierValue);
		ResultHandler resultHandler = (ResultHandler) resultHandlerProvider.get();
		ModuleComponent loadComponent = moduleConfig;
		// The 2 matches the two calls that fill this builder: one addAll of the core load
		// listeners and one add of the module load listener paired with the default executor.
		SetBuilder loadListenersBuilder = new SetBuilder(2);
		loadListenersBuilder.addAll(loadComponent.coreModule.loadListeners);
		LoadListener loadListener = (LoadListener) moduleConfig.loadListenerSource.get();
		ListenerExecutor defaultExecutor = ExecutorPool.defaultExecutor;
		checks.Checks.checkNotNull(defaultExecutor);
		loadListenersBuilder.add(new ListenerEntry(loadListener, defaultExecutor));
		ListenerCollection loadListeners = loadListenersBuilder.build();
		LoadListenerSet loadListenerSet = new LoadListenerSet(loadListeners);
		ImpressionHandler impressionHandler = (ImpressionHandler) impressionHandlerProvider.get();
		// Bundles the nine request-side values, and the view-side values follow.
		ActivityBinding activityBinding = new ActivityBinding(configuration, requestInfo, eventListeners, requestListeners, timingInfo, metadata, resultHandler, loadListenerSet, impressionHandler);
		Context context = (Context) moduleConfig.contextProvider.get();
		ViewMetrics viewMetrics = (ViewMetrics) this.viewModule.metrics;
		checks.Checks.checkNotNull(viewMetrics);
		View view = (View) this.viewModule.view;
		checks.Checks.checkNotNull(view);
		ModuleComponent statsComponent = moduleConfig;
		ViewModule views = this.viewModule;
		// Only metrics and view go through checkNotNull among the viewModule fields read here.
		WebViewHolder webViewHolder = (WebViewHolder) views.webViewHolder;
		ViewController viewController = (ViewController) views.controller;
		ThreadStats threadStats = (ThreadStats) statsComponent.statsModule.threadStats;
		checks.Checks.checkNotNull(threadStats);
		AdEventHandler adEventHandler = (AdEventHandler) adEventHandlerProvider.get();
		ParentComponent executorComponent = parent;
		// loaderDelegate is wrapped with Providers.lazy rather than resolved with get().
		LazyValue lazyLoader = Providers.lazy(loaderDelegate);
		Executor executor = (Executor) executorComponent.executorProvider.get();
		return new AdLoader(activityBinding, context, viewMetrics, view, webViewHolder, viewController, threadStats, adEventHandler, lazyLoader, executor);
	}

	/**
	 * Builds the request listener collection at runtime in a fixed order and lets viewModule wrap
	 * it. Session listeners and the controller run on ExecutorPool.defaultExecutor, the click
	 * handler and the view listener on eventExecutor, and the load handler on loadExecutor; module
	 * entries arrive already paired.
	 */
	public final RequestListenerSet buildRequestSet() {
		ModuleComponent requestComponent = moduleConfig;
		int emptyCount = ListenerCollection.emptyCount;
		// The 13 equals the calls below: eight add calls and five addAll calls. This mirrors the 8
		// and 5 given to MultiTypeHolder in the constructor.
		SetBuilder builder = new SetBuilder(13);
		builder.add((ListenerEntry) requestComponent.requestListener.get());
		builder.addAll((Iterable) moduleConfig.requestListenerCollection.get());
		builder.add((ListenerEntry) moduleConfig.sessionRequestListener.get());
		builder.add((ListenerEntry) moduleConfig.trackingRequestListener.get());
		SessionListener sessionListener = (SessionListener) moduleConfig.sessionListenerSource.get();
		ListenerExecutor defaultExecutor = ExecutorPool.defaultExecutor;
		checks.Checks.checkNotNull(defaultExecutor);
		// Pairs the module session listener with the default executor through
		// ModuleFactory.listenerSet. The resulting set is added as a whole.
		Set sessionListeners = ModuleFactory.listenerSet(sessionListener, defaultExecutor);
		checks.Checks.checkNotNull(sessionListeners);
		builder.addAll(sessionListeners);
		builder.addAll(moduleConfig.coreModule.requestListeners);
		Set noListeners = Collections.emptySet();
		checks.Checks.checkNotNull(noListeners);
		builder.addAll(noListeners);
		builder.add((ListenerEntry) moduleConfig.finalRequestListener.get());
		ClickHandler clickHandler = (ClickHandler) clickHandlerProvider.get();
		ListenerExecutor eventExecutor;
		// eventExecutor is assigned inline here and reused for the ViewListener entry below.
		Set clickListeners = Collections.singleton(new ListenerEntry(clickHandler, eventExecutor = ExecutorPool.eventExecutor));
		checks.Checks.checkNotNull(clickListeners);
		builder.addAll(clickListeners);
		LoadHandler loadHandler = (LoadHandler) loadHandlerProvider.get();
		builder.add(new ListenerEntry(loadHandler, ExecutorPool.loadExecutor));
		Context context = (Context) moduleConfig.contextProvider.get();
		ConsentInfo consentInfo = parent.consentModule.consentInfo;
		checks.Checks.checkNotNull(consentInfo);
		RequestInfo requestInfo = (RequestInfo) this.requestModule.requestInfo;
		checks.Checks.checkNotNull(requestInfo);
		SdkInfo sdkInfo = moduleConfig.sdkModule.sdkInfo;
		checks.Checks.checkNotNull(sdkInfo);
		// ViewListener kind 0 is created fresh on each call from context, consent info, request
		// info and SDK info; consent, request and SDK info go through checkNotNull first.
		builder.add(new ListenerEntry(new ViewListener(context, consentInfo, requestInfo, sdkInfo, 0), eventExecutor));
		builder.add((ListenerEntry) listenerEntryProvider.get());
		AdController adController = (AdController) adControllerProvider.get();
		builder.add(new ListenerEntry(adController, defaultExecutor));
		ListenerCollection listeners = builder.build();
		// The collection order set above is the order handed to viewModule.
		return viewModule.listenerSetOf(listeners);
	}
}
