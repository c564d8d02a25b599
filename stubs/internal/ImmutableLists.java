// Stand-in for Play Billing's shaded immutable lists: the shared empty list.
package internal;

import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    public static final List EMPTY_LIST = Collections.emptyList();

    private ImmutableLists() {
    }
}
