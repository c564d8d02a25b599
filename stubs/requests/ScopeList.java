package requests;

import java.util.List;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ScopeList {
    public final List scopes;
    public final int type;

    public ScopeList(List scopes, int type) {
        this.scopes = scopes;
        this.type = type;
    }
}
