/*
 * A single factory class serves several dependency bindings. The case index fixed at construction
 * decides which object get() builds, and the eight provider slots mean different things in each
 * case. Most slots are resolved by calling their get(). Some are cast to module types and their
 * provide methods are called directly. A few values are created fresh on each call instead of read
 * from a slot.
 */
package ads.container;

import android.content.Context;

import c7.StreamSettingsParcel;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider {
    public final ContextSource firstProvider;
    public final int caseIndex;
    public final ContextSource secondProvider;
    public final ContextSource thirdProvider;
    public final ContextSource fourthProvider;
    public final ContextSource fifthProvider;
    public final ContextSource sixthProvider;
    public final ContextSource seventhProvider;
    public final ContextSource eighthProvider;

    /**
     * ProviderFactory arguments are stored in ContextSource fields, so each must also be a
     * ContextSource. Argument order matters because get() casts every slot to a fixed type per
     * case.
     */
    public ServiceFactory(ProviderFactory p1, ProviderFactory p2, ProviderFactory p3, ProviderFactory p4,
                          ProviderFactory p5, ProviderFactory p6, ProviderFactory p7,
                          ProviderFactory p8, int rule) {
        this.caseIndex = rule;
        this.firstProvider = p1;
        this.secondProvider = p2;
        this.thirdProvider = p3;
        this.fourthProvider = p4;
        this.fifthProvider = p5;
        this.sixthProvider = p6;
        this.seventhProvider = p7;
        this.eighthProvider = p8;
    }

    @Override
    public final Object get() {
        // Any index other than 0 to 6 reaches the default branch and builds an AdRequestProcessor.
        // A wrong index yields an object of another type rather than an error.
        switch (caseIndex) {
            case 0:
                // The first slot must be the AdConfigModule itself, not a provider of it. The
                // other seven slots are resolved through get().
                AdConfigModule configModule = (AdConfigModule) firstProvider;
                return new NativeAdLoader(configModule.provideAdConfig(),
                        (Executor) secondProvider.get(),
                        (SignalCollector) thirdProvider.get(),
                        (Context) fourthProvider.get(),
                        (EventTracker) fifthProvider.get(),
                        (ResourceLoader) sixthProvider.get(),
                        (AdLoaderState) seventhProvider.get(),
                        (RenderSettings) eighthProvider.get());
            case 1:
                // Slots six and seven are used as modules directly, the seventh through its
                // source's request params. The other six are resolved through get().
                RequestSpecModule specModule = (RequestSpecModule) sixthProvider;
                ParamsModule paramsModule = (ParamsModule) seventhProvider;
                return new AdEventDispatcher(
                        (ClickListeners) firstProvider.get(),
                        (ImpressionListeners) secondProvider.get(),
                        (AdLoadListeners) thirdProvider.get(),
                        (VideoListeners) fourthProvider.get(),
                        (AppEventListeners) fifthProvider.get(),
                        specModule.provideRequestSpec(),
                        paramsModule.source.getRequestParams(),
                        (AdMetadataHolder) eighthProvider.get());
            case 2:
                Context context = ((ContextModule) firstProvider).provideContext();
                // Case 2 never reads slots two, three or seven. The executor is the shared
                // background one, and it and the client pass ProvisionChecks before use.
                BackgroundExecutor executor = SharedExecutors.background;
                db.ProvisionChecks.checkProvided(executor);
                ResponseBody responseBody = new ResponseBody(23);
                AdClient client = (AdClient) ((AdClientModule) fourthProvider).provider.get();
                db.ProvisionChecks.checkProvided(client);
                // Settings are reached through two levels: the settings module's provider, cast to
                // SdkSettingsProvider, whose get is called directly.
                SdkSettings settings = ((SdkSettingsProvider) ((SettingsModule) fifthProvider).provider).get();
                SettingsSource settingsSource = new SettingsSource(16, settings);
                return new PreloadManager(
                        context,
                        executor,
                        responseBody,
                        client,
                        settingsSource,
                        (ArrayDeque) sixthProvider.get(),
                        (RequestLogger) eighthProvider.get());
            // Cases 3, 4 and 5 all build RtbSignalLoader but leave slot seven unused, creating a
            // new TimingInfo per call instead.
            case 3:
                return new RtbSignalLoader(
                        (SignalSource) firstProvider.get(),
                        (Context) secondProvider.get(),
                        (Executor) thirdProvider.get(),
                        (SignalCollector) fourthProvider.get(),
                        ((AdConfigModule) fifthProvider).provideAdConfig(),
                        ((ConsentInfoModule) sixthProvider).provideConsentInfo(),
                        new TimingInfo(),
                        (RtbAdapterRegistry) eighthProvider.get());
            case 4:
                // Case 4 differs from case 5 only in reading slot five as AdComponents rather than
                // AdLoaderComponents, which selects a different constructor.
                return new RtbSignalLoader(
                        (Context) firstProvider.get(),
                        ((ConsentInfoModule) secondProvider).provideConsentInfo(),
                        ((AdConfigModule) thirdProvider).provideAdConfig(),
                        (Executor) fourthProvider.get(),
                        (AdComponents) fifthProvider.get(),
                        (SignalCollector) sixthProvider.get(),
                        new TimingInfo(),
                        (RtbAdapterRegistry) eighthProvider.get());
            case 5:
                return new RtbSignalLoader(
                        (Context) firstProvider.get(),
                        ((ConsentInfoModule) secondProvider).provideConsentInfo(),
                        ((AdConfigModule) thirdProvider).provideAdConfig(),
                        (Executor) fourthProvider.get(),
                        (AdLoaderComponents) fifthProvider.get(),
                        (SignalCollector) sixthProvider.get(),
                        new TimingInfo(),
                        (RtbAdapterRegistry) eighthProvider.get());
            case 6:
                // Slot seven is unused here as well; a fresh ResponseTracker takes its place.
                return new AdRequester(
                        (Context) firstProvider.get(),
                        (Executor) secondProvider.get(),
                        (StreamSettingsParcel) thirdProvider.get(),
                        (AdClient) fourthProvider.get(),
                        (RequestDelegate) fifthProvider.get(),
                        (ResponseCache) sixthProvider.get(),
                        new ResponseTracker(),
                        (EventEmitter) eighthProvider.get());
            default:
                // The default branch reads all eight slots, with slot six used directly as a
                // ConsentInfoModule.
                return new AdRequestProcessor(
                        (String) firstProvider.get(),
                        (RequestHandler) secondProvider.get(),
                        (Context) thirdProvider.get(),
                        (RequestCounter) fourthProvider.get(),
                        (QueryBuilder) fifthProvider.get(),
                        ((ConsentInfoModule) sixthProvider).provideConsentInfo(),
                        (ClientInfo) seventhProvider.get(),
                        (EventTracker) eighthProvider.get());
        }
    }
}
