/*
 * Marker interface with no methods; RewardedModule implements it.
 */
package ads.container;

public interface RequestStatus {
}
