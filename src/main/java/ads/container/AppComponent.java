/*
 * Builds a session-scoped graph of provider objects in the constructor, then assembles a
 * SessionBundle from them in createSession. The constructor combines the parent component's
 * sources, the AdComponents module providers, the Connector and the HostBridge into factories. It
 * keeps the ones that createSession, RootFactory or outside callers read as public final fields
 * and leaves the rest as locals. Several groups of providers are merged through SetFactory or
 * SetFactoryBuilder before being exposed. createSession only reads what the constructor assigned,
 * so it depends on construction having completed.
 */
package ads.container;

import android.content.Context;

import java.util.List;
import java.util.Set;

/**
 * Wires the providers of a session-scoped dependency graph and builds the session bundle from them.
 */
public final class AppComponent extends BaseComponent {

    /**
     * Built from the connector alone and passed into many of the factories below, including
     * dataSource, requestFactory, sessionProvider, settingsProvider, deviceBinding and
     * connectionProvider.
     */
    public final SessionFactory sessionFactory;
    public final ParentComponent parent;
    /**
     * Its only use is as the first argument of the TripleLinkFactory behind cachedLink.
     */
    public final Cache firstCache;
    public final HostBridge hostBridge;
    public final AdComponents modules;
    /**
     * Shared by dataSourceWrapper and dataSourcePlugin, which wrap it in SingleFactory with 1 and
     * 2 and feed the interceptor and plugin groups.
     */
    public final ProviderFactory dataSource;
    public final Connector connector;
    public final ProviderFactory requestFactory;
    public final ProviderFactory cacheProvider;
    /**
     * Combined with CommonSources.common and requestFactory four times (5, 3, 7, 6), feeding the
     * interceptor, service, chain and context groups, and also passed directly to RootFactory.
     */
    public final ProviderFactory repository;
    public final ProviderFactory interceptorChain;
    public final ProviderFactory clientProvider;
    public final ProviderFactory sessionProvider;
    public final ProviderFactory settingsProvider;
    public final ProviderFactory eventProvider;
    public final ProviderFactory requestChain;
    public final ProviderFactory logProvider;
    public final ProviderFactory stateProvider;
    public final ProviderFactory schemaProvider;
    public final ProviderFactory sinkProvider;
    public final ProviderFactory serviceFactory;
    public final ProviderFactory pluginChain;
    public final ProviderFactory chainProvider;
    public final ProviderFactory tokenProvider;
    public final ProviderFactory handlerChain;
    public final ProviderFactory authProvider;
    public final ProviderFactory timeoutProvider;
    public final ProviderFactory connectionProvider;
    public final ProviderFactory deviceProvider;
    public final ProviderFactory emptyChain;
    public final ProviderFactory scheduler;
    /**
     * Its only use is as the first argument of the ContextFactory behind cachedContext.
     */
    public final Cache secondCache;
    public final ProviderFactory rootProvider;

