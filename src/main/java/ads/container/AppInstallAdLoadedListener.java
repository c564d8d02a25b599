/*
 * Declares an empty public interface with no methods to implement.
 */
package ads.container;

public interface AppInstallAdLoadedListener {
}
