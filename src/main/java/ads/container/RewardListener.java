/*
 * Because onReward is synchronized, every call adds one to rewards, even from concurrent callers.
 */
package ads.container;

/** Counts the rewards that the ad's page sent. */
public class RewardListener {
    public int rewards;

    public synchronized void onReward() {
        this.rewards++;
    }
}
