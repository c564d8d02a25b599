/*
 * Holds one TField header per registrar-call argument, each with id 1 as the call's first
 * argument. Headers with the same name, type and id are still separate objects, and TField defines
 * no equals, so compare their fields rather than their references.
 */
package fields;

import fields.TField;

/** The argument fields of registrar calls (id 1). */
public final class ServiceMethodIds {
    public static final TField ADD_REGISTRAR_LISTENER_FIELD = new TField("listener", (byte) 12, (short) 1);
    public static final TField CANCEL_SEARCH_FIELD = new TField("explorerIds", (byte) 15, (short) 1);
    public static final TField DEREGISTER_CALLBACK_FIELD = new TField("listener", (byte) 12, (short) 1);
    public static final TField DEREGISTER_DATA_EXPORTER_FIELD = new TField("description", (byte) 12, (short) 1);
    public static final TField DEREGISTER_SERVICE_FIELD = new TField("description", (byte) 12, (short) 1);
    public static final TField GET_APP_ID_FIELD = new TField("serviceId", (byte) 11, (short) 1);
    public static final TField GET_CONNECTION_INFO_FIELD = new TField("id", (byte) 11, (short) 1);
    public static final TField GET_CONNECTION_INFO2_FIELD = new TField("id", (byte) 11, (short) 1);

    private ServiceMethodIds() {
    }
}
