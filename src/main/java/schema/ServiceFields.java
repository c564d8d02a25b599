/*
 * Seven constants with the same name, type and id; only the constant's identifier differs.
 */
package schema;

import fields.TField;

/** The reply fields of the device manager service's calls (each the "success" field, id 0). */
public final class ServiceFields {
    /**
     * Type code 12 is libthrift's TType.STRUCT, so each reply is a struct in field 0, and the
     * constant chosen does not change what is written.
     */
    public static final TField DEVICE_FIELD = new TField("success", (byte) 12, (short) 0);
    public static final TField USER_INFO_FIELD = new TField("success", (byte) 12, (short) 0);
    public static final TField SERVICE_FIELD = new TField("success", (byte) 12, (short) 0);
    public static final TField DEVICE_SERVICES_FIELD = new TField("success", (byte) 12, (short) 0);
    public static final TField EXCHANGE_FIELD = new TField("success", (byte) 12, (short) 0);
    public static final TField SERVICES_BY_SID_FIELD = new TField("success", (byte) 12, (short) 0);
    public static final TField DATA_EXPORTER_FIELD = new TField("success", (byte) 12, (short) 0);

    private ServiceFields() {
    }
}
