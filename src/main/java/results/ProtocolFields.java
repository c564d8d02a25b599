/*
 * Constant reply fields, all named "success" with id 0, that differ only in their Thrift type
 * code.
 */
package results;

import fields.TField;

/** More result fields of registrar calls (id 0, "success"). */
public final class ProtocolFields {
    /**
     * The type codes follow libthrift's TType: 15 is list, 11 is string and 12 is struct.
     */
    public static final TField ALL_SERVICES_SUCCESS = new TField("success", (byte) 15, (short) 0);
    public static final TField APP_ID_SUCCESS = new TField("success", (byte) 11, (short) 0);
    public static final TField CONNECTION_INFO2_SUCCESS = new TField("success", (byte) 12, (short) 0);
    public static final TField EXPLORERS_SUCCESS = new TField("success", (byte) 15, (short) 0);

    private ProtocolFields() {
    }
}
