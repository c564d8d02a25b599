/*
 * Holds transport configuration entries in a mutable, untyped HashMap.
 */
package app.transport;

import java.util.HashMap;
import java.util.Map;

public final class ConfigMap {
    public Map entries = new HashMap();
}
