// Stand-in for the Firebase Sessions pair of scope and data store as the code names it (sessions.*).
package sessions;

public final class SessionPair {
    public final base.Scope scope;
    public final storage.StorageProvider storage;

    public SessionPair(base.Scope scope, storage.StorageProvider storage) {
        this.scope = scope;
        this.storage = storage;
    }
}
