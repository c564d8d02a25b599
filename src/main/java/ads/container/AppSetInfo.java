/*
 * Immutable pair of an id string and a limit-ad-tracking flag, both fixed at construction.
 */
package ads.container;

public final class AppSetInfo {
    public final String id;
    public final boolean limitAdTracking;

    public AppSetInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
