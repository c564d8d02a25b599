/*
 * Keeps two hash maps that link data exporters and the providers they serve, one for each
 * direction, plus a static instance and a kind. Both maps are plain HashMaps, so any concurrent
 * access must be guarded by the caller.
 */
package app.discovery;

import java.util.HashMap;
import java.util.Map;

/** Data exporters and the data providers each serves (both ways). */
public final class DataExporterStore {
    public static DataExporterStore instance;
    public final Map providersByExporter = new HashMap();
    public final Map exporterByProvider = new HashMap();
    public final int kind;

    public DataExporterStore(int kind) {
        this.kind = kind;
    }
}
