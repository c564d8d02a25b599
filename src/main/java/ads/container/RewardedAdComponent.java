package ads.container;

public class RewardedAdComponent {
    public RewardedAdRequestComponent createRequestComponent(AdResponseContext context, PresenterBinding presenter) {
        return new RewardedAdRequestComponent(context, presenter);
    }
}
