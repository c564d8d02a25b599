/*
 * The result fields of registrar replies, shared by readers of those replies.
 */
package app.cymeren.client;

import fields.TField;

/** The result fields of registrar calls (id 0, "success"). */
public final class ProtocolConstants {
    /**
     * Every result uses field id 0, the Thrift slot for a return value. Type 12 marks a struct
     * result.
     */
    public static final TField CONNECTION_INFO_SUCCESS = new TField("success", (byte) 12, (short) 0);
    /**
     * Type 15 marks a list result; the readers of these replies expect that type at id 0.
     */
    public static final TField DEVICES_AND_ROUTES_SUCCESS = new TField("success", (byte) 15, (short) 0);
    public static final TField DEVICE_SUCCESS = new TField("success", (byte) 12, (short) 0);
    public static final TField FILTERED_SERVICES_SUCCESS = new TField("success", (byte) 15, (short) 0);
    public static final TField KNOWN_DEVICES_SUCCESS = new TField("success", (byte) 15, (short) 0);
    public static final TField LOCAL_SERVICES_SUCCESS = new TField("success", (byte) 15, (short) 0);
    public static final TField REGISTER_CALLBACK_SUCCESS = new TField("success", (byte) 12, (short) 0);
    public static final TField REGISTER_SERVICE_SUCCESS = new TField("success", (byte) 12, (short) 0);
    public static final TField SERVICES_BY_DEVICE_SUCCESS = new TField("success", (byte) 15, (short) 0);

    /**
     * Private, so the constants are only reached through the class.
     */
    private ProtocolConstants() {
    }
}
