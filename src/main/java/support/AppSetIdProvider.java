/*
 * getId reads id while holding lock and returns null until a caller sets id.
 */
package support;

/** The app set id and whether ad tracking is limited; none is set until one is read. */
public final class AppSetIdProvider {
    public final Object lock = new Object();
    public boolean limitAdTracking;
    public String id;

    public String getId() {
        synchronized (this.lock) {
            return this.id;
        }
    }
}
