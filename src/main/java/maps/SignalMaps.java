/*
 * Holds two maps; the references are final but the maps can still change.
 */
package maps;

import java.util.Map;

public final class SignalMaps {
    public final Map first;
    public final Map second;

    public SignalMaps(Map first, Map second) {
        this.first = first;
        this.second = second;
    }
}
