/*
 * Owns one AdLoaderTask, built from the ComponentState and EventModule by the full constructor and
 * returned unchanged by every get call; the other constructor arguments are not stored, the
 * no-argument constructor leaves task null, and createRequestComponent makes a fresh
 * RewardedAdRequestComponent on each call.
 */
package ads.container;

public class RewardedAdComponent {
    public final AdLoaderTask task;

    public RewardedAdComponent() {
        this.task = null;
    }

    public RewardedAdComponent(AdsComponentImpl root, AdModule module, EventModule sink, ComponentState state,
            OptionsModule options, Object extra, Object extra2) {
        this.task = new AdLoaderTask(state, sink);
    }

    public AdLoaderTask get() {
        return this.task;
    }

    public RewardedAdRequestComponent createRequestComponent(AdResponseContext context, PresenterBinding presenter) {
        return new RewardedAdRequestComponent(context, presenter);
    }
}
