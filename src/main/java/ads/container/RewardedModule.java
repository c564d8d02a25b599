/*
 * Empty class that implements the RequestStatus marker interface.
 */
package ads.container;

public class RewardedModule implements ads.container.RequestStatus {
}