    /**
     * Each provider is created before it is handed to a factory that uses it. Moving a step above
     * the one that builds its input would pass a field that is not yet assigned, or fail to
     * compile for a local. The constructor itself calls get() on none of the providers; values are
     * first requested in createSession or by users of the public fields.
     */
    public AppComponent(ParentComponent parent, AdComponents modules, Connector connector, HostBridge hostBridge) {
        super(1);
        this.parent = parent;
        this.modules = modules;
        new Cache(10);
        // Its only use is in cachedFactory, the interceptor entry built from the host bridge.
        Cache localCache = new Cache(15);
        this.connector = connector;
        this.hostBridge = hostBridge;
        this.firstCache = new Cache(9);
        this.secondCache = new Cache(12);
        sessionFactory = new SessionFactory(connector);
        // dataSource needs sessionFactory, so sessionFactory must be assigned first.
        dataSource = Memoizer.of(new TripleFactory(modules.appContext, sessionFactory, parent.dataBinding, 14));
        ProviderFactory dataSourceWrapper = Memoizer.of(new SingleFactory(dataSource, 1));
        ProviderFactory repositoryFactory = com.connectsdk.service.airplay.auth.crypt.a_2.k(parent.repositorySource, 13);
        // requestFactory feeds requestProvider, which feeds both hostHolder and stateChain. Those
        // two reach repository together with repositoryFactory and the parent's configSource and
        // stateSource.
        requestFactory = Memoizer.of(new SessionBoundFactory(sessionFactory, 14));
        ProviderFactory requestProvider = Memoizer.of(new TripleFactory(parent.workerPool, requestFactory, sources.RequestSources.request, 4));
        ProviderFactory hostHolder = Memoizer.of(new PairFactory(parent.contextHolder, requestProvider, 4));
        ProviderFactory stateChain = Memoizer.of(new TripleFactory(requestProvider, repositoryFactory, sources.StateSources.state, 2));
        repository = Memoizer.of(new QuintFactory(repositoryFactory, hostHolder, parent.configSource, stateChain, parent.stateSource, 0));
        // Same three inputs as repositoryService, repositoryChain and repositoryContext further
        // down, but each is a separate Memoizer.of instance with its own trailing argument.
        ProviderFactory repositoryChainProvider = Memoizer.of(new TripleFactory(repository, sources.CommonSources.common, requestFactory, 5));
        // bridgeFactory is reused later by sessionProvider and deviceBinding. Here it is wrapped
        // and paired with localCache to form the single interceptor entry cachedFactory.
        BridgeFactory bridgeFactory = new BridgeFactory(hostBridge);
        WrappedFactory wrappedFactory = new WrappedFactory(bridgeFactory);
        CachedFactory cachedFactory = new CachedFactory(localCache, wrappedFactory, 2);
        final int flags = SetFactory.flags;
        // Each SetFactory takes the single providers first and the collection providers second.
        List interceptors = common.Checks.presizedList(2);
        List interceptorSets = common.Checks.presizedList(3);
        interceptorSets.add(modules.baseInterceptors);
        interceptorSets.add(modules.extraInterceptors);
        interceptors.add(dataSourceWrapper);
        interceptorSets.add(repositoryChainProvider);
        interceptors.add(cachedFactory);
        // interceptorChain is read in createSession as an InterceptorBundle and is also mapped
        // into the timeout group.
        interceptorChain = com.connectsdk.service.airplay.auth.crypt.a_2.n(new SetFactory(interceptors, interceptorSets), 23);
        // clientProvider is the base of six a_2.m calls, each with parent.configSource and
        // trailing numbers 19, 22, 25, 18, 24 and 21. It also feeds clientCache and is read
        // directly in createSession as ClientInfo.
        clientProvider = Memoizer.of(factories.ClientFactories.client);
        ProviderFactory tokenFactory = com.connectsdk.service.airplay.auth.crypt.a_2.m(clientProvider, parent.configSource, 19);
        ConnectorInfoFactory connectorInfo = new ConnectorInfoFactory(connector);
        ConnectorStateFactory connectorState = new ConnectorStateFactory(connector);
        ProviderFactory contextMapper = Memoizer.of(new MappedFactory(parent.contextHolder, 25));
        schemaProvider = Memoizer.of(schemas.SchemaFactories.schema);
        // eventProvider takes contextMapper and schemaProvider, so both are built first. It then
        // feeds eventChain, which sessionProvider needs, and it goes to RootFactory as well.
        eventProvider = Memoizer.of(new HeptaFactory(parent.contextHolder, parent.options, contextMapper, schemaProvider, sources.CommonSources.common, parent.optionsSource, parent.executorSource, 0));
        ProviderFactory eventChain = Memoizer.of(new HexaFactory(parent.eventSource, parent.flagSource, sessionFactory, connectorState, eventProvider, modules.sharedState, 8));
        BridgeTaskFactory bridgeTask = new BridgeTaskFactory(1, hostBridge);
        // sessionProvider takes thirteen inputs. It is then paired with CommonSources.common under
        // 12, 14, 11, 16, 15 and 13 for the handler, service, request, state, plugin and sink
        // groups.
        sessionProvider = Memoizer.of(new SessionModuleFactory(parent.contextHolder, parent.configSource, parent.executorSource, connectorInfo, sessionFactory, modules.sessionInput, eventChain, bridgeTask, bridgeFactory, parent.connectionSource, modules.sessionOutput, modules.sharedState, modules.moduleSettings));
        PairFactory sessionLink = new PairFactory(sessionProvider, sources.CommonSources.common, 12);
        ProviderFactory observerLink = Memoizer.of(new PairFactory(sessionFactory, parent.observer, 3));
        LinkFactory observerChain = new LinkFactory(observerLink, sources.CommonSources.common, 1);
        // settingsProvider goes through a_2.x with CommonSources.common four times, under 29, 28,
        // 27 and 20, for the service, request, token and schedule groups.
        settingsProvider = Memoizer.of(new HeptaFactory(this.parent.contextHolder, this.parent.settingsSource, parent.storageSource, connectorInfo, sessionFactory, parent.eventSource, sources.RequestSources.request, 1));
        ProviderFactory settingsService = com.connectsdk.service.airplay.auth.crypt.a_2.x(settingsProvider, sources.CommonSources.common, 29);
        ProviderFactory clientService = com.connectsdk.service.airplay.auth.crypt.a_2.m(clientProvider, parent.configSource, 22);
        ProviderFactory clientExtension = com.connectsdk.service.airplay.auth.crypt.a_2.m(clientProvider, parent.configSource, 25);
        // A one-single, one-collection merge: the a_2.m client extension plus
        // modules.clientExtensions. It is linked to sessionFactory and paired with common before
        // joining the services as a single entry.
        List clientExtensions = common.Checks.presizedList(1);
        List clientExtensionSets = common.Checks.presizedList(1);
        clientExtensionSets.add(modules.clientExtensions);
        clientExtensions.add(clientExtension);
        SetFactory clientExtensionSet = new SetFactory(clientExtensions, clientExtensionSets);
        ProviderFactory clientExtensionLink = Memoizer.of(new LinkFactory(clientExtensionSet, sessionFactory, 2));
        PairFactory clientExtensionChain = new PairFactory(clientExtensionLink, sources.CommonSources.common, 7);
        PairFactory sessionService = new PairFactory(this.sessionProvider, sources.CommonSources.common, 14);
        ProviderFactory repositoryService = Memoizer.of(new TripleFactory(repository, sources.CommonSources.common, requestFactory, 3));
        // deviceBinding is bound to hostBridge three times, with 4 for services, 5 for plugins and
        // 6 for chains.
        ProviderFactory deviceBinding = Memoizer.of(new QuintFactory(this.parent.contextHolder, bridgeFactory, sessionFactory, this.parent.workerPool, sources.DeviceSources.device, 2));
        BridgeBinding serviceBinding = new BridgeBinding(hostBridge, deviceBinding, 4);
        // Seven single and three collection providers, matching the capacities. repositoryService
        // is the collection-side entry built in this class.
        List services = common.Checks.presizedList(7);
        List serviceSets = common.Checks.presizedList(3);
        services.add(modules.serviceProvider);
        services.add(modules.serviceExtra);
        serviceSets.add(modules.serviceSet);
        serviceSets.add(modules.serviceExtraSet);
        services.add(settingsService);
        services.add(clientService);
        services.add(clientExtensionChain);
        services.add(sessionService);
        serviceSets.add(repositoryService);
        services.add(serviceBinding);
        serviceFactory = com.connectsdk.service.airplay.auth.crypt.a_2.n(new SetFactory(services, serviceSets), 22);
        ConnectorConfigFactory connectorConfig = new ConnectorConfigFactory(connector);
        // connectionProvider takes the finished serviceFactory, so it must follow it. It is bound
        // to hostBridge four times (8, 3, 0, 9), and each of those bindings goes on the collection
        // side of the handler, token, sink or context group. createSession reads it directly.
        connectionProvider = Memoizer.of(new QuintFactory(serviceFactory, sessionFactory, parent.executorSource, sources.CommonSources.common, connectorConfig, 1));

        BridgeBinding connectionBinding = new BridgeBinding(hostBridge, connectionProvider, 8);
        LocatorFactory locatorFactory = new LocatorFactory(parent.contextHolder, modules.locator);
        BridgeHandlerFactory bridgeHandler = new BridgeHandlerFactory(hostBridge);
        // deviceProvider feeds deviceLink for the handler group and is read again in createSession
        // as a DeviceListener on the secondary executor kind.
        deviceProvider = Memoizer.of(
                new QuintFactory(locatorFactory, parent.contextHolder, parent.sensorSource, bridgeHandler, sources.DeviceSources.device, 3));

        TripleLinkFactory deviceLink = new TripleLinkFactory(hostBridge, deviceProvider, sources.CommonSources.common, 2);
        // Six singles and three collections. connectionBinding is the collection-side entry built
        // here.
        List handlers = common.Checks.presizedList(6);
        List handlerSets = common.Checks.presizedList(3);
        handlers.add(modules.handlerProvider);
        handlerSets.add(modules.handlerSet);
        handlerSets.add(modules.handlerExtraSet);
        handlers.add(modules.handlerExtra);
        handlers.add(tokenFactory);
        handlers.add(sessionLink);
        handlers.add(observerChain);
        handlerSets.add(connectionBinding);
        handlers.add(deviceLink);
        handlerChain = com.connectsdk.service.airplay.auth.crypt.a_2.n(new SetFactory(handlers, handlerSets), 24);
        ProviderFactory settingsRequest = com.connectsdk.service.airplay.auth.crypt.a_2.x(settingsProvider, sources.CommonSources.common, 28);
        ProviderFactory clientRequest = com.connectsdk.service.airplay.auth.crypt.a_2.m(clientProvider, parent.configSource, 18);
        // watchLink pairs the parent's watchSource with the module locator. After a_2.x with 26,
        // it contributes on the collection side of the request group.
        ProviderFactory watchLink = Memoizer.of(
                new PairFactory(this.parent.watchSource, modules.locator, 17));
        ProviderFactory watchRequest = com.connectsdk.service.airplay.auth.crypt.a_2.x(watchLink, sources.CommonSources.common, 26);
        PairFactory sessionRequest = new PairFactory(sessionProvider, sources.CommonSources.common, 11);
        // Five singles and three collections, matching the capacities. requestChain also goes to
        // RootFactory.
        List requests = common.Checks.presizedList(5);
        List requestSets = common.Checks.presizedList(3);
        requests.add(modules.requestProvider);
        requests.add(modules.requestExtra);
        requestSets.add(modules.requestSet);
        requestSets.add(modules.requestExtraSet);
        requests.add(settingsRequest);
        requests.add(clientRequest);
        requestSets.add(watchRequest);
        requests.add(sessionRequest);
        requestChain = com.connectsdk.service.airplay.auth.crypt.a_2.n(new SetFactory(requests, requestSets), 21);
        PairFactory sessionState = new PairFactory(sessionProvider, sources.CommonSources.common, 16);

        // The state, log and cache groups share one pattern: a single local provider plus one
        // module collection, merged and passed to a_2.y with 5, 7 and 6 respectively.
        List states = common.Checks.presizedList(1);
        List stateSets = common.Checks.presizedList(1);
        stateSets.add(modules.stateSet);
        states.add(sessionState);
        stateProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(new SetFactory(states, stateSets), 5);
        ProviderFactory flagLink = Memoizer.of(new LinkFactory(sessionFactory, parent.flagSource, 3));
        PairFactory flagLog = new PairFactory(flagLink, sources.CommonSources.common, 10);
        List logs = common.Checks.presizedList(1);
        List logSets = common.Checks.presizedList(1);
        logSets.add(modules.logSet);
        logs.add(flagLog);
        logProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(new SetFactory(logs, logSets), 7);
        ProviderFactory clientCache = Memoizer.of(new LinkFactory(clientProvider, parent.configSource, 0));
        List caches = common.Checks.presizedList(1);
        List cacheSets = common.Checks.presizedList(1);
        cacheSets.add(modules.cacheSet);
        caches.add(clientCache);
        cacheProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(new SetFactory(caches, cacheSets), 6);
        ProviderFactory dataSourcePlugin = Memoizer.of(new SingleFactory(dataSource, 2));
        PairFactory sessionPlugin = new PairFactory(sessionProvider, sources.CommonSources.common, 15);
        BridgeBinding devicePlugin = new BridgeBinding(hostBridge, deviceBinding, 5);
        ContextFactory contextPlugin = new ContextFactory(hostBridge, modules.appContext, parent.workerPool, sessionFactory, modules.locator, 2);
        // Capacities 8 and 4 equal the eight add calls and four addAll calls below. This group
        // uses a builder instead of two presized lists.
        SetFactoryBuilder pluginBuilder = new SetFactoryBuilder(8, 4);
        pluginBuilder.add(modules.pluginProvider);
        pluginBuilder.addAll(modules.pluginSet);
        pluginBuilder.add(modules.pluginExtra);
        pluginBuilder.add(modules.pluginOptional);
        pluginBuilder.addAll(modules.pluginExtraSet);
        pluginBuilder.addAll(modules.pluginOptionalSet);
        pluginBuilder.addAll(modules.pluginDefaultSet);
        pluginBuilder.add(modules.pluginDefault);
        pluginBuilder.add(dataSourcePlugin);
        pluginBuilder.add(sessionPlugin);
        pluginBuilder.add(devicePlugin);
        pluginBuilder.add(contextPlugin);
        pluginChain = com.connectsdk.service.airplay.auth.crypt.a_2.n(pluginBuilder.build(), 25);
        // authProvider is derived from the finished handlerChain, so it must come after it.
        // authLink places it among the chain singles, and createSession reads it as AuthInfo.
        authProvider = com.connectsdk.service.airplay.auth.crypt.a_2.k(handlerChain, 17);
        SingleFactory authLink = new SingleFactory(authProvider, 0);
        ProviderFactory clientChain = com.connectsdk.service.airplay.auth.crypt.a_2.m(clientProvider, parent.configSource, 24);
        ProviderFactory repositoryChain = Memoizer.of(new TripleFactory(repository, sources.CommonSources.common, requestFactory, 7));
        BridgeBinding deviceChain = new BridgeBinding(hostBridge, deviceBinding, 6);
        // Three singles and two collections. timeoutProvider later links the resulting
        // chainProvider with the timeout set.
        List chains = common.Checks.presizedList(3);
        List chainSets = common.Checks.presizedList(2);
        chainSets.add(modules.chainSet);
        chains.add(authLink);
        chains.add(clientChain);
        chainSets.add(repositoryChain);
        chains.add(deviceChain);
        chainProvider = com.connectsdk.service.airplay.auth.crypt.a_2.n(new SetFactory(chains, chainSets), 28);
        // No single providers, so the list is sized 0 and only modules.emptySet contributes.
        List emptyItems = common.Checks.presizedList(0);
        List emptySets = common.Checks.presizedList(1);
        emptySets.add(modules.emptySet);
        emptyChain = com.connectsdk.service.airplay.auth.crypt.a_2.y(new SetFactory(emptyItems, emptySets), 10);
        ProviderFactory settingsToken = com.connectsdk.service.airplay.auth.crypt.a_2.x(settingsProvider, sources.CommonSources.common, 27);
        BridgeBinding connectionToken = new BridgeBinding(hostBridge, connectionProvider, 3);
        List tokens = common.Checks.presizedList(1);
        List tokenSets = common.Checks.presizedList(1);
        // settingsToken is the only single, and connectionToken the only collection entry.
        tokens.add(settingsToken);
        tokenSets.add(connectionToken);
        tokenProvider = com.connectsdk.service.airplay.auth.crypt.a_2.y(new SetFactory(tokens, tokenSets), 0);
        ProviderFactory clientSink = com.connectsdk.service.airplay.auth.crypt.a_2.m(clientProvider, parent.configSource, 21);
        PairFactory sessionSink = new PairFactory(sessionProvider, sources.CommonSources.common, 13);
        BridgeBinding connectionSink = new BridgeBinding(hostBridge, connectionProvider, 0);
        // sinkProvider is bound to hostBridge twice, with 1 for the sink group and 2 for the
        // timeout group, and read in createSession as a SinkListener.
        sinkProvider = Memoizer.of(new SinkFactory(parent.contextHolder, modules.sharedState, 15));
        BridgeBinding sinkBinding = new BridgeBinding(hostBridge, sinkProvider, 1);
        List sinks = common.Checks.presizedList(3);
        List sinkSets = common.Checks.presizedList(2);
        sinkSets.add(modules.sinkSet);
        sinks.add(clientSink);
        sinks.add(sessionSink);
        sinkSets.add(connectionSink);
        sinks.add(sinkBinding);
        SetFactory sinkSet = new SetFactory(sinks, sinkSets);
        // The scheduler combines the wrapped sink set with a schedule set built by a_2.o from
        // settingsSchedule, the schedules list and an empty list, plus common and the parent's
        // executor source.
        SetWrapperFactory sinkWrapper = new SetWrapperFactory(sinkSet);
        ProviderFactory settingsSchedule = com.connectsdk.service.airplay.auth.crypt.a_2.x(settingsProvider, sources.CommonSources.common, 20);
        List schedules = common.Checks.presizedList(1);
        SetFactory scheduleSet = com.connectsdk.service.airplay.auth.crypt.a_2.o(schedules, settingsSchedule, schedules, common.Checks.presizedList(0));
        scheduler = Memoizer.of(new SchedulerFactory(sinkWrapper, scheduleSet, sources.CommonSources.common, parent.executorSource, 6));
        // interceptorChain is mapped with 13 and then 11. The result is the collection entry of
        // the timeout group, with sinkTimeout as its single entry.
        ProviderFactory interceptorMapper = Memoizer.of(new MappedFactory(interceptorChain, 13));
        MappedFactory interceptorTimeout = new MappedFactory(interceptorMapper, 11);
        BridgeBinding sinkTimeout = new BridgeBinding(this.hostBridge, sinkProvider, 2);
        List timeouts = common.Checks.presizedList(1);
        List timeoutSets = common.Checks.presizedList(1);
        timeoutSets.add(interceptorTimeout);
        timeouts.add(sinkTimeout);
        ProviderFactory timeoutSet = com.connectsdk.service.airplay.auth.crypt.a_2.y(new SetFactory(timeouts, timeoutSets), 4);
        this.timeoutProvider = Memoizer.of(new LinkFactory(chainProvider, timeoutSet, 4));
        ProviderFactory repositoryContext = Memoizer.of(new TripleFactory(repository, sources.CommonSources.common, requestFactory, 6));
        BridgeBinding connectionContext = new BridgeBinding(hostBridge, connectionProvider, 9);
        // The context group has only collection entries: the module set, repositoryContext and
        // connectionContext. contextProvider then combines the merged set with appContext and
        // sessionFactory.
        List contexts = common.Checks.presizedList(0);
        List contextSets = common.Checks.presizedList(3);
        contextSets.add(modules.contextSet);
        contextSets.add(repositoryContext);
        contextSets.add(connectionContext);
        SetFactory contextSet = new SetFactory(contexts, contextSets);
        ProviderFactory contextProvider = Memoizer.of(new TripleFactory(modules.appContext, contextSet, sessionFactory, 15));
        // cachedContext uses secondCache and the parent's cacheBinding. cachedLink wraps it with
        // firstCache, and both go to RootFactory.
        ProviderFactory cachedContext = Memoizer.of(new ContextFactory(
                this.secondCache,
                modules.appContext,
                this.parent.workerPool,
                sessionFactory,
                this.parent.cacheBinding,
                1
        ));
        ProviderFactory cachedLink = Memoizer.of(new TripleLinkFactory(this.firstCache, modules.appContext, cachedContext, 1));
        // configBinding binds the parent configSource to the host bridge as the single entry
        // beside modules.extraSet.
        BridgeBinding configBinding = new BridgeBinding(hostBridge, parent.configSource, 10);
        List extras = common.Checks.presizedList(1);
        List extraSets = common.Checks.presizedList(1);
        extraSets.add(modules.extraSet);
        extras.add(configBinding);
        ProviderFactory extraProvider = com.connectsdk.service.airplay.auth.crypt.a_2.n(new SetFactory(extras, extraSets), 29);
        // Built last because its eighteen inputs include providers assembled above, from
        // requestChain and handlerChain down to eventProvider and schemaProvider.
        rootProvider = Memoizer.of(new RootFactory(
                requestChain,
                handlerChain,
                modules.rootConfig,
                chainProvider,
                modules.rootInput,
                parent.configSource,
                contextProvider,
                repository,
                cachedLink,
                cachedContext,
                parent.connectionSource,
                extraProvider,
                parent.eventSource,
                parent.flagSource,
                parent.storageSource,
                cacheProvider,
                eventProvider,
                schemaProvider
        ));
    }

