/*
 * Per-request component that keeps the response context and presenter binding, plus a provider
 * wrapping the one RewardListener created in its constructor, so each component counts its own
 * rewards.
 */
package ads.container;

public final class RewardedAdRequestComponent extends AdRequestComponent {
    public final AdResponseContext context;
    public final PresenterBinding presenter;
    public final Provider rewardListenerProvider;

    public RewardedAdRequestComponent(AdResponseContext context, PresenterBinding presenter) {
        this.context = context;
        this.presenter = presenter;
        this.rewardListenerProvider = InstanceProvider.of(new RewardListener());
    }
}