    /**
     * Pulls values from the wired providers, the connector, the modules and the host bridge,
     * groups them into SessionParts and a ListenerRegistry, and returns a SessionBundle. Each call
     * constructs new SessionParts, RequestMetadata, SdkListenerSet and ListenerRegistry objects.
     */
    public final SessionBundle createSession() {
        // The connection and device info pass checkNotNull before they are stored in SessionParts.
        ConnectionInfo internalSession = this.connector.connection();
        checks.Checks.checkNotNull(internalSession);
        DeviceInfo deviceInfo = (DeviceInfo) this.connector.deviceInfo;
        checks.Checks.checkNotNull(deviceInfo);
        InterceptorBundle webSocketFactory = (InterceptorBundle) interceptorChain.get();
        PluginBundle eventDispatcher = (PluginBundle) pluginChain.get();
        AppSettings appSettings = modules.appContextHolder.settings;
        // The device info for RequestMetadata is read and checked separately from the one passed
        // to SessionParts.
        DeviceInfo sessionDevice = (DeviceInfo) this.connector.deviceInfo;
        checks.Checks.checkNotNull(sessionDevice);
        String label = (String) this.connector.label;
        NetworkConfig networkConfig = (NetworkConfig) modules.networkConfig.get();
        ConnectorMetrics metrics = this.connector.metrics();
        String name = (String) modules.nameProvider.get();
        // Combines that device info, the connector label and metrics, and the module network
        // config and name.
        RequestMetadata metadata = new RequestMetadata(sessionDevice, label, networkConfig, metrics, name);
        ClientInfo clientInfo = (ClientInfo) clientProvider.get();
        final int setFlags = FrozenSet.flags;
        // Holds the app context holder's listeners plus one entry for the module SDK handler. That
        // entry uses the primary executor kind, which is checked before use.
        FrozenSetBuilder listenerBuilder = new FrozenSetBuilder(2);
        listenerBuilder.addAll(modules.appContextHolder.listeners);
        SdkHandler sdkHandler = (SdkHandler) modules.sdkProvider.get();
        ExecutorKind primary = ExecutorKinds.primary;
        checks.Checks.checkNotNull(primary);
        listenerBuilder.add(new ListenerEntry(sdkHandler, primary));
        SdkListenerSet diProvider = new SdkListenerSet(listenerBuilder.build());
        StateInfo stateInfo = (StateInfo) stateProvider.get();
        sessions.SessionParts subscriptionFactory = new sessions.SessionParts(internalSession,
                deviceInfo,
                webSocketFactory,
                eventDispatcher,
                appSettings,
                metadata,
                clientInfo,
                diProvider,
                stateInfo);
        Context context = (Context) modules.appContext.get();
        // The host bridge turns the ServiceSet from connectionProvider into a set. That set is
        // checked and then extended with the device and sink listeners on the secondary executor
        // kind.
        ProviderFactory wl = connectionProvider;
        HostState hostState = (HostState) this.hostBridge.state;
        FrozenSetBuilder serviceBuilder = new FrozenSetBuilder(3);
        Set set = this.hostBridge.servicesFor((ServiceSet) wl.get());
        checks.Checks.checkNotNull(set);
        serviceBuilder.addAll(set);
        serviceBuilder.add(new ListenerEntry((DeviceListener) deviceProvider.get(), ExecutorKinds.secondary));
        serviceBuilder.add(new ListenerEntry((SinkListener) sinkProvider.get(), ExecutorKinds.secondary));
        ListenerRegistry serviceProvider = new ListenerRegistry(serviceBuilder.build());
        HostConfig hostConfig = (HostConfig) this.hostBridge.config;
        // The last four arguments call get() on authProvider, the parent's systemInfo, the
        // scheduler and the parent's clockHolder at return time. The clock value is unwrapped from
        // ClockHolder.
        return new SessionBundle(
                subscriptionFactory,
                context,
                hostState,
                serviceProvider,
                hostConfig,
                (AuthInfo) authProvider.get(),
                (SystemInfo) this.parent.systemInfo.get(),
                (SchedulerHandle) scheduler.get(),
                ((ClockHolder) this.parent.clockHolder.get()).value
        );
    }
}
